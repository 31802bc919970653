/*
 * Builds the launch intent that opens NotificationActivity from a notification, and keeps a helper
 * that sends a broadcast with a fixed action and then cancels a notification by its id. The
 * messaging service in this package calls sendData for each message it shows.
 */
package com.ixretec.attendance.fcm;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixretec.attendance.activity.notify.NotificationActivity;

 class HandleClickNotification {
    static final int BROADCAST_ID = 1;
    private static final String BROADCAST_ACTION = "com.permaconn.notification_broadcast";
    private Intent intent;
    private Activity currentActivity;

    Intent sendData(Context context, NotificationManager notificationManager, int id) {
         intent = new Intent(context, NotificationActivity.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         // A timestamp action makes each built intent unequal under Intent.filterEquals, so
         // PendingIntents made from two such intents are not merged.
         intent.setAction(Long.toString(System.currentTimeMillis()));
        return intent;
    }

    private void sendBroadcast(Context context, NotificationManager manager, int id) {
        Intent intent = new Intent(BROADCAST_ACTION);
        context.sendBroadcast(intent);
        if (manager != null) {
            cancelNotification(manager, id);
        }
    }

    private static void cancelNotification(NotificationManager manager, int id) {
        if (manager != null) {
            manager.cancel(id);
        }
    }


}
