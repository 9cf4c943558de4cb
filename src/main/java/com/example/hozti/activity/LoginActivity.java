/*
 * Reads a user name and password, rejects either one when it is empty after trimming, and sends
 * both with the device id to the login endpoint. The answer arrives asynchronously in
 * SessionCallback, which sign-up also uses, so both screens end the same way: the returned user
 * goes into the session manager and home starts in a fresh task. A loading view is shown before
 * the request and hidden on every answer, whether it succeeds or fails.
 */
package com.example.hozti.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.hozti.R;
import com.example.hozti.chat.utils.Utils;
import com.example.hozti.model.UserList;
import com.example.hozti.retrofit.APIClient;
import com.example.hozti.retrofit.APIInterface;
import com.example.hozti.retrofit.response.ListResponse;
import com.example.hozti.utils.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in with user name and password. On success the user is stored as the session and home
 * opens in a fresh task; otherwise the server's message is shown and nothing is stored.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Assigned in setContent, so checkLogin can only run after setContent has bound them.
     */
    EditText edtUserName;
    EditText edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void setContent() {
        edtUserName = findViewById(R.id.edtUserName);
        edtPassword = findViewById(R.id.edtPassword);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogin();
            }
        });
        findViewById(R.id.tvSignUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
            }
        });
    }

    /**
     * Checks run in order and stop at the first problem, so an empty user name is reported even
     * when the password is empty too. Both values are trimmed, so "  " counts as empty and " pw "
     * is sent as "pw".
     */
    void checkLogin() {
        String userName = edtUserName.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast(getString(R.string.enter_user_name));
        } else if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.enter_password));
        } else {
            login(userName, password);
        }
    }

    private void login(String userName, String password) {
        showLoading(getString(R.string.please_wait));
        Call<ListResponse<UserList>> call = APIClient.getClient().create(APIInterface.class).login(userName, password, Utils.nullSafe(Utils.getDeviceId(this)));
        call.enqueue(new SessionCallback(this));
    }

    /**
     * The answer of login and register: the user it holds becomes the session and home opens in a
     * new task; a refusal shows the server's message.
     */
    static class SessionCallback implements Callback<ListResponse<UserList>> {
        /**
         * Used to hide the loading view, reach the session manager and finish the screen. It is
         * typed as BaseActivity so that the sign-up screen can pass itself too.
         */
        private final BaseActivity activity;

        SessionCallback(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Call<ListResponse<UserList>> call, Response<ListResponse<UserList>> response) {
            activity.hideLoading();
            if (response.body() != null) {
                if (response.body().getResult()) {
                    // Only the first user of the result data is stored, and it is stored before
                    // the logged-in flag is set.
                    activity.sessionManager.storeLogin(response.body().getResultData().get(0));
                    activity.sessionManager.setIsLogin(true);
                    Intent intent = new Intent(activity, ActivityHome.class);
                    // CLEAR_TASK together with NEW_TASK drops every screen already in the task, so
                    // Back from home cannot reach login, select or sign-up.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.showToast(response.body().getResponseMsg());
                }
            } else {
                // Retrofit gives a null body for a non-2xx status, so a server error ends up here
                // with the generic message.
                activity.showToast(activity.getString(R.string.something_wrong));
            }
        }

        @Override
        public void onFailure(Call<ListResponse<UserList>> call, Throwable t) {
            // Covers network and parsing failures. Loading is hidden first so the screen is not
            // left blocked.
            activity.hideLoading();
            activity.printLog("login failed: " + t.getMessage());
            activity.showToast(activity.getString(R.string.something_wrong));
        }
    }
}
