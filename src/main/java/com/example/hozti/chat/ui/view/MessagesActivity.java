/*
 * Shows the logged-in user's chat conversations in a list, with a banner ad and an interstitial
 * ad. onCreate binds the layout and starts the banner. It then calls init, which sets up the
 * ConversationViewModel observer, the adapter and the click handlers, and requests the first list.
 * Results arrive only through that observer, which fills the adapter and sets the placeholder. The
 * list is fetched again in onRestart and on each local "node_chat_conversation" broadcast. The
 * receiver is registered in init and onResume and removed in onPause and onBackPressed.
 */
package com.example.hozti.chat.ui.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.hozti.R;
import com.example.hozti.chat.adapter.MessageAdapter;
import com.example.hozti.chat.datamodel.ConversationModel;
import com.example.hozti.chat.ui.viewmodel.ConversationViewModel;
import com.example.hozti.chat.utils.Constant;
import com.example.hozti.chat.utils.Utils;
import com.example.hozti.databinding.ActivityMessageBinding;
import com.example.hozti.utils.SessionManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

public class MessagesActivity extends BaseActivity {

    MessageAdapter messageAdapter;
    ChatEventServiceReceiver chatReceiver;
    ConversationViewModel conversationViewModel;
    String userId;
    ActivityMessageBinding binding;

    private InterstitialAd interstitialAd;
    /**
     * Row clicks counted towards the interstitial; it starts at 0 and goes back to 1 after each
     * showing.
     */
    private int counter;
    private AdView mAdView;

    public SessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message);
        sessionManager = new SessionManager(getActivity());

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner view is made visible only once an ad has loaded into it.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        mAdView.loadAd(adRequest);


        // init reads binding and sessionManager, so it must run after both are assigned above.
        init();
        initViewParams();

        loadInterstitialAd();
    }


    public void initViewParams() {
        try {
            // The progress dialog is shown only when the launching intent carries a
            // conversation_id; the observer's dismissDialog call clears it when the next list
            // result arrives.
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("conversation_id") != null) {
                String conversationId = getIntent().getStringExtra("conversation_id");
                showDialog("");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null)
            mAdView.resume();
        // Restores the receiver that onPause removed; initChatBroadCast unregisters any earlier
        // one first, so the registration made in init does not leave a second receiver behind.
        initChatBroadCast();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            // Refreshes the list on return to this screen, for example after ChatActivity closes.
            conversationViewModel.getConversationList(getActivity(), userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadInterstitialAd() {
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_unit_id));
        interstitialAd.loadAd(getAdRequest(this));
        // Once the interstitial is closed, a new one is requested so the next showing has an ad
        // ready.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public static AdRequest getAdRequest(Activity activity) {
        return new AdRequest.Builder().build();
    }

    /**
     * The counter moves only while an ad is loaded. Starting at 0, clicks 1 to 20 raise it to 20
     * and click 21 shows the ad and resets it to 1. After that an ad shows on every 20th counted
     * click, because going from 1 to 20 takes 19 increments.
     */
    public void showInterstitialAd () {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            if (this.counter == 20) {
                interstitialAd.show();
                this.counter = 1;
            } else {
                this.counter++;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdView != null)
            mAdView.pause();
        // While paused, broadcasts are not received; onRestart and onResume bring the list up to
        // date again.
        removeChatBroadCast();
    }

    private void init() {
        // The main layout stays hidden until the observer receives its first result.
        binding.llMain.setVisibility(View.GONE);
        setTitleText("Messages");
        initViewModel();
        initChatBroadCast();
        // userId must be set before the first getConversationList call, and every later refresh
        // reuses it.
        userId = sessionManager.getLogin().getUser_id();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(getActivity()));
        messageAdapter = new MessageAdapter(getActivity(), Utils.getUid(getActivity()));
        binding.recyclerView.setAdapter(messageAdapter);
        messageAdapter.setEventListener(new MessageAdapter.EventListener() {
            @Override
            public void onItemViewClick(int position) {
                showInterstitialAd();
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // The clicked conversation is passed to ChatActivity as a Gson JSON string under
                // the "conversation" extra.
                intent.putExtra("conversation", new Gson().toJson(messageAdapter.getItem(position)));
                startActivity(intent);
            }
        });
        
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        
        showDialog("");
        // First list load; the dialog shown just above is dismissed by the observer when the
        // result arrives.
        conversationViewModel.getConversationList(getActivity(), userId);
        binding.btnBrowseProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessagesActivity.this.finish();
            }
        });
    }

    private void initViewModel() {
        conversationViewModel = ViewModelProviders.of(getActivity()).get(ConversationViewModel.class);
        conversationViewModel.getNotificationData().observe(this, new Observer<ConversationModel>() {
            @Override
            public void onChanged(ConversationModel notification) {
                dismissDialog();
                binding.llMain.setVisibility(View.VISIBLE);
                // Any exception here, including one from a null result, is only printed, and the
                // method still goes on to showPlaceHolder.
                try {
                    dismissDialog();
                    // A 200 result adds rows only when data is non-empty; an empty list adds
                    // nothing and leaves the placeholder decision to showPlaceHolder.
                    if (notification.status == 200) {
                        if (!notification.data.isEmpty()) {
                            messageAdapter.addAll(notification.data);
                            binding.llPlaceHolder.setVisibility(notification.data.size() != 0 ? View.GONE : View.VISIBLE);
                        }
                    } else {
                        // -1 is set by the view model when the request itself failed
                        if (notification.status == Constant.ERROR_CODE) {
                            showToast(getString(R.string.something_wrong), Toast.LENGTH_SHORT);
                        } else {
                            // For any other server status, the server's message is shown, or the
                            // generic text when that message is null or empty.
                            binding.llPlaceHolder.setVisibility(notification.data.size() == 0 ? View.VISIBLE : View.GONE);
                            if (!Utils.nullSafe(notification.message).isEmpty()) {
                                showToast(notification.message, Toast.LENGTH_SHORT);
                            } else {
                                showToast(getString(R.string.something_wrong), Toast.LENGTH_SHORT);
                            }
                        }
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
                // The final placeholder state follows the adapter's own data and overrides the
                // visibility set in the branches above.
                showPlaceHolder();
            }
        });
    }

    private void showPlaceHolder() {
        if (messageAdapter.data.size() > 0) {
            binding.llPlaceHolder.setVisibility(View.GONE);
        } else {
            binding.llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    private void initChatBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("node_chat_conversation");
        // Unregistering first keeps at most one receiver registered, since this method runs from
        // both init and onResume.
        removeChatBroadCast();
        chatReceiver = new ChatEventServiceReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(chatReceiver, intentFilter);
    }

    private void removeChatBroadCast() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    class ChatEventServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equalsIgnoreCase("node_chat_conversation")) {
                    String notificationData = intent.getStringExtra("data");
                    refreshAdapter(notificationData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The broadcast payload is not parsed. Any conversation broadcast triggers a full fetch of the
     * list for userId, and the result comes back through the same observer.
     */
    private void refreshAdapter(String notificationData) {
        try {
            conversationViewModel.getConversationList(getActivity(), userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Removes the receiver early; onPause tries to remove it again, and any error there is
        // only printed.
        if(chatReceiver != null)
            removeChatBroadCast();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
       // Releases the banner ad view before the activity is destroyed.
       if(mAdView != null)
           mAdView.destroy();
        super.onDestroy();
    }
}
