/*
 * Posts chat notifications that open ChatActivity for a conversation. generateNotification builds
 * a PendingIntent, creates the notification channel on API 26 and later, and posts under the given
 * id or a clock-derived one. handleNotification turns push data into such a notification, but only
 * while MyApplication's socket is not connected. While it is connected, MyApplication's own
 * message listener posts the notification instead.
 */
package com.example.hozti.chat.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.example.hozti.R;
import com.example.hozti.chat.ui.view.ChatActivity;

import java.util.Date;
import java.util.Map;

public class NotificationUtils {

    /**
     * A new notification with an existing notificationId replaces the old one.
     */
    public static void generateNotification(Context context, int notificationId, Intent intent, String title, String message, String tag) {
        Debug.e("", "generateNotification: title" + title);
        Debug.e("", "generateNotification: message" + message);

        // -1 asks for a new id from the current time in milliseconds. Date.hashCode folds the
        // 64-bit time into an int and abs drops the sign. Two calls in the same millisecond share
        // an id, so the later replaces the earlier.
        if (notificationId == -1) {
            notificationId = Math.abs(new Date().hashCode());
        }
        String channelId = context.getString(R.string.default_notification_channel_id);


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        // REORDER_TO_FRONT brings an existing ChatActivity to the front instead of stacking
        // another. It is set before the PendingIntent is created, so the flag is captured in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The notification id is the request code, so each notification keeps its own
        // PendingIntent and opens its own conversation.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        context,
                        notificationId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher_foreground);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        notificationBuilder.setContentIntent(resultPendingIntent);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        notificationBuilder.setContentText(message);
        // Vibration and high priority take effect below API 26; from API 26 the channel's
        // importance governs instead.
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);


        // Creating a channel whose id already exists does not reset its importance or other
        // settings the user changed, so this runs on every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Channel human readable title", importance);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // MyApplication passes "CHAT_NEW_MESSAGE", which groups chat messages under one key.
            // handleNotification passes null, which leaves the notification ungrouped.
            notificationBuilder.setGroup(tag);
            notificationBuilder.setGroupSummary(false);
        }


        notificationManager.notify(notificationId, notificationBuilder.build());

    }


    /**
     * Null data posts nothing. A missing "title", "body" or "conversationId" key yields null, and
     * a notification is still posted with no text or conversation id. The cast requires the app's
     * Application class to be MyApplication; otherwise the ClassCastException is caught and
     * nothing is posted.
     */
    public static void handleNotification(Map<String, String> data, Bundle bundle, Context context) {
        if (data != null) {
            String message = null;
            String title = null;
            try {
                title = data.get("title");
                message = data.get("body");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String conversation_id = data.get("conversationId");
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra(Constant.conversationID, conversation_id);
                if (!((MyApplication) context.getApplicationContext()).isSocketConnect()) {
                    NotificationUtils.generateNotification(context.getApplicationContext(), -1, intent, title, message, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
