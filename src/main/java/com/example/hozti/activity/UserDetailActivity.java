/*
 * Shows one user's profile from the launch intent and hides each section whose data is empty. It
 * also lets the viewer block or unblock that user in the local database, or open a chat. Opening a
 * chat takes two steps: chat() sends a conversation check through CheckConversationViewModel, and
 * the observer registered in initViewModel receives the answer and starts ChatActivity with the
 * returned conversation id. Block state is held both in the local contacts table and in tvBlock's
 * label text, which blockUser reads to decide which way to toggle.
 */
package com.example.hozti.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.hozti.R;
import com.example.hozti.adapter.LanguageAdapter;
import com.example.hozti.adapter.UserImageAdapter;
import com.example.hozti.chat.datamodel.CheckConversationModel;
import com.example.hozti.chat.ui.view.ChatActivity;
import com.example.hozti.chat.ui.viewmodel.CheckConversationViewModel;
import com.example.hozti.chat.utils.Constant;
import com.example.hozti.chat.utils.Utils;
import com.example.hozti.localdatabase.DBHelper;
import com.example.hozti.model.User;
import com.example.hozti.model.UserList;
import com.example.hozti.utils.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class UserDetailActivity extends BaseActivity {
    @BindView(R.id.profileImage)
    ImageView profileImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.rvHobby)
    RecyclerView rvHobby;
    @BindView(R.id.rvLan)
    RecyclerView rvLan;
    @BindView(R.id.rvRec)
    RecyclerView rvRec;
    @BindView(R.id.tvBirth)
    TextView tvBirth;
    @BindView(R.id.tvbirth)
    TextView tvbirth;
    @BindView(R.id.titileLan)
    TextView titileLan;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.titleHobby)
    TextView titleHobby;
    @BindView(R.id.titMore)
    TextView titMore;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvInteres)
    TextView tvInteres;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvBlock)
    TextView tvBlock;
    @BindView(R.id.ivChat)
    ImageView ivchat;
    @BindView(R.id.bottomSheetLayout)
    RelativeLayout bRelativeLayout;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    /**
     * The profile being shown. Its getters are used without null checks, so every string and list
     * it returns must be non-null.
     */
    UserList data;
    private BottomSheetBehavior bottomSheetBehavior;
    private ArrayList<UserList> userListArrayList;
    private DBHelper mydb;
    /**
     * Set in initViewModel and null until then, which would make checkConversation do nothing.
     */
    CheckConversationViewModel checkConversationViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        // The extra under key "User_id" holds the whole serialized UserList. Without it, data is
        // null and the next line throws.
        data = (UserList) getIntent().getSerializableExtra("User_id");
        tvName.setText(data.getFirst_name() + " " + data.getLast_name());
        mydb = new DBHelper(this);
        // The stored value "both" is shown as "Male, Female"; any other value is shown as stored.
        if (data.getInterested_in().equals("both"))
            tvInteres.setText("Male, Female");
        else
            tvInteres.setText(data.getInterested_in());

        // An empty city hides both the label and the value, so no bare heading is left. Birth
        // date, tagline, languages and hobbies below follow the same show-or-hide pattern.
        if (data.getCity_name().equalsIgnoreCase("")) {
            tvAdd.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAdd.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(data.getCity_name());
        }


        if (data.getDob().equalsIgnoreCase("")) {
            tvbirth.setVisibility(View.GONE);
            tvBirth.setVisibility(View.GONE);
        } else {
            tvbirth.setVisibility(View.VISIBLE);
            tvBirth.setVisibility(View.VISIBLE);
            tvBirth.setText(data.getDob());
        }


        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvRec.setLayoutManager(manager);
        // Each of the user's images becomes a pager page. The indicator is attached after the
        // adapter so it can read that page count.
        UserImageAdapter adapter = new UserImageAdapter(this, data.getImage());
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

        if (data.getTagline().equalsIgnoreCase("")) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(data.getTagline());
        }


        // Languages and hobbies are both lists drawn with LanguageAdapter. An empty list hides the
        // list and its title.
        if (data.getLanguage().isEmpty()) {
            rvLan.setVisibility(View.GONE);
            titileLan.setVisibility(View.GONE);
        } else {
            rvLan.setVisibility(View.VISIBLE);
            titileLan.setVisibility(View.VISIBLE);
            setLinearRecyclerView(rvLan);
            LanguageAdapter languageAdapter = new LanguageAdapter(this, data.getLanguage());
            rvLan.setAdapter(languageAdapter);
        }


        if (data.getHobby().isEmpty()) {
            rvHobby.setVisibility(View.GONE);
            titleHobby.setVisibility(View.GONE);
        } else {
            rvHobby.setVisibility(View.VISIBLE);
            titleHobby.setVisibility(View.VISIBLE);
            setLinearRecyclerView(rvHobby);
            LanguageAdapter languageAdapter = new LanguageAdapter(this, data.getHobby());
            rvHobby.setAdapter(languageAdapter);
        }

        // Scans every stored contact, reading the table again for each index. A match on the shown
        // user's id marks the user as blocked, so chat is hidden and the label becomes "Unblock
        // User" before any click can read it.
        Log.e("===User bLockAll==", mydb.getAllCotacts().toString());
        for (int i = 0; i < mydb.getAllCotacts().size(); i++) {
            if (mydb.getAllCotacts().get(i).getId().equals(data.getUser_id())) {
                ivchat.setVisibility(View.GONE);
                tvBlock.setText("Unblock User");
                Log.e("===User bLock==", mydb.getAllCotacts().get(i).getName());
            }
        }
        // Runs in onCreate so the observer exists before the first chat tap can send a request.
        // The animation then keeps the chat icon blinking.
        initViewModel();
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        ivchat.startAnimation(anim);
    }

    private void initViewModel() {
        // The view model is scoped to this activity, so the LiveData observed here is the one that
        // answers requests made from checkConversation.
        checkConversationViewModel = ViewModelProviders.of(this).get(CheckConversationViewModel.class);
        checkConversationViewModel.checkConversation().observe(UserDetailActivity.this, new Observer<CheckConversationModel>() {
            @Override
            public void onChanged(final CheckConversationModel checkConversationModel) {
                // Any exception while reading the response is logged, so a malformed answer does
                // not crash the observer.
                try {
                    // Status 200 opens the chat only when a conversation id came back, and finish
                    // then removes this screen; a 200 with an empty id does nothing. ERROR_CODE
                    // shows the generic toast. Any other status shows the server's message, or the
                    // generic one when that message is empty.
                    if (checkConversationModel.status == 200) {
                        if (!checkConversationModel.conversationId.isEmpty()) {
                            Intent intent = new Intent(UserDetailActivity.this, ChatActivity.class);
                            intent.putExtra("conversation_id", checkConversationModel.conversationId);
                            startActivity(intent);
                            finish();
                        }
                    } else if (checkConversationModel.status == Constant.ERROR_CODE) {
                        showToast(getString(R.string.something_wrong));
                    } else {
                        if (!Utils.nullSafe(checkConversationModel.message).isEmpty()) {
                            showToast(checkConversationModel.message);
                        } else {
                            showToast(getString(R.string.something_wrong));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void setContent() {
        // Builds the bottom sheet behaviour around bRelativeLayout. The callback only logs each
        // state change and ignores slide offsets.
        bottomSheetBehavior = BottomSheetBehavior.from(bRelativeLayout);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        Log.e("Bottom Sheet Behaviour", "STATE_COLLAPSED");
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        Log.e("Bottom Sheet Behaviour", "STATE_DRAGGING");
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        Log.e("Bottom Sheet Behaviour", "STATE_EXPANDED");
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        Log.e("Bottom Sheet Behaviour", "STATE_HIDDEN");
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        Log.e("Bottom Sheet Behaviour", "STATE_SETTLING");
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }


    @OnClick(R.id.ivChat)
    void chat() {
        // Shows the ad and sends the conversation check; the answer opens the chat.
        showInterstitialAd();
        checkConversation();
    }

    private void checkConversation() {
        if (checkConversationViewModel != null) {
            // Sends the logged-in user's id and the shown user's id. The result arrives later in
            // the observer, not as a return value here.
            checkConversationViewModel.checkConversation(this, sessionManager.getLogin().getUser_id(), data.getUser_id());
        }
    }
    @OnClick(R.id.tvBlock)
    void blockUser() {
        // The label text is the toggle state. Text equal to "Block User" blocks, and any other
        // text unblocks.
        if (tvBlock.getText().equals("Block User")) {
            // The stored entry holds the id, first name and first photo URL ("" for a user with no
            // photo).
            User blockedUser = new User(data.getUser_id(), data.getFirst_name(), data.getImage().isEmpty() ? "" : data.getImage().get(0).getImage_url());
            // Blocking stores the user and hides chat, while unblocking deletes the row by id and
            // shows chat again. This keeps the table, the label and the icon in step for the next
            // tap.
            mydb.insertUser(blockedUser);
            tvBlock.setText("Unblock User");
            ivchat.setVisibility(View.GONE);
        } else {
            ivchat.setVisibility(View.VISIBLE);
            mydb.deleteContact(data.getUser_id());
            tvBlock.setText("Block User");
        }


    }


    @OnClick(R.id.ivBack)
    void Back() {
        finish();
    }

}
