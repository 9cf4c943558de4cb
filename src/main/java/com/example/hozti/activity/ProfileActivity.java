package com.example.hozti.activity;

import android.os.Bundle;

import com.example.hozti.R;
import com.example.hozti.fragment.ProfileFragment;
import com.example.hozti.utils.BaseActivity;

/**
 * Hosts ProfileFragment. The fragment is a framework fragment (its refreshfragment detaches and
 * re-attaches itself through the framework manager), so it is added with getFragmentManager.
 */
public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
    }

    @Override
    protected void setContent() {
        // After a recreation the framework restores the fragment itself.
        if (getFragmentManager().findFragmentById(R.id.frameProfile) == null) {
            getFragmentManager().beginTransaction().replace(R.id.frameProfile, new ProfileFragment()).commit();
        }
    }
}
