/*
 * Turns incoming push broadcasts into app actions. onReceive reads the extras and picks one of
 * three paths. With "IMAGE_KEY" it hands the "IMAGE_URL" value and the "mp_message" text to
 * DownloadImage, which fetches the picture off the main thread and posts a big-picture
 * notification. With an "action" of "SYNC_DATA" it starts UploadDataServerService, and otherwise
 * it posts a plain text notification. onReceive sets the context field that both notification
 * paths use; both post with id 0, so each new notification replaces the previous one.
 */
package com.ixretec.attendance.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.serversync.UploadDataServerService;
import com.ixretec.attendance.utils.PacificCustomLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class MixpanelReceiver extends BroadcastReceiver {

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle notificationBundle = intent.getExtras();
        String message = notificationBundle.getString("mp_message");
        String customMessage = message;
        this.context = context;
        if (notificationBundle.containsKey("IMAGE_KEY")) {
            String imageUrl = notificationBundle.getString("IMAGE_URL");
            PacificCustomLog.error("image url", imageUrl);
            new DownloadImage().execute(imageUrl, customMessage);
        } else if (notificationBundle.containsKey("action")) {
            String action = notificationBundle.getString("action");
            if ("SYNC_DATA".equals(action)) {
                Intent i = new Intent(context, UploadDataServerService.class);
                context.startService(i);
            }
        } else {
            simpleNotification(customMessage);
        }

    }

    /**
     * Tapping the notification opens HomeActivity; SINGLE_TOP with CLEAR_TOP reuses an existing
     * instance instead of stacking a new one, and FLAG_AUTO_CANCEL removes the notification once
     * tapped.
     */
    private void simpleNotification(String customMessage) {
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, HomeActivity.class);

        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT gives one shared PendingIntent whose extras are
        // refreshed on each post.
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle("Attendance App")
                .setContentText(customMessage)
                .setContentIntent(intent).setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(when).build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(0, notification);
    }

    /**
     * Both the download and the notification post run in doInBackground; onPostExecute adds
     * nothing, so the returned bitmap goes no further.
     */
    public class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        Bitmap message_bitmap = null;

        @Override
        protected void onPostExecute(Bitmap img) {
            super.onPostExecute(img);

        }

        @Override
        protected Bitmap doInBackground(String... params) {

            try {
                // params[0] is the image URL and params[1] the message text, in the order
                // onReceive passes them to execute.
                URL ulrn = new URL(params[0]);
                // The connection is wrapped for Firebase Performance monitoring before use.
                // Try-with-resources closes the stream, and finally disconnects the connection
                // even when decoding fails.
                URLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(ulrn.openConnection());
                HttpURLConnection con = (HttpURLConnection) conn;
                con.setDoInput(true);
                con.connect();
                try (InputStream input = con.getInputStream()) {
                    message_bitmap = BitmapFactory.decodeStream(input);
                } finally {
                    con.disconnect();
                }
                // Logs the bitmap's bytes per row as text; a null bitmap from an undecodable
                // stream throws here and skips the notification.
                byte[] b = Integer.toString(message_bitmap.getRowBytes()).getBytes();
                PacificCustomLog.error("image size", new String(b));
                long when = System.currentTimeMillis();
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Intent i = new Intent(context, HomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Same HomeActivity target as the plain notification, but as an immutable
                // PendingIntent.
                PendingIntent notificationIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
                Notification notification = new NotificationCompat.Builder(context)
                        .setContentTitle("Company App")
                        .setContentText(params[1])
                        .setContentIntent(notificationIntent)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setWhen(when)
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(message_bitmap)).build();

                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                notificationManager.notify(0, notification);
            } catch (Exception e) {

                // Any failure in download, decoding or posting is printed, and the method returns
                // whatever bitmap was decoded, possibly null.
                e.printStackTrace();
            }
            return message_bitmap;
        }
    }
}
