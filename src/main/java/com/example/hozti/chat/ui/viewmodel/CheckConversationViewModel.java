/*
 * Sends a check-conversation request for a pair of user ids and publishes the reply through one
 * LiveData. The no-argument checkConversation returns that LiveData to observe. The two-id
 * overload enqueues the request and sets the reply body when one arrives, or a
 * CheckConversationModel with Constant.ERROR_CODE when the call fails.
 */
package com.example.hozti.chat.ui.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.hozti.chat.datamodel.CheckConversationModel;
import com.example.hozti.chat.utils.Constant;
import com.example.hozti.chat.utils.Debug;
import com.example.hozti.retrofit.APIClient;
import com.example.hozti.retrofit.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckConversationViewModel extends BaseViewModel {

    private final MutableLiveData<CheckConversationModel> notificationObservable = new MutableLiveData<>();

    public CheckConversationViewModel(Application application) {
        super(application);
    }

    public LiveData<CheckConversationModel> checkConversation() {
        return notificationObservable;
    }

    public void checkConversation(final Context context, String userId, String otherId) {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // Each call enqueues a new request; earlier requests are not cancelled, so whichever reply
        // arrives last sets the final value.
        Call<CheckConversationModel> call = apiInterface.checkConversation(userId, otherId);
        Debug.e("userId", userId);
        call.enqueue(new Callback<CheckConversationModel>() {

            @Override
            public void onResponse(Call<CheckConversationModel> call, Response<CheckConversationModel> response) {
                notificationObservable.setValue(response.body());
            }

            @Override
            public void onFailure(Call<CheckConversationModel> call, Throwable t) {
                t.printStackTrace();
                // Observers recognise a failed call by this status.
                notificationObservable.setValue(new CheckConversationModel(Constant.ERROR_CODE));
                Debug.e("error=====", call.toString());
            }
        });
    }
}
