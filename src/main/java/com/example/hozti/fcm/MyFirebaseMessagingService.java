/*
 * Handles Firebase Cloud Messaging callbacks for the app. On a new token it posts the logged-in
 * user's id, the token and the app's package name to the server through Retrofit. On a message it
 * logs the data payload and passes that map to NotificationUtils.handleNotification. Only the
 * message's data map is read; no other part of the RemoteMessage is used.
 */
package com.example.hozti.fcm;

import androidx.annotation.NonNull;

import com.example.hozti.chat.datamodel.FcmTokenResponse;
import com.example.hozti.chat.utils.Debug;
import com.example.hozti.chat.utils.NotificationUtils;
import com.example.hozti.retrofit.APIClient;
import com.example.hozti.retrofit.APIInterface;
import com.example.hozti.utils.SessionManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Stays null until sendRegistrationToServer creates it, and a new instance is made on each
     * token registration.
     */
    public SessionManager sessionManager;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        sendRegistrationToServer(token);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Logs the number of data keys and then the whole data map as JSON before it is handled.
        Debug.e("remoteMessage count ",remoteMessage.getData().keySet().size()+"");
        Debug.e("remoteMessage data ",new Gson().toJson(remoteMessage.getData()));
        sendNotification(remoteMessage.getData());
    }


    /**
     * Create and show a notification containing the received FCM message.
     *
     * @param notificationData FCM data received.
     */
    private void sendNotification(Map<String, String> notificationData) {
        // Only a null map is skipped; an empty map is still passed to the handler.
        if(notificationData!=null ) {
            NotificationUtils.handleNotification(notificationData, null, this);
        }


    }

    private void sendRegistrationToServer(String token) {
        // The package name is sent to the server together with the user id and the token.
        String package_name = getApplicationContext().getPackageName();
        try {
            // An exception thrown while reading the login or building the call is printed here
            // instead of escaping onNewToken.
            sessionManager=new SessionManager(this);
            Call<FcmTokenResponse> call = APIClient.getClient().create(APIInterface.class).updateFcmToken(sessionManager.getLogin().getUser_id(), token, package_name);
            Debug.e("FCM Token",token);
            // The request runs asynchronously, and both outcomes are only logged, so a failed
            // upload is not retried.
            call.enqueue(new Callback<FcmTokenResponse>() {
                @Override
                public void onResponse(@NonNull Call<FcmTokenResponse> call, @NonNull Response<FcmTokenResponse> response) {
                    Debug.e("sendRegistrationToServer", new Gson().toJson(response.body()));
                }

                @Override
                public void onFailure(@NonNull Call<FcmTokenResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    Debug.e("error=====", call.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
