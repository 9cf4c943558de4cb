/*
 * Common base of the screens. onCreate creates the SessionManager. Setting a layout binds views
 * with ButterKnife and then calls the subclass's setContent. The class also holds one reusable
 * progress dialog, toasts, logging, a connectivity check and an interstitial ad that must be
 * loaded before it can be shown.
 */
package com.example.hozti.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.hozti.R;
import com.example.hozti.chat.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base for the app's screens. Setting the layout binds the views and then runs setContent, so a
 * subclass can use its bound views right after setContentView.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    /**
     * Set in onCreate, so it is null until a subclass's onCreate has called super.onCreate.
     */
    public SessionManager sessionManager;
    private ProgressDialog progressDialog;
    private InterstitialAd interstitialAd;

    /**
     * Runs from setContentView, so in practice inside the subclass's onCreate. It runs again each
     * time a layout is set.
     */
    protected abstract void setContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding comes before setContent, so the annotated view fields are already filled when
        // setContent uses them.
        ButterKnife.bind(this);
        setContent();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String message) {
        // The dialog is created once per activity and reused. Later calls only change its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        // Skips show() while the activity is finishing, and avoids showing it twice.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void printLog(String message) {
        Log.e(TAG, message);
    }

    public boolean isInternetOn(Context context) {
        return Utils.isInternetConnected(context);
    }

    public void setLinearRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void loadInterstitialAd() {
        // Each call builds a new ad and replaces the previous one, which then can no longer be
        // shown from here.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial only once one has loaded; otherwise nothing happens.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still open before the activity is destroyed, so it is not
        // left attached to the closed window.
        hideLoading();
        super.onDestroy();
    }
}
