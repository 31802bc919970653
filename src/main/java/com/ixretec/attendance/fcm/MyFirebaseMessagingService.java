/*
 * Receives Firebase Cloud Messaging events, stores each new registration token in
 * SharedPreference, and posts a system notification for every message that carries a notification
 * payload. For each message, onMessageReceived picks an id, copies title and body into fields,
 * builds the tap PendingIntent in handleNotificationClick, and only then posts through the Oreo or
 * pre-Oreo path. Those last two steps read the fields the earlier steps wrote, so that call order
 * must be kept.
 */
package com.ixretec.attendance.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.notify.NotificationActivity;
import com.ixretec.attendance.utils.SharedPreference;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Fields carry per-message state from onMessageReceived into the helper methods, and the same
     * service instance can handle several messages in turn.
     */
    private NotificationManager notificationManager;
    private PendingIntent notifyPendingIntent;
    private SharedPreference sharedPreference;
    private String title, body;
    private int id;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        sharedPreference = new SharedPreference(getApplication());
        sharedPreference.setNotiToken(s);
        Log.e("Token ", "New token received");
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("onMessageReceived ", "From: " + remoteMessage.getFrom());
        id++;
        Random random = new Random();
        // The value from nextInt(2000) replaces the increment above, so the id is a random number
        // from 0 to 1999. It serves both as the notification id and as the PendingIntent request
        // code, and two messages that draw the same id post under one id, so the later
        // notification replaces the earlier.
        id = random.nextInt(2000);
        // Data-only messages have no notification part, so they post nothing.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        body = remoteMessage.getNotification().getBody();
        title = remoteMessage.getNotification().getTitle();
        handleNotificationClick(remoteMessage);
        // API 26 and later go through OreoNotification. Older versions use NotificationCompat,
        // which ignores the channel id there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sendOreoNotification(remoteMessage);
        } else {
            sendNotification(remoteMessage);
        }

    }

    private void handleNotificationClick(RemoteMessage remoteMessage) {
        Intent notifyIntent = new Intent(this, NotificationActivity.class);
        // NEW_TASK is needed to start an activity from a service context. Together with CLEAR_TASK
        // it clears any existing task before NotificationActivity opens.
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notifyIntent.setAction(Intent.ACTION_MAIN);
        notifyIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        new HandleClickNotification().sendData(getApplicationContext(), notificationManager, id);
        // Using id as the request code keeps each message's PendingIntent distinct. FLAG_IMMUTABLE
        // also satisfies the explicit mutability flag that Android 12 and later require.
        notifyPendingIntent = PendingIntent.getActivity(this, id, notifyIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Log.e("send Intent ", "Intent Send >");
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        // getSystemService can return null, which is why notify is guarded below.
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "ixretecAttendence");
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(body);
        notificationBuilder.setStyle(bigTextStyle);
        // The vibration pattern starts with a delay and then alternates on and off times in
        // milliseconds: wait 100, vibrate 200, pause 300, vibrate 200, pause 400. Auto-cancel
        // removes the notification when it is tapped.
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS).setVibrate(new long[]{100, 200, 300, 200, 400}).setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.ic_launcher).setPriority(3).setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setContentIntent(notifyPendingIntent)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        // This style replaces the one set earlier, so the expanded view shows the body under the
        // normal content title.
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
        if (notificationManager != null) {
            notificationManager.notify(id, notificationBuilder.build());
        }
    }

    private void sendOreoNotification(RemoteMessage remoteMessage) {
        OreoNotification oreoNotification = new OreoNotification(this);
        Notification.Builder builder = oreoNotification.getOreoNotification(title, body, notifyPendingIntent);
        // Keeps the manager in the field, so later messages pass a non-null manager to sendData.
        notificationManager = oreoNotification.getManager();
        oreoNotification.getManager().notify(id, builder.build());
    }

}
