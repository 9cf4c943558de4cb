/*
 * Takes a new password twice, requires it to be non-empty and to match the confirmation after
 * trimming, and posts it with the user id from the stored session. Whenever the answer has a body,
 * the server's message is shown. The screen closes only when the result is true, so after a
 * refusal the user can edit the fields and try again.
 */
package com.example.hozti.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.hozti.R;
import com.example.hozti.retrofit.APIClient;
import com.example.hozti.retrofit.APIInterface;
import com.example.hozti.retrofit.response.RestResponse;
import com.example.hozti.utils.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings opened from the profile: changes the logged-in user's password.
 */
public class SettingActivity extends BaseActivity {

    EditText edtPassword;
    EditText edtConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void setContent() {
        edtPassword = findViewById(R.id.edtPassword);
        edtConfirmPassword = findViewById(R.id.edtConfirmPassword);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnChangePassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPassword();
            }
        });
    }

    /**
     * Emptiness is checked first, so an empty password with an empty confirmation reports the
     * enter-password message, not a mismatch. Both sides are trimmed, so "abc " matches "abc".
     */
    void checkPassword() {
        String password = edtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.enter_password));
        } else if (!password.equals(edtConfirmPassword.getText().toString().trim())) {
            showToast(getString(R.string.password_not_match));
        } else {
            changePassword(password);
        }
    }

    private void changePassword(String password) {
        showLoading(getString(R.string.please_wait));
        // The user id is read from the session, so this screen expects a login already stored by
        // the login or register flow.
        Call<RestResponse<String>> call = APIClient.getClient().create(APIInterface.class).changepassword(password, sessionManager.getLogin().getUser_id());
        call.enqueue(new Callback<RestResponse<String>>() {
            @Override
            public void onResponse(Call<RestResponse<String>> call, Response<RestResponse<String>> response) {
                hideLoading();
                if (response.body() != null) {
                    // The message is shown before the result is checked, so success shows it too
                    // and the toast stays visible after finish.
                    showToast(response.body().getResponseMsg());
                    if (response.body().getResult()) {
                        finish();
                    }
                } else {
                    showToast(getString(R.string.something_wrong));
                }
            }

            @Override
            public void onFailure(Call<RestResponse<String>> call, Throwable t) {
                // On failure the screen stays open with its fields intact, so the user can retry.
                hideLoading();
                printLog("change password failed: " + t.getMessage());
                showToast(getString(R.string.something_wrong));
            }
        });
    }
}
