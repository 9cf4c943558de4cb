// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (Firebase instance id): the service
// told when the token changes. The device-made token never changes, so nothing calls onTokenRefresh
// here.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
