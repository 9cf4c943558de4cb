/*
 * Receives instance-ID token refresh callbacks and only logs the new token through Debug, without
 * sending it anywhere.
 */
package com.example.hozti.fcm;

import com.example.hozti.chat.utils.Debug;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Debug.d(TAG, "Refreshed token: " + refreshedToken);
    }
}
