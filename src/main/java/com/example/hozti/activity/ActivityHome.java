/*
 * Shows other users in a two-column grid loaded page by page from the server, and a second grid
 * for the results of an age and gender filter chosen in a dialog. setContent builds both lists
 * with their endless-scroll and pull-to-refresh hooks and starts the first page load. getUserData
 * and getUserByFilter each append every returned page to their own backing list and move their own
 * page counter on. Applying the filter hides the main grid and shows the filter grid, and clearing
 * it swaps them back and reloads from page zero. Opening chat, search or profile, or tapping a
 * user, calls showInterstitialAd, and onCreate also uploads the device's messaging token.
 */
package com.example.hozti.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.clockbyte.admobadapter.bannerads.AdmobBannerRecyclerAdapterWrapper;
import com.example.hozti.R;
import com.example.hozti.adapter.UserListAdapter;
import com.example.hozti.chat.datamodel.FcmTokenResponse;
import com.example.hozti.chat.ui.view.MessagesActivity;
import com.example.hozti.chat.utils.Debug;
import com.example.hozti.chat.utils.MyApplication;
import com.example.hozti.chat.utils.NotificationUtils;
import com.example.hozti.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.example.hozti.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.example.hozti.model.UserList;
import com.example.hozti.retrofit.APIClient;
import com.example.hozti.retrofit.APIInterface;
import com.example.hozti.retrofit.response.ListResponse;
import com.example.hozti.utils.BaseActivity;
import com.example.hozti.utils.EndlessRecyclerOnScrollListener;
import com.example.hozti.utils.SessionManager;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityHome extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.recyclerViewFilter)
    RecyclerView recyclerViewFilter;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.nav_view)
    BottomNavigationView navView;

    @BindView(R.id.swiperefresh1)
    SwipeRefreshLayout swipeRefreshLayout1;

    /**
     * Adapter for the main grid, created in setContent over userListArrayList.
     */
    UserListAdapter mAdapter;
    /**
     * Null until the first filter page arrives, and set back to null by Clear; getUserByFilter
     * takes null as the cue to build a new adapter.
     */
    UserListAdapter filterAdapter;

    /**
     * Next page index for the main grid. It moves to count + 1 only after a non-empty page, so an
     * empty reply makes the next scroll ask for the same page again.
     */
    private int mcount = 0;
    /**
     * Next page index for the filter grid, reset to 0 on each Apply and advanced only after a
     * non-empty page.
     */
    private int mcountF = 0;

    private InterstitialAd interstitialAd;
    /**
     * Every page loaded so far for the main grid. mAdapter reads this same list instance, so it is
     * cleared and appended to in place, never replaced.
     */
    private ArrayList<UserList> userListArrayList = new ArrayList<>();
    /**
     * Every page loaded so far for the filter grid, read by filterAdapter and emptied on each
     * Apply.
     */
    private ArrayList<UserList> FilteruserListArrayList = new ArrayList<>();

    /**
     * Holds only the most recent page, because each response replaces it with the server's list.
     */
    private ArrayList<UserList> FinalUserarraylist = new ArrayList<>();
    private ArrayList<UserList> FinalFilterUserarraylist = new ArrayList<>();
    AdmobBannerRecyclerAdapterWrapper adapterWrapper;

    /**
     * Age bounds sent with filter requests; the dialog's range bar overwrites them as it moves,
     * and Clear leaves them unchanged.
     */
    int minAge = 18;

    int maxAge = 80;
    /**
     * Gender sent with filter requests: female, male or both, written by the dialog's radio
     * buttons.
     */
    String usergender = "female";
    /**
     * Time of the last accepted chat, search or profile click, shared by all three handlers for
     * their one-second guard.
     */
    private long mLastClickTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        ((MyApplication) getApplication()).initNodeJs();
        // Any failure while reading the launch extras or handling them as a notification is
        // printed, so the screen still opens.
        try {
            Bundle bundle = getIntent().getExtras();
            try {
                NotificationUtils.handleNotification(null, bundle, ActivityHome.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadInterstitialAd();
        updateFcmToken();

        // Tapping a user in the main grid only calls showInterstitialAd, and this line expects
        // mAdapter to exist already.
        mAdapter.setOnItemClickListener(new UserListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserList item, int index) {
                showInterstitialAd();
            }
        });


    }

    @OnClick(R.id.title)
    void clicktitle() {
        // Scrolls both grids to the top, whichever of them is visible.
        recyclerView.smoothScrollToPosition(0);
        recyclerViewFilter.smoothScrollToPosition(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplication()).disconnect();
    }

    /**
     * Asks Firebase for this install's instance token and sends it on success. A null token is
     * sent as an empty string, and a failed lookup sends nothing because only a success listener
     * is attached.
     */
    private void updateFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String newToken = instanceIdResult.getToken();
                        if (newToken == null) {
                            newToken = "";
                        }
                        sendFCMTokenToServer(newToken);

                    }
                });
    }

    /**
     * Posts the logged-in user's id, the token and the app's package name. The reply is only
     * logged, and any exception while building the request is printed, not thrown.
     */
    private void sendFCMTokenToServer(String newToken) {
        SessionManager sessionManager = new SessionManager(ActivityHome.this);
        String applicationId = getApplicationContext().getPackageName();
        try {
            APIInterface apiService = APIClient.getClient().create(APIInterface.class);
            Call<FcmTokenResponse> call = apiService.updateFcmToken(sessionManager.getLogin().getUser_id(), newToken, applicationId);
            Debug.e("FCM Token", "sending token to server");
            call.enqueue(new Callback<FcmTokenResponse>() {
                @Override
                public void onResponse(Call<FcmTokenResponse> call, Response<FcmTokenResponse> response) {
                    Debug.e("sendRegistrationToServer", new Gson().toJson(response.body()));
                }

                @Override
                public void onFailure(Call<FcmTokenResponse> call, Throwable t) {

                    t.printStackTrace();
                    Debug.e("error=====", call.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        // Yes finishes this activity and, through finishAffinity, the activities below it in the
        // task that share its affinity; No only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("Exit ")
                .setMessage("Are you sure that you want to exit this app?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                        finishAffinity();
                    }
                }).setNegativeButton(android.R.string.no, null).show();
    }


    @Override
    protected void setContent() {
        // Builds both grids in order: layout managers first, then endless-scroll listeners, then
        // the main adapter, and last the refresh layouts, whose setup starts the first load.
        initRecyclerview();
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The counter is read when the listener fires, so this asks for the page after the
                // last non-empty one.
                getUserData(mcount);
            }
        });
        recyclerViewFilter.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                getUserByFilter(mcountF);
            }
        });

        // The adapter wraps the same list instance that getUserData appends to, so
        // notifyDataSetChanged is enough to show new pages.
        mAdapter = new UserListAdapter(this, userListArrayList);
        recyclerView.setAdapter(mAdapter);

        iniRefreshLayout();
    }

    //Initialize Refresh layout
    private void iniRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        swipeRefreshLayout1.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout1.setOnRefreshListener(this);

        swipeRefreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh fetches nothing. It stops the spinner at once and reorders the
                // items already loaded; before any filter page has arrived there is no adapter yet.
                swipeRefreshLayout1.setRefreshing(false);
                Collections.shuffle(FilteruserListArrayList);
                if (filterAdapter != null) filterAdapter.notifyDataSetChanged();
            }
        });

        // Posting runs the first load later on the UI thread, after the layout is attached, so the
        // spinner can show while page 0 is fetched into an emptied list.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mcount = 0;
                swipeRefreshLayout.setRefreshing(true);
                userListArrayList.clear();
                getUserData(mcount);
            }
        });
    }

    private void initRecyclerview() {

        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Pull-to-refresh is enabled only while item 0 is fully visible. A result of -1
                // (no fully visible item) or any later index turns it off, so a downward drag
                // mid-list scrolls the grid instead.
                int firstVisiblePosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisiblePosition == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        final GridLayoutManager mLayoutManager1 = new GridLayoutManager(this, 2);
        recyclerViewFilter.setHasFixedSize(false);
        recyclerViewFilter.setNestedScrollingEnabled(false);
        recyclerViewFilter.setLayoutManager(mLayoutManager1);

        recyclerViewFilter.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Same rule for the filter grid and its own refresh layout.
                int firstVisiblePosition = mLayoutManager1.findFirstCompletelyVisibleItemPosition();
                if (firstVisiblePosition == 0) {
                    swipeRefreshLayout1.setEnabled(true);
                } else {
                    swipeRefreshLayout1.setEnabled(false);
                }
            }
        });
        // every ninth item spans the full row
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 8 gives 9 % 9 == 0, so it takes both columns; positions 0 to 7 take one
                // each, and the next wide item is position 17.
                return (((position + 1) % 9 == 0) && position + 1 != 1) ? 2 : 1;
            }
        });

        recyclerView.setLayoutManager(mLayoutManager);
    }

    @OnClick(R.id.home)
    void home() {
        recyclerView.smoothScrollToPosition(0);
        recyclerViewFilter.smoothScrollToPosition(0);
    }

    @OnClick(R.id.chat)
    void chat() {
        // Clicks within 1000 ms of the last accepted chat, search or profile click are dropped.
        // With an accepted click at 5000 ms, a click at 5600 is ignored and one at 6100 goes
        // through.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // The ad call comes before the messages screen starts.
        showInterstitialAd();
        Intent intent = new Intent(getApplicationContext(), MessagesActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.search)
    void search() {
        // Same shared one-second guard as chat, so a search tap right after a chat tap is ignored.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        showInterstitialAd();

        Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.profile)
    void profile() {
        // Same shared guard, then showInterstitialAd, then the profile screen.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        showInterstitialAd();

        Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ivFilter)
    public void filter() {
        // Builds a new dialog on every tap. Its radio buttons and range bar write straight into
        // usergender, minAge and maxAge, so changes stay even if the dialog is cancelled; only
        // Apply runs a query.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_filter_dialog);
        dialog.setTitle("Title...");
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView min = dialog.findViewById(R.id.min);
        TextView max = dialog.findViewById(R.id.max);
        RadioButton btnFeamle = dialog.findViewById(R.id.btnFemale);
        RadioButton btnMale = dialog.findViewById(R.id.btnMale);
        RadioButton btnBoth = dialog.findViewById(R.id.btnBoth);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvClear = dialog.findViewById(R.id.tvClear);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear drops the filter adapter, reloads the main grid from page 0, shows it
                // again in place of the filter grid, and sets gender back to female.
                filterAdapter = null;
                mcount = 0;
                userListArrayList.clear();
                getUserData(mcount);
                recyclerView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                recyclerViewFilter.setVisibility(View.GONE);
                swipeRefreshLayout1.setVisibility(View.GONE);
                dialog.dismiss();
                btnFeamle.setChecked(true);
                usergender = "female";
            }
        });
        // Preselects the radio for the current gender before any change listener is attached, so
        // this selection fires none of them.
        if (usergender.equalsIgnoreCase("female")) {
            btnFeamle.setChecked(true);
        } else if (usergender.equalsIgnoreCase("male")) {
            btnMale.setChecked(true);

        } else {
            btnBoth.setChecked(true);
        }

        btnFeamle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the button that became checked writes the gender; the one unchecked in the
                // same change leaves it alone.
                if (buttonView.isChecked())
                    usergender = "female";
            }
        });
        btnMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked())
                    usergender = "male";
            }
        });
        btnBoth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked())
                    usergender = "both";
            }
        });
        TextView tvApply = dialog.findViewById(R.id.tvApply);
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apply swaps to the filter grid and empties both filter lists before requesting
                // page 0 with the current age and gender.
                recyclerView.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
                recyclerViewFilter.setVisibility(View.VISIBLE);
                swipeRefreshLayout1.setVisibility(View.VISIBLE);

                FilteruserListArrayList.clear();
                FinalFilterUserarraylist.clear();
                // a new filter starts again from the first page
                mcountF = 0;
                getUserByFilter(mcountF);
                dialog.dismiss();
            }
        });

        CrystalRangeSeekbar crystalRangeSeekbar = dialog.findViewById(R.id.rangeseekbar);
        crystalRangeSeekbar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                min.setText(String.valueOf(minValue));
                max.setText(String.valueOf(maxValue));

                // The bounds are read back from the labels just written, so the fields hold the
                // same integers the labels show.
                minAge = Integer.parseInt(min.getText().toString());
                maxAge = Integer.parseInt(max.getText().toString());
            }

        });
        // The bar starts at 18 to 80 on every opening, matching the field defaults.
        crystalRangeSeekbar.setMinValue(18).setMaxValue(80).setMinStartValue(18).setMaxStartValue(80).apply();
        dialog.show();
    }


    public void getUserData(int count) {
        // Fetches page count, 10 users per page, for the logged-in user's interested-in value;
        // without a connection it only shows a toast and sends no request.
        printLog("count======aaaaaa-" + count);

        if (!isInternetOn(ActivityHome.this)) {
            showToast(getString(R.string.check_internet));

        } else {
            APIInterface apiService = APIClient.getClient().create(APIInterface.class);
            Call<ListResponse<UserList>> call = apiService.getUser(count, sessionManager.getLogin().getInterested_in(), 10);
            call.enqueue(new Callback<ListResponse<UserList>>() {
                @Override
                public void onResponse(Call<ListResponse<UserList>> call, Response<ListResponse<UserList>> response) {
                    // A null body or a false result adds nothing and leaves mcount where it was;
                    // the spinner below stops in every response case.
                    if (response.body() != null) {
                        if (response.body().getResult()) {
                            // With count 2, a page of 10 users is appended and mcount becomes 3;
                            // an empty reply leaves mcount at 2, so the next scroll asks for page
                            // 2 again.
                            FinalUserarraylist = response.body().getResultData();
                            if (FinalUserarraylist.size() > 0) {
                                userListArrayList.addAll(FinalUserarraylist);
                                mcount = count + 1;
                            }
                            mAdapter.notifyDataSetChanged();
                            printLog("Finalactivedataarraylist  -==============" + FinalUserarraylist.size());
                        }
                    }

                    swipeRefreshLayout.setRefreshing(false);

                }

                @Override
                public void onFailure(Call<ListResponse<UserList>> call, Throwable t) {
                    // A network failure only logs and stops the spinner; the counter is unchanged,
                    // so the next scroll retries the same page.
                    Log.e("error=====", call.toString());
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    public void getUserByFilter(int count) {
        // Same paging as getUserData, but with 20 users per page, the filter's age bounds and
        // gender, two empty strings and the user's id. The request runs under a loading dialog
        // that every response and failure path hides.
        printLog("count======aaaaaa-" + count);

        if (!isInternetOn(ActivityHome.this)) {
            showToast(getString(R.string.check_internet));

        } else {
            showLoading(getString(R.string.please_wait));
            APIInterface apiService = APIClient.getClient().create(APIInterface.class);
            Call<ListResponse<UserList>> call = apiService.getUserByFilter(count, minAge, maxAge, usergender, "", "", sessionManager.getLogin().getUser_id(), 20);
            call.enqueue(new Callback<ListResponse<UserList>>() {
                @Override
                public void onResponse(Call<ListResponse<UserList>> call, Response<ListResponse<UserList>> response) {
                    if (response.body() != null) {
                        if (response.body().getResult()) {
                            FinalFilterUserarraylist = response.body().getResultData();
                            // mcountF moves to count + 1 only for a non-empty page, as in the main
                            // grid.
                            if (FinalFilterUserarraylist.size() > 0) {
                                FilteruserListArrayList.addAll(FinalFilterUserarraylist);
                                mcountF = count + 1;

                            }
                            // A new filter's first page gets a new adapter, with the same item
                            // click as the main list; later pages only notify it, so the list
                            // keeps its scroll position.
                            if (filterAdapter == null || count == 0) {
                                filterAdapter = new UserListAdapter(ActivityHome.this, FilteruserListArrayList);
                                filterAdapter.setOnItemClickListener(new UserListAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(UserList item, int index) {
                                        showInterstitialAd();
                                    }
                                });
                                recyclerViewFilter.setAdapter(filterAdapter);
                            } else {
                                filterAdapter.notifyDataSetChanged();
                            }

                            printLog("Finalactivedataarraylist  -==============" + FinalFilterUserarraylist.size());
                            showToast(response.body().getResponseMsg());
                            hideLoading();
                        } else {
                            showToast(response.body().getResponseMsg());
                            hideLoading();
                        }
                    } else {
                        // A null body shows the HTTP status message instead of the server's
                        // message.
                        showToast(response.message());

                    }
                    swipeRefreshLayout1.setRefreshing(false);
                    hideLoading();

                }

                @Override
                public void onFailure(Call<ListResponse<UserList>> call, Throwable t) {
                    hideLoading();

                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Main-grid pull-to-refresh fetches nothing; it stops the spinner and shuffles the loaded
        // users in place.
        swipeRefreshLayout.setRefreshing(false);
        Collections.shuffle(userListArrayList);
        mAdapter.notifyDataSetChanged();
    }
}
