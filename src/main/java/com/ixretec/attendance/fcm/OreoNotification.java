package com.ixretec.attendance.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.ixretec.attendance.R;

/**
 * Builds push notifications for Android 8.0 and later, which need a notification channel.
 */
public class OreoNotification extends ContextWrapper {

    private static final String CHANNEL_ID = "ixretecAttendence";
    private static final String CHANNEL_NAME = "Attendance notifications";

    private NotificationManager notificationManager;

    public OreoNotification(Context base) {
        super(base);
    }

    /**
     * The notification manager; on Android 8.0 and later the app's channel is created with it
     * first.
     */
    public NotificationManager getManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(true);
                notificationManager.createNotificationChannel(channel);
            }
        }
        return notificationManager;
    }

    /**
     * A notification on the app's channel that shows title and body (expanded in full), opens
     * pendingIntent when tapped and then goes away. Android 8.0 and later only.
     */
    public Notification.Builder getOreoNotification(String title, String body, PendingIntent pendingIntent) {
        getManager();
        return new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new Notification.BigTextStyle().bigText(body))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
    }
}
