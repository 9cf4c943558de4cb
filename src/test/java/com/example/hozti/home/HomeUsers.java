package com.example.hozti.home;

import com.example.hozti.StubServer;
import com.example.hozti.model.UserList;
import com.example.hozti.retrofit.APIClient;
import com.example.hozti.retrofit.APIInterface;
import com.example.hozti.retrofit.response.ListResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Users set up straight on the stand-in server, and what the server answers for the home lists. */
final class HomeUsers {

    private static int seq;
    static final APIInterface API = APIClient.getClient().create(APIInterface.class);

    /** Registers a user; pairs after dob are extra fields (city_name, tagline, hobby, language...). */
    static UserList register(String firstName, String gender, String interestedIn, String dob, String... more) {
        List<String> kv = new ArrayList<>(Arrays.asList("mobile_number", "6" + System.nanoTime() % 1000000000L + (seq++),
                "password", "pw", "first_name", firstName, "last_name", "Home", "gender", gender,
                "interested_in", interestedIn, "dob", dob));
        kv.addAll(Arrays.asList(more));
        return StubServer.register(kv.toArray(new String[0]));
    }

    /** Adds a photo and returns the user as the server now holds it. */
    static UserList withPhoto(UserList u) throws Exception {
        MultipartBody.Part part = MultipartBody.Part.createFormData("extra_image", "p.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        return API.updateextraimage(new MultipartBody.Part[]{part},
                RequestBody.create(MediaType.parse("text/plain"), u.getUser_id())).execute().body().getResultData().get(0);
    }

    static List<String> names(retrofit2.Call<ListResponse<UserList>> call) throws Exception {
        List<String> names = new ArrayList<>();
        for (UserList u : call.execute().body().getResultData()) {
            names.add(u.getFirst_name() + " " + u.getLast_name());
        }
        return names;
    }
}
