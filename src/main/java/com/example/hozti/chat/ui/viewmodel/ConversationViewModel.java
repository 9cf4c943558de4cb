/*
 * Fetches a user's conversation list from the chat API and publishes it through the single
 * LiveData that MessagesActivity observes. getConversationList may be called many times; each
 * reply replaces the previous value. A failed call sets a ConversationModel whose status is
 * Constant.ERROR_CODE, which MessagesActivity turns into a generic error toast.
 */
package com.example.hozti.chat.ui.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.hozti.chat.datamodel.ConversationModel;
import com.example.hozti.chat.utils.Constant;
import com.example.hozti.chat.utils.Debug;
import com.example.hozti.retrofit.APIClient;
import com.example.hozti.retrofit.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationViewModel extends BaseViewModel {

    private final MutableLiveData<ConversationModel> notificationObservable = new MutableLiveData<>();

    public ConversationViewModel(Application application) {
        super(application);
    }

    public LiveData<ConversationModel> getNotificationData() {
        return notificationObservable;
    }

    public void getConversationList(final Context context, String uID) {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // Overlapping calls are not cancelled, so the last reply to arrive decides the value
        // observers end up with.
        Call<ConversationModel> call = apiInterface.getConversations(uID);
        Debug.e("userId", uID);
        call.enqueue(new Callback<ConversationModel>() {

            @Override
            public void onResponse(Call<ConversationModel> call, Response<ConversationModel> response) {
                notificationObservable.setValue(response.body());
            }

            @Override
            public void onFailure(Call<ConversationModel> call, Throwable t) {
                t.printStackTrace();
                // Lets the observer dismiss its loading dialog and report the error even though no
                // reply came back.
                notificationObservable.setValue(new ConversationModel(Constant.ERROR_CODE));
                Debug.e("error=====", call.toString());
            }
        });
    }
}
