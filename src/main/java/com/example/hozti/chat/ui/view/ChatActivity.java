/*
 * Runs one chat conversation screen. It reads the conversation from the launching intent, asks
 * ChatMessageViewModel for the conversation header and for pages of messages, and shows them in a
 * reversed RecyclerView with the newest message at the bottom. Outgoing text and images are built
 * as JSON payloads and passed to MyApplication's socket methods, then added to the list locally at
 * once. Incoming messages and presence changes arrive as the local broadcasts "node_chat" and
 * "user_online", and MyApplication's chat window callback is set only between onResume and
 * onPause. The page counter, the loading flag and lastPage are shared between getChat, the scroll
 * listener and the chat-data observer to drive paging.
 */
package com.example.hozti.chat.ui.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hozti.R;
import com.example.hozti.chat.adapter.ChatAdapter;
import com.example.hozti.chat.adapter.SpinnerChooseCameraAdapter;
import com.example.hozti.chat.datamodel.ConversationModel;
import com.example.hozti.chat.datamodel.MessagesResponse;
import com.example.hozti.chat.datamodel.Spinner;
import com.example.hozti.chat.ui.viewmodel.ChatMessageViewModel;
import com.example.hozti.chat.utils.Constant;
import com.example.hozti.chat.utils.Debug;
import com.example.hozti.chat.utils.MyApplication;
import com.example.hozti.chat.utils.UriHelper;
import com.example.hozti.chat.utils.Utils;
import com.example.hozti.databinding.ActivityChatBinding;
import com.example.hozti.utils.SessionManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ChatActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a camera
     * result from a gallery result.
     */
    public static final int REQ_CAPTURE_IMAGE = 4470;
    public static final int REQ_PICK_IMAGE = 4569;
    /**
     * Built in init with reverse layout, so adapter position 0 sits at the bottom of the screen
     * and scrolling to position 0 shows the newest message.
     */
    private LinearLayoutManager mLayoutManager;
    ChatAdapter chatAdapter;
    ActivityChatBinding binding;
    ChatMessageViewModel chatMessageViewModel;
    /**
     * Set from the intent's "conversation" JSON or from the first item of a conversation-data
     * response; getReceiverId reads its owner id.
     */
    ConversationModel.Datum conversationModel = null;
    public SessionManager sessionManager;
    /**
     * page is incremented before each request, so the first request asks for page 1. lastPage is
     * totalMsgCount / perpage from the latest successful chat response.
     */
    int page = 0, lastPage = 0;
    /**
     * The image for the current send: the camera writes into this file, or it is rebuilt from the
     * gallery Uri, and sendImageMessage shows its path in the local bubble.
     */
    File fileUri;
    boolean clear;
    /**
     * conversationId starts as an empty string and keeps that value when the intent carries no id.
     */
    String receiverId, conversationId = "", userId;
    /**
     * Last successful chat response; the scroll listener reads its perpage.
     */
    MessagesResponse messagesResponse;
    ChatEventServiceReceiver chatReceiver;
    private AdView mAdView;
    /**
     * loading stays true from a scroll-triggered request until the chat observer answers, so only
     * one page request is in flight at a time.
     */
    boolean loading = false, isLastPage = false;
    /**
     * Scratch values that the scroll listener refreshes on every scroll event.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem;

    /**
     * Order matters here: the binding and the session come first because initIntentParams and init
     * read userId and the views, and init then builds the list and requests data.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        sessionManager = new SessionManager(getActivity());
        // The logged-in user's id, sent with the conversation request and compared with the
        // conversation owner's id.
        userId = sessionManager.getLogin().getUser_id();
        initIntentParams();

        // The banner keeps its layout visibility until an ad loads; onAdLoaded then makes it
        // visible.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        mAdView.loadAd(adRequest);

        init();
    }

    /**
     * Registers both observers against this activity's lifecycle. getChat and getConversationData
     * only start loads, and their results arrive in these lambdas.
     */
    private void initViewModel() {
        chatMessageViewModel = ViewModelProviders.of(getActivity()).get(ChatMessageViewModel.class);
        chatMessageViewModel.getChatData().observe(this, responseModel -> {
            dismissDialog();
            // The page asked for has answered, so scrolling may ask for the next one.
            loading = false;
            try {
                if (responseModel.status == 200) {
                    // Integer division. Example: 45 messages at 20 per page give lastPage 2.
                    lastPage = responseModel.totalMsgCount / responseModel.perpage;
                    // Page 1 replaces the whole list, and later pages are appended through
                    // addAllNew. An empty first page leaves whatever the adapter already holds.
                    if (page == 1) {
                        if (!responseModel.data.isEmpty()) {
                            chatAdapter.clear();
                            chatAdapter.addAll(responseModel.data);
                            // With the reversed layout, position 0 is the newest message at the
                            // bottom of the screen.
                            mLayoutManager.scrollToPosition(0);
                            binding.recyclerView.scrollToPosition(0);
                        }
                    } else {
                        if (!responseModel.data.isEmpty()) {
                            chatAdapter.addAllNew(responseModel.data);
                            chatAdapter.notifyDataSetChanged();
                        }
                    }
                    // Kept only for status 200, so after a failed page the scroll listener still
                    // uses the perpage from the previous success.
                    messagesResponse = responseModel;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // Fills the header with the name, online state and avatar of the first conversation in the
        // response, and takes receiverId from its owner.
        chatMessageViewModel.getConversationData().observe(this, responseModel -> {
            try {
                dismissDialog();
                if (responseModel.status == 200) {
                    // A successful but empty list returns early and leaves the header and
                    // receiverId as they were.
                    if (responseModel.data.isEmpty()) {
                        return;
                    }
                    try {
                        conversationModel = responseModel.data.get(0);
                        if (conversationModel == null) return;
                        receiverId = conversationModel.owner.id;
                        if (userId.equals(conversationModel.owner.id)) {
                            binding.tvUserName.setText(Utils.nullSafe(conversationModel.owner.firstName) + " " + Utils.nullSafe(conversationModel.owner.lastName));
                        } else {
                            binding.tvUserName.setText(Utils.nullSafe(conversationModel.owner.firstName) + " " + Utils.nullSafe(conversationModel.owner.lastName));
                        }

                        // Shows or hides the Online label according to the owner's flag.
                        updateStatus(conversationModel.owner.isOnline);

                        // Uses the remote image only when nullSafe of it is non-empty; otherwise
                        // the bundled avatar is shown.
                        if (!Utils.nullSafe(conversationModel.owner.profileImage).isEmpty()) {
                            Utils.setImageforChat(getActivity(), conversationModel.owner.profileImage, binding.imgProfile, R.mipmap.ic_avatar);
                        } else {
                            binding.imgProfile.setImageResource(R.mipmap.ic_avatar);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Constant.ERROR_CODE gets the generic message. Other failures show the
                    // placeholder when data is empty and prefer the server's own message when it
                    // has one.
                    if (responseModel.status == Constant.ERROR_CODE) {
                        showToast(getString(R.string.something_wrong), Toast.LENGTH_SHORT);
                    } else {
                        binding.llPlaceHolder.setVisibility(responseModel.data.size() == 0 ? View.VISIBLE : View.GONE);
                        if (!Utils.nullSafe(responseModel.message).isEmpty()) {
                            showToast(responseModel.message, Toast.LENGTH_SHORT);
                        } else {
                            showToast(getString(R.string.something_wrong), Toast.LENGTH_SHORT);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the label takes no space while the user is offline.
     */
    private void updateStatus(Boolean isOnline) {
        if (isOnline) {
            binding.tvIsOnline.setVisibility(View.VISIBLE);
            binding.tvIsOnline.setText("Online");

        } else {
            binding.tvIsOnline.setText("");
            binding.tvIsOnline.setVisibility(View.GONE);

        }
    }

    /**
     * Reads two extras: a full conversation as JSON under "conversation", and a bare id under
     * "conversation_id". When both are present, the explicit id wins because it is read second.
     */
    private void initIntentParams() {
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("conversation")) {
                    String conversationJson = getIntent().getStringExtra("conversation");
                    Debug.e("conversation model", "===>" + conversationJson);
                    conversationModel = new Gson().fromJson(conversationJson, new TypeToken<ConversationModel.Datum>() {
                    }.getType());
                    // The conversation id is taken from the latest message of the passed model.
                    conversationId = conversationModel.latestMessage.conversationId;
                    receiverId = conversationModel.owner.id;
                }
                if (getIntent().getExtras().getString("conversation_id") != null) {
                    conversationId = getIntent().getStringExtra("conversation_id");
                    Debug.e("conversationId", "===>" + conversationId);
                    // Asks for conversation details here only when no JSON model was passed. Any
                    // exception in this method, including bad JSON, is caught and printed, and the
                    // fields keep whatever they held.
                    if (conversationModel == null) {
                        chatMessageViewModel.getConversationData(getActivity(), conversationId, userId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void init() {
        // Connects the socket: a fresh setup when MyApplication holds none, otherwise a reconnect.
        if (((MyApplication) getApplication()).socket == null) {
            ((MyApplication) getApplication()).initNodeJs();
        } else {
            ((MyApplication) getApplication()).reConnect();
        }
        setTitleText("Chat");
        // initViewModel assigns chatMessageViewModel, which the next line and getChat call.
        initViewModel();

        // Loads the header for conversationId even when a model came from the intent, so the name
        // and online state are refreshed.
        chatMessageViewModel.getConversationData(getActivity(), String.valueOf(conversationId), userId);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setReverseLayout(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.addOnScrollListener(recyclerViewOnScrollListener);
        String userId = sessionManager.getLogin().getUser_id();
        chatAdapter = new ChatAdapter(getActivity(), userId);
        // setHasStableIds may only be changed while the adapter has no observers, so it is set
        // before setAdapter attaches the RecyclerView.
        if (!chatAdapter.hasObservers()) {
            chatAdapter.setHasStableIds(true);
        }
        binding.recyclerView.setAdapter(chatAdapter);
        chatAdapter.setEventListener(new ChatAdapter.EventListener() {
            @Override
            public void onImageClickListener(int position) {
                viewImage(position);
            }

            @Override
            public void onPlayPauseIconClickListener(int position, ProgressBar bufferProgress, ProgressBar progress, AppCompatImageView appCompatImageView, TextView duration) {
            }
        });

        // Whitespace-only text sends nothing. A real send is followed by a
        // "node_chat_conversation" broadcast with empty data.
        binding.imgSend.setOnClickListener(view -> {
            if (binding.editMsg.getText().toString().trim().length() > 0) {
                sendTextMessage();
                sendBroadCast();
            }
        });
        // Hides the keyboard and calls removeObserver before opening the chooser; onActivityResult
        // calls addObserver(true) afterwards.
        binding.imgCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyBoard(getActivity(), binding.imgCamera);
                ((MyApplication) getApplication()).removeObserver();
                showPictureChooser();
            }
        });
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shows the name from the intent model at once, before the conversation response arrives.
        if (conversationModel != null) {
            binding.tvUserName.setText(Utils.nullSafe(conversationModel.owner.firstName) + " " + Utils.nullSafe(conversationModel.owner.lastName));
        }
        // First page request, shown with a progress dialog; page becomes 1.
        getChat(true);
    }

    /**
     * Opens the tapped message's file in PhotoDetailsActivity under the "url" extra.
     */
    private void viewImage(int position) {
        Intent i = new Intent(getActivity(), PhotoDetailsActivity.class);
        i.putExtra("url", chatAdapter.getItem(position).file);
        startActivity(i);
    }

    private void sendBroadCast() {
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("node_chat_conversation").putExtra("data", ""));
    }

    /**
     * Registers for both broadcast actions. It is called from onResume and undone in onPause, so
     * events are handled only while the screen is resumed.
     */
    private void initChatBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("node_chat");
        intentFilter.addAction("user_online");
        chatReceiver = new ChatEventServiceReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(chatReceiver, intentFilter);
    }

    /**
     * setIsChatBoxOpen(true) and the callback tell MyApplication that this screen is showing;
     * onPause clears both.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initChatBroadCast();
        try {
            ((MyApplication) getApplication()).setIsChatBoxOpen(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((MyApplication) getApplication()).setChatWindowCallback(chatWindowCallback);
    }

    /**
     * Each step is wrapped separately, so a failure while unregistering does not stop the open
     * flag from being cleared.
     */
    @Override
    public void onPause() {
        try {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(chatReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ((MyApplication) getApplication()).setIsChatBoxOpen(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((MyApplication) getApplication()).setChatWindowCallback(null);
        super.onPause();
    }

    /**
     * Clears the callback again, so MyApplication holds no callback from this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication) getApplication()).setChatWindowCallback(null);
    }

    /**
     * onMessageReceive returns true only when the incoming message's conversationId equals the
     * open conversation's id; unparsable JSON returns false.
     */
    MyApplication.ChatWindowCallback chatWindowCallback = new MyApplication.ChatWindowCallback() {
        @Override
        public boolean onMessageReceive(String msg) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                String cid = jsonObject.optString("conversationId");
                return conversationId.equals(cid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onSendUnSendMessages(final String messageId) {
            // Adapter changes must run on the main thread, so the update is posted there. It sets
            // messageId's status to 1.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chatAdapter.updateMessageStatus(messageId, 1);
                }
            });
        }
    };


    /**
     * Increments page before asking, so the first call fetches page 1 and each scroll-triggered
     * call fetches the next page.
     */
    private void getChat(boolean isShowDialog) {
        if (isShowDialog)
            showDialog("");
        page++;
        try {
            chatMessageViewModel.getChatData(getActivity(), conversationId, page, sessionManager.getLogin().getUser_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // With the reversed layout, visible + first >= total means the oldest loaded message
            // is on screen. Example: 20 items, 8 visible, first visible 12 gives 20 >= 20, so the
            // next page loads if at least perpage items are loaded and page <= lastPage.
            visibleItemCount = mLayoutManager.getChildCount();
            totalItemCount = mLayoutManager.getItemCount();
            firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            try {
                // With lastPage 2, requests go out for pages 2 and 3, and then page 3 > 2 stops
                // further loads. Before the first successful response messagesResponse is null;
                // the resulting exception is caught and nothing loads.
                if (!loading && !isLastPage && (visibleItemCount + firstVisibleItem) >= totalItemCount && firstVisibleItem >= 0 && totalItemCount >= messagesResponse.perpage && page <= lastPage) {
                    clear = false;
                    loading = true;
                    getChat(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Reuses the spinner dialog layout with its search box hidden, and lists the gallery at
     * position 0 and the camera at position 1.
     */
    public void showPictureChooser() {
        final Dialog dialog = new Dialog(getActivity());
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        TextView title = window.findViewById(R.id.dialogTitle);
        AppCompatButton btnCancel = window.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        EditText editSearch = window.findViewById(R.id.editSearch);
        editSearch.setVisibility(View.GONE);
        title.setTypeface(Utils.getBold(getActivity()));
        title.setText("Choose");
        SpinnerChooseCameraAdapter pictureSourceAdapter = new SpinnerChooseCameraAdapter(getActivity());
        ListView lvSpinner = window.findViewById(R.id.lvSpinner);
        lvSpinner.setAdapter(pictureSourceAdapter);
        pictureSourceAdapter.add(new Spinner("1", getString(R.string.choose_gallery)));
        pictureSourceAdapter.add(new Spinner("2", getString(R.string.choose_camera)));

        lvSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (position == 0) {
                    // The gallery needs both the read and the write storage permission. Without
                    // them it only requests them with code 101 and starts no picker.
                    if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_PICK);
                        try {
                            startActivityForResult(Intent.createChooser(intent, "Select"), REQ_PICK_IMAGE);
                        } catch (Exception e) {
                            // startActivityForResult can throw when no activity handles the pick
                            // intent; that case shows a toast instead.
                            showToast(getString(R.string.err_file_manager), Toast.LENGTH_SHORT);
                        }
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                    }
                } else if (position == 1) {
                    if (checkPermission(Manifest.permission.CAMERA)) {
                        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        try {
                            // The camera is told to write into the file from createImageFile,
                            // shared through the FileProvider authority packageName + ".provider".
                            fileUri = createImageFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (fileUri != null) {
                            camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), getPackageName() + ".provider", fileUri));
                            startActivityForResult(camera_intent, REQ_CAPTURE_IMAGE);
                        }
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 101);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the text payload and sends it over the socket. Unused fields go out as the string
     * "null", false or 0.
     */
    private void sendTextMessage() {
        try {
            String reciever_id = getReceiverId();
            String userId = sessionManager.getLogin().getUser_id();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("conversationId", conversationId);
            jsonObject.put("senderId", userId);
            jsonObject.put("otherUserId", reciever_id);
            jsonObject.put("file_size", 0);
            // milliSeconds feeds the timestamp of the local bubble, formatted as
            // yyyy-MM-dd'T'HH:mm:ss with no zone.
            long milliSeconds = System.currentTimeMillis();
            // The current epoch milliseconds serve as the local message id, sent as m_id like the
            // image payload's.
            String m_id = String.valueOf(new Date().getTime());
            jsonObject.put("m_id", m_id);
            jsonObject.put("type", "TEXT");
            String message = binding.editMsg.getText().toString().trim();
            jsonObject.put("message", message);

            jsonObject.put("document_name", "null");
            jsonObject.put("document_type", "null");
            jsonObject.put("duration_file", 0);
            jsonObject.put("file", "null");
            jsonObject.put("file_type", "null");
            jsonObject.put("latitude", "null");
            jsonObject.put("longitude", "null");
            jsonObject.put("reply_id", "null");
            jsonObject.put("reply_message", false);
            jsonObject.put("state", "normal");

            Debug.e("object params ", jsonObject.toString());
            // The input is cleared only after its text has been read into the payload.
            binding.editMsg.setText("");

            ((MyApplication) getApplication()).sendTextMessage(jsonObject.toString(), null);
            String timeStamp = Utils.parseTime(milliSeconds, "yyyy-MM-dd'T'HH:mm:ss");
            // Adds the sent message to the list at once, carrying the same m_id as the payload.
            addItem(new MessagesResponse.Datum(message, "", "", timeStamp, m_id, userId, reciever_id, conversationId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null items are ignored. Otherwise the item is added and the list scrolls to position 0, the
     * newest message.
     */
    private void addItem(MessagesResponse.Datum item) {
        if (item != null) {
            chatAdapter.addItem(item);
            mLayoutManager.scrollToPosition(0);
            binding.recyclerView.scrollToPosition(0);
        }
    }

    /**
     * The image travels as a separate base64 argument beside the JSON rather than inside it, and
     * the local bubble points at fileUri's path.
     */
    private void sendImageMessage(String base64) {
        try {
            long milliSeconds = System.currentTimeMillis();
            String reciever_id = getReceiverId();
            String userId = sessionManager.getLogin().getUser_id();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("conversationId", conversationId);
            jsonObject.put("senderId", userId);
            jsonObject.put("otherUserId", reciever_id);

            String m_id = String.valueOf(new Date().getTime());
            jsonObject.put("m_id", m_id);
            jsonObject.put("type", "IMAGE");
            jsonObject.put("message", "");
            jsonObject.put("document_name", "null");
            jsonObject.put("document_type", "null");
            jsonObject.put("duration_file", 0);
            jsonObject.put("file", "null");
            jsonObject.put("file_type", "IMAGE");
            jsonObject.put("latitude", "null");
            jsonObject.put("longitude", "null");
            jsonObject.put("reply_id", "null");
            jsonObject.put("reply_message", false);
            jsonObject.put("state", "normal");

            Debug.e("object params ", jsonObject.toString());
            ((MyApplication) getApplication()).sendImageMessage(jsonObject.toString(), base64, null);
            String timeStamp = Utils.parseTime(milliSeconds, "yyyy-MM-dd'T'HH:mm:ss");
            addItem(new MessagesResponse.Datum("", fileUri.getAbsolutePath(), "Image", timeStamp, m_id, userId, reciever_id, conversationId, true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String getConversationId() {
        return conversationId;
    }

    /**
     * Returns the owner id of conversationModel, not the receiverId field.
     */
    private String getReceiverId() {
        return conversationModel.owner.id;
    }

    /**
     * Camera results read the file the camera wrote, and gallery results resolve the Uri to a path
     * through UriHelper. Either image is compressed to a bitmap and base64-encoded before sending.
     * addObserver(true) runs for every request and result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CAPTURE_IMAGE) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    if (fileUri != null && fileUri.exists()) {
                        Bitmap bitmap = new Compressor(this).compressToBitmap(fileUri);
                        sendImageMessage(Utils.encodeTobase64(bitmap));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQ_PICK_IMAGE) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    Uri tmp_fileUri = data.getData();
                    Debug.e("", "tmp_fileUri : " + tmp_fileUri.getPath());

                    String path = UriHelper.getPath(getActivity(), tmp_fileUri);
                    // Overwrites fileUri so that sendImageMessage shows the picked file in the
                    // local bubble.
                    fileUri = new File(path);
                    if (fileUri != null && fileUri.exists()) {
                        Debug.e("", "fileUri : " + fileUri.getAbsolutePath());
                        Bitmap bitmap = new Compressor(this).compressToBitmap(fileUri);
                        if (bitmap != null)
                            sendImageMessage(Utils.encodeTobase64(bitmap));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((MyApplication) getApplication()).addObserver(true);
    }


    /**
     * Adds only messages for this conversation whose sender is the conversation owner; messages
     * from any other sender are dropped.
     */
    private void setNewMessage(String response) {
        MessagesResponse.Datum datum = getNewMessage(response);
        if (datum != null) {

            if (datum.senderId.equals(getReceiverId())) {
                chatAdapter.addItem(datum);
            }
        }
    }

    /**
     * Maps socket JSON into a Datum. optString turns missing keys into empty strings, and a
     * different conversationId returns null. The stored receiver is this activity's receiverId,
     * not the payload's otherUserId.
     */
    public MessagesResponse.Datum getNewMessage(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);

            String conversationId = jsonObject.optString("conversationId");

            if (!conversationId.equals(String.valueOf(this.conversationId))) return null;

            String m_id = jsonObject.optString("messageId");

            String message = jsonObject.optString("message");

            String senderId = jsonObject.optString("sender");

            String receiverId = jsonObject.optString("otherUserId");

            String timeStamp = jsonObject.optString("created");

            String messageType = jsonObject.optString("type");

            String image = jsonObject.optString("file");

            String fileType = jsonObject.optString("file_type");


            return new MessagesResponse.Datum(message, image, fileType, timeStamp, m_id, senderId, this.receiverId, conversationId);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Unregisters the receiver before leaving, when one has been created.
        if (chatReceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(chatReceiver);
        super.onBackPressed();
    }


    /**
     * "node_chat" adds the message and scrolls to the newest. "user_online" updates the header
     * only when the sender is the current receiverId. getBoolean throws when "connected" is
     * missing, and the catch absorbs it.
     */
    class ChatEventServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (Objects.requireNonNull(intent.getAction()).equalsIgnoreCase("node_chat")) {
                    String response = intent.getStringExtra("data");
                    JSONObject jsonObject = new JSONObject(response);
                    String eventName = jsonObject.optString("type");
                    setNewMessage(response);
                    mLayoutManager.scrollToPosition(0);
                    binding.recyclerView.scrollToPosition(0);
                } else if (Objects.requireNonNull(intent.getAction()).equalsIgnoreCase("user_online")) {
                    String response = intent.getStringExtra("data");
                    JSONObject jsonObject = new JSONObject(response);
                    String senderId = jsonObject.optString("senderId");
                    Boolean isOnLine = jsonObject.getBoolean("connected");
                    if (receiverId != null && receiverId.equals(senderId)) {
                        updateStatus(isOnLine);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
