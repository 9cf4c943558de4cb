package com.example.hozti.activity;

import android.os.Bundle;

import com.example.hozti.R;
import com.example.hozti.fragment.SearchFragment;
import com.example.hozti.utils.BaseActivity;

/**
 * Hosts SearchFragment, opened from the home screen's search button.
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void setContent() {
        // After a restart the framework restores the fragment itself, so it is added only once.
        if (getFragmentManager().findFragmentById(R.id.frameSearch) == null) {
            getFragmentManager().beginTransaction().replace(R.id.frameSearch, new SearchFragment()).commit();
        }
    }
}
