/*
 * Turns OkHttp's two callbacks into four hooks for subclasses: onStart, onFinish, onSuccess with
 * the body text, and onFailure with a Throwable and the body text. Each body is read line by line
 * into one string, so its line breaks are lost. When the handler is built with an Activity, every
 * hook and toast is posted to that activity's UI thread. Built any other way, the hooks run on
 * whatever thread OkHttp calls back on. A 401 ends the session and sends the user to
 * LoginActivity, any other 2xx goes to onSuccess, and every other code goes to onFailure.
 */
package com.example.hozti.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.hozti.activity.LoginActivity;
import com.example.hozti.utils.SessionManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class AsyncResponseHandler implements Callback {

    /**
     * Null unless the Activity constructor was used. Every branch below checks it to choose
     * between posting to the UI thread and calling the hook directly, and both the 401 logout and
     * the toast need it.
     */
    private Activity context;

    public AsyncResponseHandler(Activity context) {
        this.context = context;
    }

    /**
     * Calls onStart at once but does not keep the context. A handler built this way therefore
     * behaves as if it had no activity: no toast, no logout on 401, and hooks run on the callback
     * thread. The Activity constructor never calls onStart.
     */
    public AsyncResponseHandler(Context context) {
        onStart();
    }

    public abstract void onSuccess(String response);

    /**
     * For HTTP errors the Throwable has an empty message and response holds the body; for network
     * errors response is "".
     */
    public abstract void onFailure(Throwable e, String response);

    public abstract void onStart();

    public abstract void onFinish();

    /**
     * Network-level failure: onFinish, then the hook with an empty response string. The toast
     * appears only for an unknown host and only when there is an activity.
     */
    @Override
    public void onFailure(Call call, final IOException e) {

        if (context == null) {
            onFinish();
            onFailure(e, "");
        } else {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onFinish();
                    onFailure(e, "");
                }
            });
        }
        // Checks both the exception and its direct cause, so an UnknownHostException wrapped one
        // level deep still shows the toast.
        if ((e instanceof UnknownHostException || e.getCause() instanceof UnknownHostException) && context != null) {
            // Toasts must be shown on the UI thread
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, Constant.UNKNOWN_HOST, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        // onFinish fires first, before any other hook runs, on the same thread as they do.
        if (context == null) {
            onFinish();
        } else {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onFinish();
                }
            });
        }
        Debug.e("onResponse", response.code() + "");

        if (response.code() == 401) {
            final StringBuilder sb = new StringBuilder();
            // Lines are joined with nothing between them, so a body "a\nb" arrives as "ab".
            // Closing the reader also closes the body stream.
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.body().source().inputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            try {
                // An empty 401 body skips onFailure, but the session is still cleared below.
                if (!TextUtils.isEmpty(sb.toString())) {
                    if (context == null) {
                        onFailure(new Throwable(""), "" + sb.toString());
                    } else {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onFailure(new Throwable(""), "" + sb.toString());
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clear the stored login, tell open screens to finish, then open LoginActivity in a
            // fresh task. Returning here keeps the 401, whose body is read, from reaching the
            // hooks below.
            if (context != null) {
                Utils.clearLoginCredetials(context);
                // The stored login lives in SessionManager too; without this the next start
                // routes straight back to home.
                new SessionManager(context).logoutUser();
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Constant.FINISH_ACTIVITY));
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
            return;
        }


        // isSuccessful means 200 to 299; a 401 has already returned above.
        if (response.isSuccessful()) {
            final StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.body().source().inputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            // The catch only covers a hook run directly on this thread. Once posted with
            // runOnUiThread, an exception from onSuccess is thrown on the UI thread instead.
            try {
                if (context == null) {
                    onSuccess(sb.toString() + "");
                } else {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess(sb.toString() + "");
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other status, for example 404 or 500, passes its body to onFailure with an empty
            // Throwable message, the same shape as the 401 case.
            final StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(response.body().source().inputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();


            if (context == null) {
                onFailure(new Throwable(""), "" + sb.toString());
            } else {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onFailure(new Throwable(""), "" + sb.toString());
                    }
                });
            }
        }
    }


}
