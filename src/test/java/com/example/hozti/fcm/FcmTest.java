/*
 * Drives the app's Firebase messaging, instance-ID and job services under Robolectric, then checks
 * what they leave behind: notifications in the shadow NotificationManager, lines read back through
 * ShadowLog, and replies from StubServer. With no socket connection, a push should post one
 * notification per chat, and each notification's content intent opens ChatActivity with that
 * chat's id. With a connected socket, a push posts nothing. Tests that need a session call logIn
 * first, which starts StubServer, registers a fresh user and stores it as the logged-in user.
 */
package com.example.hozti.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.hozti.StubServer;
import com.example.hozti.chat.ui.view.ChatActivity;
import com.example.hozti.chat.utils.MyApplication;
import com.example.hozti.model.UserList;
import com.firebase.jobdispatcher.JobParameters;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FcmTest {

    /**
     * Cast to MyApplication so the socket test can call initNodeJs, isSocketConnect and
     * disconnect; the NotificationManager is read through shadowOf to list every posted
     * notification.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Puts title, body and conversationId into the data bundle; the tests tie these three values
     * to the notification's title, its text and the conversation_id extra of the intent it opens.
     */
    private static RemoteMessage message(String title, String body, String conversationId) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("body", body);
        data.putString("conversationId", conversationId);
        return new RemoteMessage(data);
    }

    /** Registers a user on the stand-in server and stores it as the logged-in session. */
    private String logIn() {
        StubServer.start();
        // The mobile number is "9" followed by System.nanoTime() modulo 10^9, so it changes with
        // time and repeated runs register different numbers.
        UserList user = StubServer.register("mobile_number", "9" + System.nanoTime() % 1000000000L,
                "password", "secret", "first_name", "Asha");
        StubServer.logIn(user);
        return user.getUser_id();
    }

    @Test
    public void pushWhileSocketIsDownPostsNotificationOpeningThatChat() throws Exception {
        // This test never logs in or calls initNodeJs, so the socket is down when the pushes
        // arrive.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message("Asha", "Hello there", "c42"));

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Asha", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello there", n.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent recovers the Intent wrapped by the PendingIntent, so its target component
        // and conversation_id extra can be checked.
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("c42", opens.getStringExtra("conversation_id"));

        // a push for another chat keeps the first notification opening its own chat
        Thread.sleep(5);
        service.onMessageReceived(message("Bela", "Hi", "c43"));
        posted = shadowOf(notifications).getAllNotifications();
        assertEquals(2, posted.size());
        // Each title is mapped back to its chat (Asha gives c42, anything else c43), so the check
        // holds in whatever order getAllNotifications returns them.
        for (Notification each : posted) {
            String chat = "Asha".equals(each.extras.getString(Notification.EXTRA_TITLE)) ? "c42" : "c43";
            assertEquals(chat, shadowOf(each.contentIntent).getSavedIntent().getStringExtra("conversation_id"));
        }
    }

    @Test
    public void pushWhileSocketIsConnectedPostsNothing() {
        logIn();
        app.initNodeJs();
        // Blocks until isSocketConnect() is true; the disconnect in finally closes the socket even
        // when the assertion fails.
        StubServer.await(app::isSocketConnect);
        try {
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                    .onMessageReceived(message("Asha", "Hello there", "c42"));
            assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        } finally {
            app.disconnect();
        }
    }

    @Test
    public void newTokenIsStoredOnServerForLoggedInUser() {
        logIn();
        // Runs with a session stored by logIn, so the token is expected to reach the server for
        // that user; the wait below polls the sendRegistrationToServer log tag.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-abc");
        // The server answers 200 only after keeping the token against the user; 404 for no such user.
        StubServer.await(() -> logged("sendRegistrationToServer", "\"status\":200"));
    }

    @Test
    public void tokenRefreshLogsTheDeviceToken() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        // The token is read after onTokenRefresh and must appear in the logged "Refreshed token: "
        // line.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        assertTrue(logged("MyFirebaseIIDService", "Refreshed token: " + token));
    }

    @Test
    public void jobServiceAnswersItsJobAsFinished() {
        MyJobService service = Robolectric.buildService(MyJobService.class).create().get();
        // JobParameters is written as a lambda, so its one abstract method returns "sync-chat",
        // and that text is expected in MyJobService's log.
        JobParameters job = () -> "sync-chat";
        // false from onStartJob means no work is still running; false from onStopJob asks for no
        // retry.
        assertFalse(service.onStartJob(job));
        assertTrue(logged("MyJobService", "sync-chat"));
        assertFalse(service.onStopJob(job));
    }

    /**
     * Searches every log item under the tag for the substring; returns false when nothing was
     * logged under that tag.
     */
    private static boolean logged(String tag, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) return true;
        }
        return false;
    }
}
