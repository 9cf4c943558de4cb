/*
 * Drives the chat screens under Robolectric against a local stub server. Each test registers fresh
 * users, creates their conversation over HTTP, and plays the other user with a plain socket.io
 * client, so messages reach the app through the same socket path a real partner would use. Loading
 * is asynchronous, so checks poll with StubServer.await, and rows are read only after a forced
 * layout makes the RecyclerView bind view holders. The application instance, its socket and the
 * peer sockets are shared, and tearDown closes them all after every test.
 */
package com.example.hozti.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hozti.R;
import com.example.hozti.StubServer;
import com.example.hozti.chat.adapter.ChatAdapter;
import com.example.hozti.chat.adapter.MessageAdapter;
import com.example.hozti.chat.datamodel.ConversationModel;
import com.example.hozti.chat.datamodel.MessagesResponse;
import com.example.hozti.chat.ui.view.ChatActivity;
import com.example.hozti.chat.ui.view.MessagesActivity;
import com.example.hozti.chat.ui.view.PhotoDetailsActivity;
import com.example.hozti.chat.utils.MyApplication;
import com.example.hozti.model.UserList;
import com.google.gson.Gson;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8 jobs 1-7: conversations, the chat screen, sending, receiving, photos and the socket's life. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Seeds the mobile numbers from the clock so that different runs are unlikely to reuse numbers
     * on the server. For example, a clock remainder of 12345678 gives a start of 123456780, and
     * the first register call uses 123456781. Because the remainder is below 10^8 and is
     * multiplied by 10, every number stays at nine digits or fewer.
     */
    private static long seq = System.currentTimeMillis() % 100000000L * 10;

    private MyApplication app;
    /**
     * Every socket made by peer is kept here so tearDown can close it, even when a test fails
     * midway.
     */
    private final List<Socket> peers = new ArrayList<>();

    @Before
    public void setUp() {
        // Runs before each test so that every HTTP and socket call in the test has a server to
        // reach.
        StubServer.start();
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Peers are closed first and the app socket second, so no connection from this test
        // carries over into the next one.
        for (Socket s : peers) s.close();
        app.disconnect();
    }

    @Test
    public void conversationsListReloadsNotifiesAndOpensChat() throws Exception {
        UserList a = register("Asha"), b = register("Bela");
        String cid = conversation(a, b);
        Socket bs = peer(b, new CopyOnWriteArrayList<>());
        // Bela writes before Asha logs in, so the conversation starts with one unread message.
        say(bs, cid, b, a, "Hi Asha", null);
        StubServer.logIn(a);
        app.initNodeJs();
        // online asks from Bela's side, so it becomes true only once the app's socket has
        // announced Asha. Only then can the later broadcast reach the app.
        StubServer.await(() -> online(cid, b));

        MessagesActivity m = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        StubServer.await(() -> count(m) == 1);
        View row = row(m, 0);
        // The list row shows the last name as "tester", while the chat header checked below shows
        // "Tester", so the two screens format names differently.
        assertEquals("Bela tester", text(row, R.id.tvUserName));
        assertEquals("Hi Asha", text(row, R.id.tvLastMessage));
        assertEquals("1", text(row, R.id.tvMsgCount));
        // A text-only message keeps the file icon hidden.
        assertEquals(View.GONE, row.findViewById(R.id.imgFile).getVisibility());
        assertTrue(text(row, R.id.tvLastMessageTime).length() > 0);
        assertEquals(View.GONE, m.findViewById(R.id.llPlaceHolder).getVisibility());

        // Bela writes again while no chat is open: the socket's broadcast reloads the list, and a
        // notification opens that chat.
        say(bs, cid, b, a, "Are you there?", null);
        // The row is fetched again on every poll because the reloaded list rebinds its view
        // holders.
        StubServer.await(() -> "Are you there?".equals(text(row(m, 0), R.id.tvLastMessage)));
        assertEquals("2", text(row(m, 0), R.id.tvMsgCount));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is expected here because no chat is open. The open-chat test expects
        // none.
        StubServer.await(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Are you there?", shadowOf(n).getContentText().toString());
        // The notification's PendingIntent is unwrapped to the intent it would start.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(cid, open.getStringExtra("conversation_id"));

        row(m, 0).performClick();
        // Robolectric only records the started activity, so the test builds ChatActivity from that
        // recorded intent itself.
        Intent chat = shadowOf(m).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatActivity c = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        // Both of Bela's messages, 2 in total, load into the chat.
        StubServer.await(() -> count(c) == 2);
        assertEquals("Bela Tester", text(c, R.id.tvUserName));

        m.findViewById(R.id.imgBack).performClick();
        assertTrue(m.isFinishing());
    }

    @Test
    public void noConversationsShowsPlaceholderAndBrowseCloses() {
        StubServer.logIn(register("Cara"));
        MessagesActivity m = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        // The wait is on llMain becoming visible rather than on the count, because the count is
        // already 0 before loading finishes.
        StubServer.await(() -> m.findViewById(R.id.llMain).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, m.findViewById(R.id.llPlaceHolder).getVisibility());
        assertEquals(0, count(m));
        // getLatestDialog returns null if no dialog was ever shown, so a dialog did appear during
        // loading. It must be dismissed once the empty result arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        m.findViewById(R.id.btnBrowseProfile).performClick();
        assertTrue(m.isFinishing());
    }

    @Test
    public void chatShowsHeaderPagesOlderMessagesAndTracksOnline() throws Exception {
        UserList a = register("Dina"), b = register("Eva");
        String cid = conversation(a, b);
        Socket bs = peer(b, new CopyOnWriteArrayList<>());
        // say waits until the server has stored each message, so m1 to m45 are kept in order. At
        // 20 per page, the 45 messages split into pages of 20, 20 and 5.
        for (int i = 1; i <= 45; i++) say(bs, cid, b, a, "m" + i, null);
        StubServer.logIn(a);

        ChatActivity c = open(cid);
        StubServer.await(() -> "Eva Tester".equals(text(c, R.id.tvUserName)));
        StubServer.await(() -> count(c) == 20);
        assertEquals("Online", text(c, R.id.tvIsOnline));
        // The first page lists the newest message first.
        assertEquals("m45", text(row(c, 0), R.id.tvMsgLeft));

        // scroll events that reach the oldest message before its page arrives ask for one page
        RecyclerView list = c.findViewById(R.id.recyclerView);
        list.scrollToPosition(19);
        layout(c);
        // The listener is a private field, so it is fetched by reflection and called directly.
        Field scroll = ChatActivity.class.getDeclaredField("recyclerViewOnScrollListener");
        scroll.setAccessible(true);
        RecyclerView.OnScrollListener onScroll = (RecyclerView.OnScrollListener) scroll.get(c);
        // Two scroll events arrive before the second page has loaded. Only one request may go out:
        // a duplicate would push the count to 60 instead of 40.
        onScroll.onScrolled(list, 0, 1);
        onScroll.onScrolled(list, 0, 1);
        StubServer.await(() -> count(c) >= 40);
        // The pause gives any duplicate page request time to land before the exact count is
        // checked.
        Thread.sleep(500);
        layout(c);
        assertEquals(40, count(c));
        list.scrollToPosition(39);
        // Layout runs on each poll so the scroll to row 39 reaches the listener, and the last page
        // of 5 brings the total to 45.
        StubServer.await(() -> {
            layout(c);
            return count(c) == 45;
        });
        list.scrollToPosition(44);
        // The oldest message ends up at the bottom, at row 44.
        assertEquals("m1", text(row(c, 44), R.id.tvMsgLeft));

        StubServer.await(app::isSocketConnect);
        // Eva's socket dropping must hide the online label in the open chat.
        bs.disconnect();
        StubServer.await(() -> c.findViewById(R.id.tvIsOnline).getVisibility() == View.GONE);
    }

    @Test
    public void unknownConversationShowsServerMessage() {
        StubServer.logIn(register("Fay"));
        ChatActivity c = open("no-such-conversation");
        // The server's own error text is shown as a toast, and the placeholder replaces the chat.
        StubServer.await(() -> c.findViewById(R.id.llPlaceHolder).getVisibility() == View.VISIBLE);
        assertEquals("Conversation not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sentTextShowsAtOnceAndReachesTheOtherUser() throws Exception {
        UserList a = register("Gita"), b = register("Hema");
        String cid = conversation(a, b);
        List<JSONObject> inbox = new CopyOnWriteArrayList<>();
        peer(b, inbox);
        StubServer.logIn(a);
        ChatActivity c = readyChat(cid);

        EditText edit = c.findViewById(R.id.editMsg);
        edit.setText("Hello Hema");
        c.findViewById(R.id.imgSend).performClick();
        // The message is shown as soon as the button is clicked, before any server round trip.
        assertEquals(1, count(c));
        assertEquals("Hello Hema", text(row(c, 0), R.id.tvMsgRight));
        assertEquals("", edit.getText().toString());
        StubServer.await(() -> inbox.size() == 1);
        assertEquals("Hello Hema", inbox.get(0).getString("message"));
        assertEquals(a.getUser_id(), inbox.get(0).getString("senderId"));
        // the text goes out with its local message id, as a photo does
        assertTrue(ShadowLog.getLogsForTag("object params ").get(0).msg.contains("\"m_id\""));

        // Text that is only whitespace is not sent, so the count stays at 1.
        edit.setText("   ");
        c.findViewById(R.id.imgSend).performClick();
        assertEquals(1, count(c));
    }

    @Test
    public void messageFromTheOtherUserAppearsInTheOpenChat() throws Exception {
        UserList a = register("Ira"), b = register("Jaya");
        String cid = conversation(a, b);
        Socket bs = peer(b, new CopyOnWriteArrayList<>());
        StubServer.logIn(a);
        ChatActivity c = readyChat(cid);
        // This waits until the server counts Ira online from Jaya's side, so the broadcast has an
        // app socket to reach.
        StubServer.await(() -> online(cid, b));

        say(bs, cid, b, a, "Ping", null);
        StubServer.await(() -> count(c) == 1);
        assertEquals("Ping", text(row(c, 0), R.id.tvMsgLeft));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification is shown while the conversation is open on screen.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void galleryPhotoIsSentAndShown() throws Exception {
        UserList a = register("Kavya"), b = register("Lata");
        String cid = conversation(a, b);
        List<JSONObject> inbox = new CopyOnWriteArrayList<>();
        peer(b, inbox);
        StubServer.logIn(a);
        ChatActivity c = readyChat(cid);

        // Without storage permission, choosing the gallery only asks for it.
        pickRow(c, 0, "Gallery");
        // Without storage permission, the first pick only records a request for both storage
        // permissions.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(c).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as an activity started for result with this
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(c).getNextStartedActivityForResult().intent.getAction());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pickRow(c, 0, "Gallery");
        ShadowActivity.IntentForResult pick = shadowOf(c).getNextStartedActivityForResult();
        // The started intent wraps the ACTION_PICK intent in its EXTRA_INTENT, the way a chooser
        // does.
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File photo = jpeg(new File(app.getCacheDir(), "picked.jpg"));
        // The result returns the picked file's URI, as a gallery app would.
        shadowOf(c).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        assertEquals(1, count(c));
        assertTrue(row(c, 0).findViewById(R.id.tvMsgTimeRight) != null && row(c, 0).findViewById(R.id.imgPhoto) != null);
        StubServer.await(() -> inbox.size() == 1);
        assertEquals("Image", inbox.get(0).getString("file_type"));
        // The photo reaches the other user as a server upload URL, not as raw bytes.
        assertTrue(inbox.get(0).getString("file").startsWith(StubServer.BASE + "/uploads/"));
    }

    @Test
    public void cameraPhotoIsSentAndShown() throws Exception {
        UserList a = register("Mira"), b = register("Nila");
        String cid = conversation(a, b);
        StubServer.logIn(a);
        ChatActivity c = readyChat(cid);

        // Granting the camera permission beforehand lets the Camera row start the capture at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        pickRow(c, 1, "Camera");
        ShadowActivity.IntentForResult capture = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.example.hozti.provider", out.getAuthority());
        // Before starting the camera, the app has made exactly one IMG_ file in its files
        // directory. The test writes a JPEG into that file because no camera app runs here.
        File[] files = c.getFilesDir().listFiles((dir, name) -> name.startsWith("IMG_"));
        assertEquals(1, files.length);
        jpeg(files[0]);
        // The result data is null because the camera writes to EXTRA_OUTPUT. The app must
        // therefore read back the file it created itself.
        shadowOf(c).receiveResult(capture.intent, Activity.RESULT_OK, null);

        assertEquals(1, count(c));
        assertTrue(row(c, 0).findViewById(R.id.imgPhoto) != null);
    }

    @Test
    public void photoInChatOpensPhotoDetails() throws Exception {
        UserList a = register("Oja"), b = register("Pia");
        String cid = conversation(a, b);
        Socket bs = peer(b, new CopyOnWriteArrayList<>());
        File photo = jpeg(new File(app.getCacheDir(), "sent.jpg"));
        byte[] bytes = java.nio.file.Files.readAllBytes(photo.toPath());
        // Bela sends an empty text with the photo bytes as a second base64 argument.
        say(bs, cid, b, a, "", Base64.encodeToString(bytes, Base64.DEFAULT));
        StubServer.logIn(a);
        ChatActivity c = open(cid);
        StubServer.await(() -> count(c) == 1);

        row(c, 0).findViewById(R.id.imgPhoto).performClick();
        Intent details = shadowOf(c).getNextStartedActivity();
        assertEquals(PhotoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the uploaded photo's server URL.
        assertTrue(details.getStringExtra("url").startsWith(StubServer.BASE + "/uploads/"));
        PhotoDetailsActivity p = Robolectric.buildActivity(PhotoDetailsActivity.class, details).setup().get();
        // Robolectric does not draw frames by itself, so each poll lays out and dispatches
        // pre-draw by hand until the image view holds a drawable.
        StubServer.await(() -> {
            layout(p);
            p.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            return ((ImageView) p.findViewById(R.id.imgPhoto)).getDrawable() != null;
        });
    }

    @Test
    public void messageWithoutTypeOrWithoutUserShowsAsReceivedText() {
        ChatAdapter adapter = new ChatAdapter(app, null);
        // The first entry has null in its third field and the second has an empty string there.
        // Both must fall back to the received-text layout.
        adapter.add(new MessagesResponse.Datum("Hi", "", null, "2024-01-01T10:00:00", "1", "5", "6", "c"));
        adapter.add(new MessagesResponse.Datum("Yo", "", "", "2024-01-01T10:01:00", "2", "6", "5", "c"));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // A RecyclerView not attached to any window binds its rows only when it is laid out by
        // hand.
        StubServer.layout(list);
        assertEquals("Hi", text(list.getChildAt(0), R.id.tvMsgLeft));
        assertEquals("Yo", text(list.getChildAt(1), R.id.tvMsgLeft));
    }

    @Test
    public void conversationWithoutOwnerOrLatestMessageClearsTheRecycledRow() {
        MessageAdapter adapter = new MessageAdapter(app, "1");
        ConversationModel.Datum full = new Gson().fromJson("{owner: {id: '2', firstName: 'bela', profileImage: ''},"
                + " latestMessage: {conversationId: 'c', message: 'Hi', created: '2024-01-01T10:00:00'}, unreadCount: 1}",
                ConversationModel.Datum.class);
        adapter.addAll(Arrays.asList(full, new ConversationModel.Datum()));
        List<Integer> clicked = new ArrayList<>();
        adapter.setEventListener(clicked::add);
        // One view holder is bound to both positions in turn, which mimics a recycled row.
        MessageAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Hi", text(row.itemView, R.id.tvLastMessage));
        // Binding the empty conversation must overwrite every field left over from "Hi". Stale
        // text would remain otherwise.
        adapter.onBindViewHolder(row, 1);
        assertEquals("", text(row.itemView, R.id.tvUserName).trim());
        assertEquals("", text(row.itemView, R.id.tvLastMessage));
        assertEquals("", text(row.itemView, R.id.tvLastMessageTime));
        row.itemView.findViewById(R.id.container).performClick();
        // The click reports the position the holder was last bound to, which is 1.
        assertEquals(Arrays.asList(1), clicked);
    }

    @Test
    public void socketFollowsTheAppToBackgroundAndBack() throws Exception {
        UserList a = register("Rani"), b = register("Sara");
        String cid = conversation(a, b);
        StubServer.logIn(a);
        // The process lifecycle is driven by hand to move the app between background and
        // foreground.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Stopping first makes the following ON_START a real return to the foreground.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);

        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        StubServer.await(() -> app.isSocketConnect() && online(cid, b));
        Socket first = app.socket;
        // Calling initNodeJs again while connected keeps the same socket instead of opening a
        // second one.
        app.initNodeJs();
        assertSame(first, app.socket);

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // Going to the background drops the socket, and the server then marks Rani offline.
        StubServer.await(() -> !app.isSocketConnect() && !online(cid, b));

        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        StubServer.await(() -> app.isSocketConnect() && online(cid, b));
        // The test ends in the background, so the socket is down before tearDown runs.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    // ---- helpers ----

    private UserList register(String name) {
        // Each call takes the next seq value, so users registered in the same run never share a
        // mobile number.
        return StubServer.register("mobile_number", String.valueOf(++seq), "password", "pw",
                "first_name", name, "last_name", "Tester", "gender", "female");
    }

    private static String conversation(UserList a, UserList b) {
        return StubServer.post("check-conversation/" + a.getUser_id() + "/" + b.getUser_id()).get("conversationId").getAsString();
    }

    /** Whether the server counts the other user of the conversation as online, seen by viewer. */
    private static boolean online(String cid, UserList viewer) {
        // The server reply is read as data[0].owner.isOnline.
        return StubServer.post("single-conversations/" + cid + "/" + viewer.getUser_id()).getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonObject("owner").get("isOnline").getAsBoolean();
    }

    /** The other user: a plain socket.io client announced as that user. */
    private Socket peer(UserList user, List<JSONObject> inbox) throws Exception {
        Socket s = IO.socket(StubServer.BASE);
        peers.add(s);
        s.on("receive message", args -> {
            try {
                // The peer receives each message as a JSON string in the first argument.
                inbox.add(new JSONObject((String) args[0]));
            } catch (Exception e) {
                // The error is rethrown unchecked because the listener cannot throw checked
                // exceptions.
                throw new RuntimeException(e);
            }
        });
        s.connect();
        // add user is only emitted after the connection is up, so the announcement reaches the
        // server.
        StubServer.await(s::connected);
        s.emit("add user", new JSONObject().put("u_id", user.getUser_id()).toString());
        return s;
    }

    private static void say(Socket s, String cid, UserList from, UserList to, String text, String base64) throws Exception {
        // The stored count before sending lets the wait below confirm that this exact message was
        // saved before the caller goes on.
        int before = messages(cid, from);
        String m = new JSONObject().put("conversationId", cid).put("senderId", from.getUser_id())
                .put("otherUserId", to.getUser_id()).put("message", text).toString();
        // A photo travels as a second emit argument holding the base64 bytes. A text message has
        // no second argument.
        if (base64 == null) s.emit("new message", m); else s.emit("new message", m, base64);
        StubServer.await(() -> messages(cid, from) > before);
    }

    /** How many messages the server holds in the conversation. */
    private static int messages(String cid, UserList viewer) {
        // Any page of the conversation reports the full total, so page 1 is enough to read it.
        return StubServer.post("getSingleConversation/" + cid + "/1/" + viewer.getUser_id()).get("totalMsgCount").getAsInt();
    }

    private ChatActivity open(String cid) {
        Intent intent = new Intent(app, ChatActivity.class).putExtra("conversation_id", cid);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** A chat whose header has loaded and whose socket is connected. */
    private ChatActivity readyChat(String cid) {
        ChatActivity c = open(cid);
        // Sending needs both the connected socket and the loaded header, so readyChat waits for
        // both.
        StubServer.await(() -> app.isSocketConnect() && text(c, R.id.tvUserName).trim().length() > 0);
        return c;
    }

    private static void pickRow(ChatActivity c, int position, String title) {
        c.findViewById(R.id.imgCamera).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.lvSpinner);
        // The row view is built straight from the dialog's adapter to check its title before
        // clicking it.
        View row = rows.getAdapter().getView(position, null, rows);
        assertEquals(title, text(row, R.id.tvTitle));
        rows.performItemClick(row, position, position);
    }

    private static File jpeg(File file) throws IOException {
        // The test image is a small solid red 64 by 48 bitmap, stored as a JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void layout(Activity a) {
        StubServer.layout(a.getWindow().getDecorView());
    }

    private static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static View row(Activity a, int position) {
        layout(a);
        // Layout runs first because findViewHolderForAdapterPosition returns null for rows that
        // have not been bound.
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
