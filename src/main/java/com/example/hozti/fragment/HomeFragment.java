/*
 * The default grid asks getUser with a page counter, the logged-in user's interested_in value and
 * a page size of 10. The filtered grid asks getUserByFilter with its own counter, the dialog's age
 * range and gender, the user id and a page size of 20. A successful, non-empty page is appended to
 * that grid's list, and the grid's counter is set to the page index plus one, so endless scrolling
 * asks for the next page. Pulling to refresh never reloads; it reshuffles what is already loaded.
 */
package com.example.hozti.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hozti.R;
import com.example.hozti.adapter.UserListAdapter;
import com.example.hozti.adapter.UserListFilterAdapter;
import com.example.hozti.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.example.hozti.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.example.hozti.model.UserList;
import com.example.hozti.retrofit.APIClient;
import com.example.hozti.retrofit.APIInterface;
import com.example.hozti.retrofit.response.ListResponse;
import com.example.hozti.utils.BaseFragment;
import com.example.hozti.utils.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows two grids of users. One is the default list, paged by getUserData. The other is
 * the filtered list, paged by getUserByFilter. Applying a filter hides the default grid and shows
 * the filtered one.
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.swiperefresh1)
    SwipeRefreshLayout swipeRefreshLayout1;//for /filter
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewFilter)
    RecyclerView recyclerViewFilter;

    /**
     * Wraps userListArrayList, and the network callback notifies it after each appended page.
     */
    UserListAdapter mAdapter;
    /**
     * Age bounds sent with the filter request. They start at 18 and 80 and are overwritten by the
     * dialog's range seekbar.
     */
    int minAge = 18, maxAge = 80;
    ArrayList<String> personNames = new ArrayList<>(Arrays.asList("Person 1", "Person 2", "Person 3", "Person 4", "Person 5", "Person 6", "Person 7"));
    /**
     * Next page index for the default grid (mcount) and the filtered grid (mcountF). Each is
     * reassigned only when a page comes back non-empty.
     */
    private int mcount = 0,mcountF =0 ;
    /**
     * Handed to mAdapter in onViewCreated. The code only changes it in place (addAll, clear,
     * shuffle) and then calls notifyDataSetChanged.
     */
    private ArrayList<UserList> userListArrayList = new ArrayList<>();
    private ArrayList<UserList> FilteruserListArrayList = new ArrayList<>();
    /**
     * Holds the last page received; it is reassigned to each response's list and its items are
     * copied into userListArrayList.
     */
    private ArrayList<UserList> FinalUserarraylist = new ArrayList<>();
    private ArrayList<UserList> FinalFilterUserarraylist = new ArrayList<>();
    UserListFilterAdapter filterAdapter;
    /**
     * Holds "female", "male" or "both". It is sent as the filter gender and picks the checked
     * radio button when the dialog opens.
     */
    String usergender="female";

    @Override
    protected int setFragmentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setContent(View view) {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Refreshing the filtered grid makes no request: it stops the indicator at once and
        // shuffles the loaded filter results in place.
        swipeRefreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout1.setRefreshing(false);
                Collections.shuffle(FilteruserListArrayList);
                // Refresh your list here
                filterAdapter.notifyDataSetChanged();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        swipeRefreshLayout1.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        // GridLayoutManager extends LinearLayoutManager, so the declared type works here and gives
        // access to findFirstCompletelyVisibleItemPosition; each grid has 2 columns.
        final LinearLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull to refresh is enabled only while item 0 is fully visible, so a downward
                // drag in the middle of the grid scrolls it instead of refreshing.
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        final LinearLayoutManager mLayoutManager1 = new GridLayoutManager(getActivity(), 2);
        recyclerViewFilter.setHasFixedSize(false);
        recyclerViewFilter.setNestedScrollingEnabled(false);
        recyclerViewFilter.setLayoutManager(mLayoutManager1);
        recyclerViewFilter.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mLayoutManager1.findFirstCompletelyVisibleItemPosition() == 0) {
                    swipeRefreshLayout1.setEnabled(true);
                } else {
                    swipeRefreshLayout1.setEnabled(false);
                }
            }
        });

        // Load-more asks for page mcount, which already holds the index after the last non-empty
        // page.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                getUserData(mcount);
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The filtered grid's load-more listener is added here, while the default grid's is added
        // in setContent.
        recyclerViewFilter.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                getUserByFilter(mcountF);
            }
        });
        // The posted runnable runs after this method returns, when both adapters are set. It
        // resets the counter and the list so the first page is not added twice when the retained
        // instance gets a new view.
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // The progress indicator is switched on here, and getUserData's callbacks
                        // switch it off.
                        mcount = 0;
                        swipeRefreshLayout.setRefreshing(true);
                        userListArrayList.clear();
                        getUserData(mcount);
                    }
                }
        );

        // Each adapter wraps the same list object that its network callback appends to.
        mAdapter = new UserListAdapter(getActivity(), userListArrayList);
        recyclerView.setAdapter(mAdapter);
        filterAdapter = new UserListFilterAdapter(getActivity(), FilteruserListArrayList);
        recyclerViewFilter.setAdapter(filterAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its loaded lists, page counters and filter choices, across
        // configuration changes.
        setRetainInstance(true);
    }

    @OnClick(R.id.ivFilter)
    public void filter() {
        // Builds a new dialog on each click, and its views are looked up from the dialog's own
        // layout.
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.layout_filter_dialog);
        dialog.setTitle("Title...");
        TextView min = dialog.findViewById(R.id.min);

        TextView max = dialog.findViewById(R.id.max);
        final RadioButton btnFemale = dialog.findViewById(R.id.btnFemale);
        final RadioButton btnMale = dialog.findViewById(R.id.btnMale);
        final RadioButton btnBoth = dialog.findViewById(R.id.btnBoth);
        TextView cancel = dialog.findViewById(R.id.tvCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Any value other than female or male checks the Both button.
        if(usergender.equalsIgnoreCase("female")){
            btnFemale.setChecked(true);
        }else if(usergender.equalsIgnoreCase("male")){
            btnMale.setChecked(true);
        }else {
            btnBoth.setChecked(true);
        }
        // Each listener writes usergender only when its own button becomes checked, so the uncheck
        // event from the previous button cannot overwrite the new choice. The gender changes at
        // once, even if the dialog is then cancelled; only Apply sends a request.
        btnFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isChecked()){
                    usergender="female";
                }
            }
        });
        btnMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isChecked()){
                    usergender="male";
                }
            }
        });
        btnBoth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(buttonView.isChecked()){
                    usergender="both";
                }
            }
        });
        TextView apply = dialog.findViewById(R.id.tvApply);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply swaps the default grid and its refresh layout for the filtered ones before
                // the first filtered page is requested.
                recyclerView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
                recyclerViewFilter.setVisibility(View.VISIBLE);
                swipeRefreshLayout1.setVisibility(View.VISIBLE);

                // Both filter lists are emptied so the new results replace those of any earlier
                // filter.
                FilteruserListArrayList.clear();
                FinalFilterUserarraylist.clear();
                // a new filter starts again from the first page
                mcountF = 0;
                getUserByFilter(mcountF);
                dialog.dismiss();
            }
        });
        // The seekbar's range is the age range the filter request sends.
        CrystalRangeSeekbar crystalRangeSeekbar = dialog.findViewById(R.id.rangeseekbar);
        crystalRangeSeekbar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                // The two labels show the current bounds, and minAge and maxAge keep them as ints.
                min.setText(String.valueOf(minValue));
                max.setText(String.valueOf(maxValue));
                minAge = minValue.intValue();
                maxAge = maxValue.intValue();
            }
        });
        // The range and both thumbs are set to 18 to 80 each time the dialog is built.
        crystalRangeSeekbar.setMinValue(18).setMaxValue(80).setMinStartValue(18).setMaxStartValue(80).apply();
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requests one page of the default list. When the device is offline it shows a toast and
     * returns without a request or a loading dialog.
     */
    public void getUserData(int counter) {
        printLog("count======aaaaaa-" + counter);
        if (!isInternetOn(getContext())) {
            showToast(getString(R.string.check_internet));
            return;
        }
        showLoading(getString(R.string.please_wait));
        // The arguments are the page index, the user's interested_in value from the session, and a
        // page size of 10.
        Call<ListResponse<UserList>> call = APIClient.getClient().create(APIInterface.class).getUser(counter,  sessionManager.getLogin().getInterested_in(), 10);
        call.enqueue(new Callback<ListResponse<UserList>>() {
            @Override
            public void onResponse(@NonNull Call<ListResponse<UserList>> call, @NonNull Response<ListResponse<UserList>> response) {
                // A null body shows the HTTP message as a toast instead of touching the list.
                if (response.body() != null) {
                    if (response.body().getResult()) {
                        FinalUserarraylist = response.body().getResultData();
                        // An empty page leaves mcount as it was, so the next load-more asks for
                        // the same page again. For example, page 2 with 10 users sets mcount to 3,
                        // and an empty page 3 keeps it at 3.
                        if (FinalUserarraylist.size() > 0) {
                            userListArrayList.addAll(FinalUserarraylist);
                            // mcount is set from this request's own counter rather than being
                            // incremented.
                            mcount = counter + 1;
                        }

                        mAdapter.notifyDataSetChanged();
                        printLog("Finalactivedataarraylist  -==============" + FinalUserarraylist.size());
                        hideLoading();
                    }
                    hideLoading();
                } else {
                    showToast(response.message());
                    hideLoading();
                }
                hideLoading();
                // The refresh indicator is stopped on every response path, including a false
                // result.
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onFailure(@NonNull Call<ListResponse<UserList>> call, @NonNull Throwable t) {
                // A failure changes neither the list nor mcount, so the next load-more repeats the
                // same page.
                hideLoading();
                Log.e("error=====", call.toString());
                swipeRefreshLayout.setRefreshing(false);

            }
        });

    }

    /**
     * Same paging flow as getUserData, but for the filtered grid, and it checks the network with
     * getActivity.
     */
    public void getUserByFilter(int counter) {
        printLog("count======aaaaaa-" + counter);
        if (!isInternetOn(getActivity())) {
            showToast(getString(R.string.check_internet));
            return;
        }
        showLoading(getString(R.string.please_wait));

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // The arguments are the page index, the age bounds, the gender, two empty strings, the
        // user id and a page size of 20.
        Call<ListResponse<UserList>> call = apiInterface.getUserByFilter(counter, minAge, maxAge, usergender, "", "", sessionManager.getLogin().getUser_id(), 20);
        call.enqueue(new Callback<ListResponse<UserList>>() {
            @Override
            public void onResponse(@NonNull Call<ListResponse<UserList>> call, @NonNull Response<ListResponse<UserList>> response) {
                if (response.body() != null) {
                    if (response.body().getResult()) {
                        FinalFilterUserarraylist = response.body().getResultData();
                        // As in getUserData, only a non-empty page moves mcountF on to counter +
                        // 1.
                        if (FinalFilterUserarraylist.size() > 0) {
                            FilteruserListArrayList.addAll(FinalFilterUserarraylist);
                            mcountF = counter + 1;
                        }
                        hideLoading();
                        filterAdapter.notifyDataSetChanged();
                        printLog("Finalactivedataarraylist  -==============" + FinalFilterUserarraylist.size());
                        // The server's response message is shown as a toast for every successful
                        // page.
                        showToast(response.body().getResponseMsg());
                        hideLoading();
                    }
                    hideLoading();
                } else {
                    // No refresh indicator is stopped here, because the filtered grid's refresh
                    // handler turns its indicator off straight away.
                    showToast(response.message());
                }
                hideLoading();

            }

            @Override
            public void onFailure(@NonNull Call<ListResponse<UserList>> call, @NonNull Throwable t) {
                hideLoading();

            }
        });

    }


    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        Collections.shuffle(userListArrayList);
        mAdapter.notifyDataSetChanged();
    }
}
