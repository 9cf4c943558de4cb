/*
 * Loads one chat's messages page by page, and the details of a single conversation, from the chat
 * API, each exposed through its own LiveData. Each no-argument getter returns the LiveData to
 * observe. The matching overload with arguments enqueues an asynchronous Retrofit call and sets
 * its result on that LiveData. A failed call sets a model carrying Constant.ERROR_CODE, so
 * observers can tell a failed call apart from a server reply.
 */
package com.example.hozti.chat.ui.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.hozti.chat.datamodel.ConversationModel;
import com.example.hozti.chat.datamodel.MessagesResponse;
import com.example.hozti.chat.utils.Constant;
import com.example.hozti.chat.utils.Debug;
import com.example.hozti.retrofit.APIClient;
import com.example.hozti.retrofit.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatMessageViewModel extends BaseViewModel {

    /**
     * Latest page of messages, set by getChatData.
     */
    private final MutableLiveData<MessagesResponse> notificationObservable = new MutableLiveData<>();
    /**
     * Latest single-conversation result, set by getConversationData.
     */
    private final MutableLiveData<ConversationModel> conversationObservable = new MutableLiveData<>();

    public ChatMessageViewModel(Application application) {
        super(application);
    }

    public LiveData<MessagesResponse> getChatData() {
        return notificationObservable;
    }

    /**
     * The page is passed unchanged to getChat, and each page replaces the previous value in
     * notificationObservable.
     */
    public void getChatData(final Context context, String conversationId, int page, String userId) {
        // A service proxy is created from APIClient's Retrofit instance on every request.
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<MessagesResponse> call = apiInterface.getChat(conversationId, page, userId);
        Debug.e("conversationId", conversationId);
        call.enqueue(new Callback<MessagesResponse>() {

            @Override
            public void onResponse(Call<MessagesResponse> call, Response<MessagesResponse> response) {
                // The body is null for unsuccessful responses, so observers can receive null.
                // Retrofit on Android delivers callbacks on the main thread, which setValue
                // requires.
                notificationObservable.setValue(response.body());
            }

            @Override
            public void onFailure(Call<MessagesResponse> call, Throwable t) {
                t.printStackTrace();
                // ERROR_CODE marks a call that failed before any reply arrived, as distinct from a
                // status sent by the server.
                notificationObservable.setValue(new MessagesResponse(Constant.ERROR_CODE));
                Debug.e("error=====", call.toString());
            }
        });
    }

    public LiveData<ConversationModel> getConversationData() {
        return conversationObservable;
    }

    /**
     * Fetches one conversation by id for userId; each reply replaces the previous value of
     * conversationObservable.
     */
    public void getConversationData(final Context context, String conversationId, String userId) {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<ConversationModel> call = apiInterface.getSingleConversation(conversationId, userId);
        Debug.e("userId", conversationId);
        call.enqueue(new Callback<ConversationModel>() {

            @Override
            public void onResponse(Call<ConversationModel> call, Response<ConversationModel> response) {
                conversationObservable.setValue(response.body());
            }

            @Override
            public void onFailure(Call<ConversationModel> call, Throwable t) {
                t.printStackTrace();
                // Same failure convention as getChatData: observers see status ERROR_CODE rather
                // than a reply.
                conversationObservable.setValue(new ConversationModel(Constant.ERROR_CODE));
                Debug.e("error=====", call.toString());
            }
        });
    }
}
