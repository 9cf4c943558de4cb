/*
 * Shows two buttons, each of which starts its own screen on top of this one, so Back from login or
 * sign-up returns here.
 */
package com.example.hozti.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.hozti.R;
import com.example.hozti.utils.BaseActivity;

/**
 * First screen for a user with no stored login: choose to log in or to sign up.
 */
public class SelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
    }

    @Override
    protected void setContent() {
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without flags. A successful login later clears the whole task, and this
                // screen goes with it.
                startActivity(new Intent(SelectActivity.this, LoginActivity.class));
            }
        });
        findViewById(R.id.btnSignUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectActivity.this, SignUpActivity.class));
            }
        });
    }
}
