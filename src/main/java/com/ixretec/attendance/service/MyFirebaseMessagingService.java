/*
 * Handles Firebase Cloud Messaging callbacks: new registration tokens are stored in shared
 * preferences, and data messages are parsed, saved as a notification record and shown to the user.
 * onMessageReceived turns the data map's string form into JSON for sendPushNotification, which
 * reads data.title, data.message and data.image, saves a NotificationDetailVO flagged N, and shows
 * a small or big notification that opens HomeActivity on the notification history screen. When an
 * image URL is given, getBitmapFromURL downloads it and saveToInternalStorage writes it as a JPEG
 * under the external storage directory, and that file path is attached to the record.
 */
package com.ixretec.attendance.service;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.MyNotificationManager;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.NotificationDetailVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        IxretecLogger.d(TAG, "Refreshed token");
        // Saving reg id to shared preferences
        storeToken(s);
    }

    private void storeToken(String token) {
        //saving the token on shared preferences
        PacificCustomLog.error("tokenstore", "token received");
        // Overwrites any previous token, so preferences hold the most recent one passed to
        // onNewToken.
        new SharedPreference(this).setGcmregistrationid(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PacificCustomLog.error("remotemessage", String.valueOf(remoteMessage.getData().toString()));
        // Messages with an empty data map are ignored here.
        if (remoteMessage.getData().size() > 0) {
            IxretecLogger.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
            try {
                // The data map's toString output is parsed as JSON, and sendPushNotification then
                // looks for a nested data object inside it; any parse failure is only logged.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                sendPushNotification(json);
            } catch (Exception e) {
                IxretecLogger.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    //this method will display the notification
    //We are passing the JSONObject that is received from
    //firebase cloud messaging
    private void sendPushNotification(JSONObject json) {
        //optionally we can display the json into log
        IxretecLogger.e(TAG, "Notification JSON " + json.toString());
        try {
            //getting the json data
            JSONObject data = json.getJSONObject("data");
            //parsing json data
            String title = data.getString("title");
            // Title, message and image are all required; a missing key throws JSONException, and
            // no record is saved or notification shown.
            String message = data.getString("message");
            String picture = data.getString("image");

            Random random = new Random();
            // The random value 0 to 999 is used both as the stored notification id and as the id
            // given to MyNotificationManager, so two messages drawing the same value share an id.
            int m = random.nextInt(1000);
            NotificationDetailVO detailVO = new NotificationDetailVO(getApplicationContext());
            detailVO.settitle(title);
            detailVO.setmessage(message);
            detailVO.setnotificationID(String.valueOf(m));
            detailVO.setsourcefrom("SOURCENOTIFICATIONCRM");
            detailVO.setTime(DateUtil.getCurrentDateTimeddMMMYYYY());
            // Only the literal text null marks a message without an image; any other value is
            // treated as a URL to download.
            if (!picture.equals("null")) {
                Bitmap bitmap = getBitmapFromURL(picture);
                // If the download fails the bitmap is null, compress throws inside
                // saveToInternalStorage, which logs it and returns null, so the record is saved
                // with a null image path.
                String bitpath = saveToInternalStorage(bitmap);
                detailVO.setNotificationimage(bitpath);
            }
            detailVO.setIsSync("N");
            detailVO.save();
            //creating MyNotificationManager object
            MyNotificationManager mNotificationManager = new MyNotificationManager(getApplicationContext(), m);

            Intent pendingIntent = new Intent(getApplicationContext(), HomeActivity.class);
            // Tapping the notification opens HomeActivity with fragmentname set to the
            // notification history screen.
            pendingIntent.putExtra("fragmentname", "NOTIFICATION HISTORY");
            if (picture.equals("null")) {
                // The big style is used only when an image is given, and it receives the original
                // URL, not the saved file path.
                mNotificationManager.showSmallNotification(title, message, pendingIntent);


            } else {
                //if there is an image
                //displaying big notification
                mNotificationManager.showBigNotification(title, message, picture, pendingIntent);
            }


        } catch (JSONException e) {
            IxretecLogger.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            IxretecLogger.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * Returns null on any IOException, and a response that is not an image also decodes to null;
     * the stream and connection are closed in nested finally blocks even when decoding fails, and
     * the connection is wrapped by Firebase Performance so the request is traced.
     */
    private Bitmap getBitmapFromURL(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                    return myBitmap;
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }

        } catch (IOException e) {
            e.printStackTrace();

            return null;

        }
    }

    /**
     * Writes to a PeregrineImages folder under the external storage directory and returns the file
     * path, or null if any step fails.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        FileOutputStream fos = null;
        String path = null;
        try {
            String ddirectory = Environment.getExternalStorageDirectory().toString();
            File imagesfolder = new File(ddirectory + "/" + "PeregrineImages");
            imagesfolder.mkdirs();
            int n = new Random().nextInt(10000);
            SharedPreference preference = new SharedPreference(MyFirebaseMessagingService.this);
            // For example, user id 42 and n = 317 give 42_peregrine317.jpg; n ranges from 0 to
            // 9999, and an existing file with the same name is deleted and replaced.
            String fileName = preference.getUserId() + "_" + "peregrine" + n + ".jpg";
            File file = new File(imagesfolder, fileName);
            if (file.exists()) {
                file.delete();
            }
            try {
                fos = new FileOutputStream(file);
                // Use the compress method on the BitMap object to write image to the OutputStream
                // Writing the bitmap to the output stream
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
                // Set only after the write and close succeed, so any failure leaves the returned
                // path null.
                path = imagesfolder + "/" + fileName;

            } catch (Exception e) {
                PacificCustomLog.error(e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        PacificCustomLog.error(e);
                    }
                }
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
            PacificCustomLog.debug("cameraproblem ", String.valueOf(e));
        }
        return path;
    }
}
