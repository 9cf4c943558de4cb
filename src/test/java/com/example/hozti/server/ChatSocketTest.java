package com.example.hozti.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.hozti.StubServer;
import com.example.hozti.chat.datamodel.ConversationModel;
import com.example.hozti.chat.datamodel.MessagesResponse;
import com.example.hozti.chat.utils.Constant;
import com.example.hozti.chat.utils.MyApplication;
import com.example.hozti.model.UserList;
import com.example.hozti.retrofit.APIClient;
import com.example.hozti.retrofit.APIInterface;
import com.example.hozti.retrofit.response.ListResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's chat socket, pointed at the stand-in by hozti.chat.url: presence and a message from the other user. */
@RunWith(RobolectricTestRunner.class)
public class ChatSocketTest {

    private static UserList register(String mobile, String name) {
        ListResponse<UserList> r = new Gson().fromJson(StubServer.register("mobile_number", mobile, "password", "pw",
                "first_name", name), new TypeToken<ListResponse<UserList>>() { }.getType());
        return r.getResultData().get(0);
    }

    @Test
    public void loggedInAppGoesOnlineAndReceivesTheOtherUsersMessage() throws Exception {
        StubServer.start();
        String stamp = String.valueOf(System.nanoTime());
        UserList me = register("m" + stamp, "Me"), other = register("o" + stamp, "Other");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.sessionManager.storeLogin(me);
        app.sessionManager.setIsLogin(true);
        List<String> received = new CopyOnWriteArrayList<>();
        IntentFilter filter = new IntentFilter(Constant.NODE_CHAT);
        filter.addAction(Constant.USER_ONLINE);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction() + " " + intent.getStringExtra("data"));
            }
        }, filter);
        APIInterface api = APIClient.getClient().create(APIInterface.class);
        String cid = api.checkConversation(other.getUser_id(), me.getUser_id()).execute().body().conversationId;

        app.initNodeJs();
        // The other side of the conversation sees this user as online once the app's socket said "add user".
        StubServer.await(() -> {
            try {
                return api.getSingleConversation(cid, other.getUser_id()).execute().body().data.get(0).owner.isOnline;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        Socket peer = IO.socket(StubServer.BASE).connect();
        StubServer.await(peer::connected);
        peer.emit("add user", new JSONObject().put("u_id", other.getUser_id()).toString());
        StubServer.await(() -> received.stream().anyMatch(s -> s.startsWith(Constant.USER_ONLINE) && s.contains(other.getUser_id())));
        peer.emit("new message", new JSONObject().put("conversationId", cid).put("senderId", other.getUser_id())
                .put("otherUserId", me.getUser_id()).put("type", "TEXT").put("message", "hello " + stamp).toString());
        StubServer.await(() -> received.stream().anyMatch(s -> s.startsWith(Constant.NODE_CHAT + " ") && s.contains("hello " + stamp)));
        peer.close();

        ConversationModel.Datum row = api.getConversations(me.getUser_id()).execute().body().data.get(0);
        assertEquals(other.getUser_id(), row.owner.id);
        assertEquals("hello " + stamp, row.latestMessage.message);
        assertEquals(1, row.unreadCount);
        MessagesResponse page = api.getChat(cid, 1, me.getUser_id()).execute().body();
        assertEquals(1, page.totalMsgCount);
        assertEquals(other.getUser_id(), page.data.get(0).senderId);
        assertEquals(0, api.getConversations(me.getUser_id()).execute().body().data.get(0).unreadCount);
        assertTrue(app.isSocketConnect());
        app.disconnect();
    }
}
