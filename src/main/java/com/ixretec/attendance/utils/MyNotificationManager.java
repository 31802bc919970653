/*
 * Builds and posts Android notifications through the system NotificationManager. One kind is a
 * big-picture notification whose image is downloaded from a URL; the other is a plain notification
 * with sound and a red light. Both wrap the caller's Intent in a PendingIntent that opens an
 * activity when the notification is tapped. Both post under the notificationId given to the
 * constructor, so a later call on the same instance replaces the notification already shown. The
 * image download blocks the calling thread until it finishes or fails.
 */
package com.ixretec.attendance.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ixretec.attendance.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyNotificationManager {

    /**
     * These are used only as PendingIntent request codes, not as the posted notification id. Each
     * method has its own code, so the two kinds of notification keep separate PendingIntents.
     */
    public static final int ID_BIG_NOTIFICATION = 234;
    public static final int ID_SMALL_NOTIFICATION = 235;

    private Context mCtx;
    /**
     * This is passed to every notify call from this instance; posting again with the same id
     * replaces the earlier notification instead of adding one.
     */
    public int notificationId;

    public MyNotificationManager(Context mCtx,int notificationId) {
        this.mCtx = mCtx;
        this.notificationId = notificationId;
    }

    //the method will show a big notification with an image
    //parameters are title for message title, message for message text, url of the big image and an intent that will open
    //when you will tap on the notification
    public void showBigNotification(String title, String message, String url, Intent intent) {
        // With FLAG_UPDATE_CURRENT, a later call with the same request code and a matching intent
        // reuses the PendingIntent and overwrites its extras with the new intent's.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        mCtx,
                        ID_BIG_NOTIFICATION,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        // The summary gets the message with HTML markup stripped, while setContentText below gets
        // the raw message string.
        bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
        // getBitmapFromURL returns null on any IO failure or undecodable data, so null is passed
        // here in those cases.
        bigPictureStyle.bigPicture(getBitmapFromURL(url));
        Notification notification;
        notification = new NotificationCompat.Builder(mCtx)
                .setSmallIcon(R.drawable.mail)
                .setTicker(title)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(title)
                .setStyle(bigPictureStyle)
                .setSmallIcon(R.drawable.mail)
                .setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.mail))
                .setContentText(message)
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notification);
    }

    //the method will show a small notification
    //parameters are title for message title, message for message text and an intent that will open
    //when you will tap on the notification
    public void showSmallNotification(String title, String message, Intent intent) {
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        mCtx,
                        ID_SMALL_NOTIFICATION,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        Notification notification;
        notification = new NotificationCompat.Builder(mCtx)
                .setSmallIcon(R.drawable.mail)
                .setTicker(title)
                .setWhen(0)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.mail)
                .setLargeIcon(BitmapFactory.decodeResource(mCtx.getResources(), R.drawable.mail))
                .setContentText(message)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setLights(Color.RED, 1, 1)
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notification);
    }

    //The method will return Bitmap from an image URL
    private Bitmap getBitmapFromURL(String strURL) {
        try {
            // A malformed URL throws MalformedURLException, a subclass of IOException, so it ends
            // in the null return below.
            URL url = new URL(strURL);
            // Firebase Performance wraps the connection so the request is recorded; the cast
            // assumes the URL opens an HTTP or HTTPS connection.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            try {
                connection.setDoInput(true);
                connection.connect();
                // try-with-resources closes the stream before the outer finally disconnects, on
                // both the return path and the exception path.
                try (InputStream input = connection.getInputStream()) {
                    // decodeStream returns null when the bytes are not a decodable image.
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                    return myBitmap;
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Every IOException, whether from connecting, reading or the URL, becomes a null
            // bitmap instead of reaching the caller.
            e.printStackTrace();
            return null;
        }
    }

}
