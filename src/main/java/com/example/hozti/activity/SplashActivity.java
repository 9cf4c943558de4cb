/*
 * Shows the splash layout and waits about three and a half seconds on a background thread. It then
 * opens the home screen for a logged-in session or the selection screen otherwise. For a logged-in
 * session, any launch extras are passed on to notification handling.
 */
package com.example.hozti.activity;

import android.content.Intent;
import android.os.Bundle;

import com.example.hozti.R;
import com.example.hozti.chat.utils.NotificationUtils;
import com.example.hozti.utils.BaseActivity;

public class SplashActivity extends BaseActivity {
    /**
     * Launch extras, kept so startApp can hand them to notification handling. Stays null when the
     * intent carries none.
     */
    Bundle bundle = null;

    @Override
    protected void setContent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            bundle = getIntent().getExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Thread thread = new Thread() {
            public void run() {
                synchronized (this) {
                    try {
                        // Waits on the thread's own monitor for 3500 ms. Nothing notifies it, so
                        // the full delay runs out; an interruption is only logged and routing
                        // still follows.
                        wait(3500);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    // This call runs on the background thread, not the main thread. A splash the
                    // user has already left routes nowhere.
                    if (!isFinishing()) {
                        startApp();
                    }
                }
            }
        };

        thread.start();
    }

    private void startApp() {

        // Both branches start the next screen with CLEAR_TOP and NEW_TASK. The finish at the end
        // removes the splash so Back cannot return to it.
        if (sessionManager.isLoggedIn()) {
            Intent i = new Intent(SplashActivity.this, ActivityHome.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            // Extras are handled only after home has been started. A failure there is logged and
            // does not stop the finish below.
            if (bundle != null) {
                try {
                    NotificationUtils.handleNotification(null, bundle, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            Intent i = new Intent(SplashActivity.this, SelectActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        finish();
    }
}
