/*
 * Searches users by a typed term and shows the results as a grid that grows page by page while the
 * user scrolls. getUserData sends the term, the signed-in user's id, a page index and a page size
 * of 10, appends each non-empty page to the list the grid adapter shows, and advances the page
 * index. Terms that returned a successful result are written to a local database with a timestamp
 * and listed as trending searches; tapping one reruns the search from its first page. The shared
 * loading flag and page index coordinate the scroll listener, the search triggers and the request
 * callback.
 */
package com.example.hozti.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hozti.OnItemClickListener;
import com.example.hozti.R;
import com.example.hozti.adapter.TrendingListAdapter;
import com.example.hozti.adapter.UserListAdapter;
import com.example.hozti.localdatabase.DBHelperTrendingUser;
import com.example.hozti.model.UserList;
import com.example.hozti.retrofit.APIClient;
import com.example.hozti.retrofit.APIInterface;
import com.example.hozti.retrofit.response.ListResponse;
import com.example.hozti.utils.BaseFragment;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rvTrending)
    RecyclerView rvTrending;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Shows the stored search terms; it receives userTrending and mydb when created in setContent.
     */
    TrendingListAdapter trending;
    @BindView(R.id.edtCity)
    TextView edtCity;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    @BindView(R.id.n1)
    NestedScrollView n1;
    UserListAdapter userListAdapter;
    @BindView(R.id.rT)
    RelativeLayout rt;
    @BindView(R.id.rs)
    RelativeLayout rs;
    @BindView(R.id.edtName)
    EditText edtName;
    View ChildView;
    private DBHelperTrendingUser mydb;
    /**
     * Page index sent with the next request: reset to 0 for a new search and raised only after a
     * non-empty page arrives.
     */
    private int mcount = 0;
    /**
     * True while a page request is out, so scrolling asks for the next page only once.
     */
    private boolean loading = false;
    /**
     * The same list object is handed to userListAdapter, so it is changed in place and the adapter
     * notified; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<UserList> userListArrayList = new ArrayList<>();
    /**
     * Holds only the most recent page; each successful response replaces it.
     */
    private ArrayList<UserList> FinalUserarraylist = new ArrayList<>();
    private ArrayList<String> userTrending = new ArrayList<>();

    @Override
    protected int setFragmentLayout() {
        return R.layout.fragment_search;
    }

    @Override
    protected void setContent(View view) {

        // Asks for storage read and write permissions; the result is not used, as
        // onPermissionsChecked is empty.
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void
                    onPermissionsChecked(MultiplePermissionsReport report) { }



                    @Override
                    public void onPermissionRationaleShouldBeShown(
                            List<PermissionRequest> permissions, PermissionToken token)
                    {
                        // Continuing the request lets the permission dialog appear instead of
                        // stopping at the rationale step.
                        token.continuePermissionRequest();
                    }
                }).check();
        mydb = new DBHelperTrendingUser(getContext());
        setLinearRecyclerView(rvTrending);
        // Replaces the empty initial list with the stored terms before the adapter is built, so
        // the adapter gets this list.
        userTrending = mydb.getAllCotacts();

        trending = new TrendingListAdapter(getActivity(), userTrending, mydb, new OnItemClickListener() {


            @Override
            public void onItemClick(String item, int position) {
                Log.e("item and pos====", item + position);
                // Restarts paging so the chosen term is fetched from its first page, in place of
                // earlier results.
                mcount = 0;
                userListArrayList.clear();
                // The term must be in edtName before getUserData runs, because getUserData reads
                // the query from that field.
                edtName.setText(userTrending.get(position));

                getUserData(mcount);


            }


        });
        rvTrending.setAdapter(trending);
        printLog("Finalactivedataarraylist trending -==============" + mydb.getAllCotacts());


        // Receives userListArrayList itself, which getUserData later fills.
        userListAdapter = new UserListAdapter(getActivity(), userListArrayList);
        recyclerView.setAdapter(userListAdapter);

        // Loads the next page when the scroll reaches the bottom while moving down. For example,
        // with content 3000 px tall in a 1000 px view, a request starts once scrollY is at least
        // 2000 and greater than oldScrollY.
        n1.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // An empty scroll view has no child to measure, so nothing is loaded.
            if (v.getChildAt(v.getChildCount() - 1) != null) {
                if (!loading && scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight() &&
                        scrollY > oldScrollY) {
                    //code to fetch more data for endless scrolling
                    Log.e("SearchFragment", "onCreateView: nestedscrollvliew");
                    // If the last page was empty, mcount was not raised, so reaching the bottom
                    // again asks for that same page.
                    getUserData(mcount);
                }
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setGridRecyclerview(recyclerView);

        edtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    mcount = 0;
                    userListArrayList.clear();
                    getUserData(mcount);


                    hidekeyboard();
                    handled = true;
                }
                return handled;

            }

        });


    }

    /**
     * Throws NullPointerException if no view in the activity has focus, because requireNonNull
     * guards getCurrentFocus.
     */
    void hidekeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(getActivity().getCurrentFocus()).getWindowToken(), 0);

    }

    @OnClick(R.id.tvApply)

    void apply() {
        // Both lists are cleared before the text is checked, so an empty query also empties the
        // held results.
        userListArrayList.clear();
        FinalUserarraylist.clear();
        if (edtName.getText().toString().trim().length() == 0) {
            Toast.makeText(getContext(), "Please Enter text", Toast.LENGTH_SHORT).show();
        } else {


            mcount = 0;

            getUserData(mcount);
        }
        hidekeyboard();


    }

    /**
     * count is the page index to request; the trimmed text of edtName is the query and 10 is the
     * page size.
     */
    public void getUserData(final int count) {
        printLog("count======aaaaaa-" + count);
        if (!isInternetOn(getContext())) {
            showToast(getString(R.string.check_internet));
            // Returns before loading is set, so scrolling can try again once a connection is
            // available.
            return;
        }
        showLoading(getString(R.string.please_wait));
        // Set before the request is queued so the scroll listener does not start a second request
        // for the same page.
        loading = true;

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        Call<ListResponse<UserList>> call = apiInterface.getUserByFilterCity(count, edtName.getText().toString().trim(), sessionManager.getLogin().getUser_id(), 10);


        call.enqueue(new Callback<ListResponse<UserList>>() {
            @Override
            public void onResponse(Call<ListResponse<UserList>> call, Response<ListResponse<UserList>> response) {
                loading = false;
                if (response.body() != null) {
                    if (response.body().getResult()) {
                        // Passes the trimmed term and the current time to the local database
                        // whenever the server reports success, even if the page is empty.
                        mydb.insertContact(edtName.getText().toString().trim(), getDateTime());

                        FinalUserarraylist = response.body().getResultData();
                        if (FinalUserarraylist.size() > 0) {
                            userListArrayList.addAll(FinalUserarraylist);
                            // For example, a request for page 0 that returns 10 users sets mcount
                            // to 1, so the next scroll asks for page 1.
                            mcount = count + 1;

                        }
                        hideLoading();
                        // The trending list is hidden once a search succeeds.
                        rvTrending.setVisibility(View.GONE);


                        userListAdapter.notifyDataSetChanged();
                        printLog("Finalactivedataarraylist  -==============" + FinalUserarraylist.size());

                    }
                    hideLoading();
                } else {
                    // A missing body, as Retrofit gives for an unsuccessful HTTP status, shows the
                    // status message.
                    showToast(response.message());
                    hideLoading();
                    progressbar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<ListResponse<UserList>> call, Throwable t) {
                loading = false;
                progressbar.setVisibility(View.GONE);
                hideLoading();
                showToast(getString(R.string.something_wrong));
            }
        });
    }

    /**
     * Builds the timestamp stored with each searched term: year, month, day, then 24-hour time to
     * the second, in the device's default locale.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);

    }


}
