package com.example.hozti.utils;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hozti.chat.utils.Utils;

import butterknife.ButterKnife;

/**
 * Base for the app's fragments: inflates setFragmentLayout(), binds its views and runs
 * setContent(view) before onViewCreated.
 */
public abstract class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";

    public SessionManager sessionManager;
    private ProgressDialog progressDialog;

    protected abstract int setFragmentLayout();

    protected abstract void setContent(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setFragmentLayout(), container, false);
        sessionManager = new SessionManager(getActivity());
        ButterKnife.bind(this, view);
        setContent(view);
        return view;
    }

    public void showToast(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading(String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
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
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void setGridRecyclerview(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
    }
}
