/*
 * Keeps one Socket.IO client for the whole app and connects it only while the process is in the
 * foreground and a user is logged in. onCreate registers ForegroundBackgroundListener with
 * ProcessLifecycleOwner; its ON_START calls initNodeJs, and its ON_STOP calls disconnect.
 * initNodeJs builds the socket, attaches listeners, then connects. Incoming "receive message"
 * events are rebroadcast locally, offered to ChatWindowCallback, and otherwise turned into a
 * notification; "is_online" events are rebroadcast. The send methods emit only while connected.
 * They catch and print any exception, including the one raised when no socket exists yet.
 */
package com.example.hozti.chat.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.hozti.chat.ui.view.ChatActivity;
import com.example.hozti.utils.SessionManager;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {

    /**
     * Replaced by initNodeJs whenever it is null or not connected. It stays null until a logged-in
     * user reaches the foreground, so callers should check isSocketConnect first.
     */
    public  Socket socket;
    public SessionManager sessionManager;
    /**
     * When set and onMessageReceive returns true, that message gets no notification; the local
     * broadcasts are sent either way.
     */
    private ChatWindowCallback chatWindowCallback;
    Boolean sendUnSendMessage = true;

    private boolean isChatBoxOpen = false;
    /**
     * True after addObserver and false after removeObserver, whatever silent mode was passed.
     */
    boolean getIsSilent;
    Handler handler = new Handler();
    ForegroundBackgroundListener foregroundBackgroundListener;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Socket.IO calls this on its own event thread, not the main thread. args[0] is the message
     * payload, forwarded as a string.
     */
    Emitter.Listener msgReceiver = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Debug.e("New Msg Subscribe", "" + args[0].toString());
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(Constant.NODE_CHAT).putExtra("data", args[0].toString()));
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(Constant.NODE_CHAT_CONVERSATION).putExtra("data", args[0].toString()));

            // The broadcasts above are sent before this check, so screens listening for them get
            // every message even when the callback consumes it.
            if (chatWindowCallback != null && chatWindowCallback.onMessageReceive(args[0].toString())) {
                return;
            }

            try {
                // Only conversationId and message feed the notification. optString gives "" for a
                // missing key, so a payload without them still notifies with empty text and an
                // empty conversation id.
                JSONObject data = new JSONObject(args[0].toString());
                String message = data.optString("message");
                String conversation_id = data.optString("conversationId");
                String sender_id = data.optString("senderId");
                String receiver_id = data.optString("otherUserId");
                String type = data.optString("type");
                if (isSocketConnect()) {
                    Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                    intent.putExtra(Constant.conversationID, conversation_id);
                    // Id -1 makes NotificationUtils derive a fresh id from the clock, so each
                    // message normally posts a separate notification.
                    NotificationUtils.generateNotification(getApplicationContext(), -1, intent, "New message received", message, "CHAT_NEW_MESSAGE");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };




    Emitter.Listener msgStatusReceiver = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Debug.e("New Msg Subscribe status", "" + args[0].toString());
        }
    };


    Emitter.Listener onlineReceiver = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            Debug.e("online Subscribe status", "" + args[0].toString());
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(Constant.USER_ONLINE).putExtra("data", args[0].toString()));

        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);


    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before the observer is added, because initNodeJs reads it as soon as the
        // process reaches the started state.
        sessionManager = new SessionManager(MyApplication.this);
        foregroundBackgroundListener = new ForegroundBackgroundListener();
        addObserver(false);
    }

    /**
     * A newly added observer is brought up to the lifecycle's current state, so registering while
     * the app is already visible triggers ON_START and a connect at once.
     */
    public void addObserver(boolean isSilentMode){
        foregroundBackgroundListener.setSilent(isSilentMode);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(foregroundBackgroundListener);
        getIsSilent = true;
    }

    public void removeObserver(){
        Debug.e("removeObserver", "Testing....");
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(foregroundBackgroundListener);
        getIsSilent = false;
    }

    public boolean isGetIsSilent() {
        return getIsSilent;
    }

    /**
     * Returns without touching the socket when nobody is logged in, and does nothing while a
     * connected socket exists. Listeners are attached before connect so the connect event cannot
     * be missed. A bad URL ends in the URISyntaxException catch, leaving the previous socket in
     * place.
     */
    public void initNodeJs() {

        try {
            if (!sessionManager.isLoggedIn()){
                return;
            }
            if(socket == null || !socket.connected()){
                socket = IO.socket(System.getProperty("hozti.chat.url", "https://chat-server.example"));
                socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Debug.e("onConnect", "Connection established with " + socket.id());
                        // Announces this user on connect with "add user", carrying the user id,
                        // the socket id and connected=true. sendAddUserStatus emits here because
                        // the socket is connected at this point.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("u_id", sessionManager.getLogin().getUser_id());
                            jsonObject.put("socketId", socket.id());
                            jsonObject.put("connected", true);
                            sendAddUserStatus(jsonObject);
                            try {
                                // Removing first keeps at most one pending post, even when the
                                // socket reconnects several times.
                                handler.removeCallbacks(runnable);
                                handler.postDelayed(runnable, 2000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Debug.e("onConnect", "Connection Disconnected");
                    }
                }).on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Debug.e("connect_error", "Connection Error");
                    }
                }).on("connect_timeout", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Debug.e("connect_timeout", "Connection Timeout");
                    }
                });

                subscribeReceiveChannel();
                subscribeOnlineChannel();
                socket.connect();
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private void subscribeOnlineChannel() {
        Debug.e("tag", "subscribeReceiveChannel");
        // The guard keeps a repeated call on the same socket from adding onlineReceiver twice,
        // which would rebroadcast each event twice.
        if (!socket.hasListeners("is_online")) {
            socket.on("is_online", onlineReceiver);

        }
    }


    public void subscribeReceiveChannel() {
        Debug.e("tag", "subscribeReceiveChannel");
        if (!socket.hasListeners(Utils.getUid(getApplicationContext()))) {
            socket.on("receive message", msgReceiver);
        }
    }

    /**
     * No guard here: each call adds one more listener, so every status event is logged once per
     * call.
     */
    public void subscribeMessageStatusChannel() {
        Debug.e("tag", "subscribeMessageStatusChannel");
        socket.on("m_status", msgStatusReceiver);
    }

    public void sendData(String event,  JSONObject jsonObject) {
        try {
            Debug.e("Sending to " + event, "" + jsonObject.toString());

            if (socket.connected())
                socket.emit(event, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * onMessageSent fires right after the emit, before the server's acknowledgement arrives; the
     * Ack only logs args[0]. When disconnected, the method returns without calling the callback.
     */
    public void sendMessage(String receiverId, String msg,final  MessageSentCallback messageSentCallback) {
        try {

            if (!socket.connected()) {
                return;
            }

            socket.emit("new message", receiverId, msg, new Ack() {
                @Override
                public void call(Object... args) {
                    Debug.e("TAG", "receiveStatus " + args[0].toString());
                }
            });
            if (messageSentCallback!=null){
                messageSentCallback.onMessageSent();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void sendImageMessage(String receiverId, String msg,final  MessageSentCallback messageSentCallback) {
        try {

            if (!socket.connected()) {
                return;
            }

            // Same two arguments as sendMessage, but without an acknowledgement.
            socket.emit("new message", receiverId, msg);
            if (messageSentCallback!=null){
                messageSentCallback.onMessageSent();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendTextMessage(String msg,final  MessageSentCallback messageSentCallback) {
        try {
            if (socket != null) {
                if (!socket.connected()) {
                    return;
                }
            }


            // Emits the message as the only argument, with no receiver id.
            socket.emit("new message", msg);

            if (messageSentCallback!=null){
                messageSentCallback.onMessageSent();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void sendChatStatus(JSONObject jsonObject) {
        try {
            Debug.e("sendChatStatus" + "m_status", "" + jsonObject.toString());
            if (socket.connected()) {
                // Sends the JSON as a string, whereas sendData passes the JSONObject itself.
                socket.emit("m_status", jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendAddUserStatus(JSONObject jsonObject) {
        try {
            Debug.e("sendAddUserStatus", "" + jsonObject.toString());
            if (socket.connected()) {
                socket.emit("add user", jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendDeleteUserStatus(JSONObject jsonObject) {
        try {
            Debug.e("sendDeleteUserStatus", "" + jsonObject.toString());
            if (socket.connected()) {
                socket.emit("remove user", jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSocketConnect() {
        try {
            if (socket != null && socket.connected()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * "remove user" is sent first because sendDeleteUserStatus emits only while still connected;
     * after disconnect and close it would be dropped.
     */
    public void disconnect() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("u_id", Utils.getUid(getApplicationContext()));
            sendDeleteUserStatus(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            socket.disconnect();
            socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Reuses the existing socket and its listeners. With no socket yet it does nothing, so
     * initNodeJs is the way to build one.
     */
    public void reConnect() {
        if (socket != null && !socket.connected()) {
            Debug.e("reConnect", "reConnect");
            socket.connect();
        }
    }


    public interface ChatWindowCallback {
        /*
         * call when some one send message from another side
         * */
        public boolean onMessageReceive(String msg);

        public void onSendUnSendMessages(String msg);
    }

    public interface MessageSentCallback {
        public void onMessageSent();

    }

    public void setChatWindowCallback(ChatWindowCallback chatWindowCallback) {
        this.chatWindowCallback = chatWindowCallback;
    }


    public void setIsChatBoxOpen(boolean isChatBoxOpen) {
        this.isChatBoxOpen = isChatBoxOpen;
    }

    public boolean isChatBoxOpen() {
        return isChatBoxOpen;
    }






    /**
     * Returns {c_id, m_id, t: 2} built from the incoming status JSON, or null when msg is not
     * valid JSON. m_id must hold at least two underscores, like "a_b_c". Otherwise split("_")[2]
     * throws an ArrayIndexOutOfBoundsException, which the JSONException catch does not handle.
     */
    private JSONObject prepareChatStatus(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String conversation_id = jsonObject.optString("c_id");
            String user_id = jsonObject.optString("u_id");
            String message_id = jsonObject.optString("m_id");
            String created_at = jsonObject.optString("created_at");
            String msg_length = jsonObject.optString("msg_length");
            String type = jsonObject.optString("type");
            String message = jsonObject.optString("msg");
            String u_ids = message_id.split("_")[2];
            jsonObject = new JSONObject();
            jsonObject.put("c_id", conversation_id);
            jsonObject.put("m_id", message_id);
            jsonObject.put("t", 2);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public void logUser(String uid, String frUid, String postType) {
    }

    /**
     * Built through the Context constructor, so onStart runs at creation and context stays null.
     * Both results are only logged, on the OkHttp thread.
     */
    private class SocketUpdateHandler extends AsyncResponseHandler {

        public SocketUpdateHandler(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(String response) {
            Debug.e("", "updateSocketDisconnect--> " + response);
        }

        @Override
        public void onFailure(Throwable e, String response) {
            Debug.e("", "updateSocketDisconnect onFailure# " + response);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP shortly
     * after the last one stops. Moving between activities therefore does not drop the connection.
     */
    class ForegroundBackgroundListener implements LifecycleObserver {

        private boolean isSilent=false;
        void setSilent(boolean silent){
            isSilent=silent;
        }
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onAppForeground() {
            Debug.e("ProcessLog", "APP IS ON FOREGROUND");
            if (!isSocketConnect()) {
                // initNodeJs still checks the login, so a logged-out user stays without a socket.
                initNodeJs();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onAppBackground() {
            // On the next ON_START the closed socket reports not connected, so initNodeJs builds a
            // fresh one.
            disconnect();
            Debug.e("ProcessLog", "APP IS ON BACKGROUND");
        }
    }

}
