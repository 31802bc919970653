/*
 * Static helpers for an attendance app, covering location tracking, notifications, images, dates,
 * a monthly attendance calendar and local data wipes. checkLocationServiceAndStart checks for a
 * logged-in user and an open punch-in, asks GpsUtils about GPS through isGpsAvailable, and in that
 * callback starts CioMasterService with intervals taken from UserMasterVO. sendCheckInBroadcast
 * notifies a receiver and starts a location-saving service; for an entry event it goes on to
 * startFloatingService, which may show the overlay-permission dialog from
 * checkForOverDrawPermission. fillAttendanceDataInCalender requests the current month through
 * AsyncRequest, parses the reply on a worker thread and hands the days to fillCalendar on the UI
 * thread. checkLoginTimeAndLogout deletes the entity tables and then calls clearAllData, which
 * drops and recreates the Sugar ORM schema and empties SharedPreference.
 */
package com.ixretec.attendance.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.google.android.gms.common.util.IOUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orm.SchemaGenerator;
import com.orm.SugarContext;
import com.orm.SugarDb;
import com.ixretec.attendance.R;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.main.PeregrineApplication;
import com.ixretec.attendance.service.CioMasterService;
import com.ixretec.attendance.service.MastersSyncService;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.AttendanceModel;
import com.ixretec.attendance.vo.CioMasterVO;
import com.ixretec.attendance.vo.ReferenceMasterVO;
import com.ixretec.attendance.vo.RoasterVO;
import com.ixretec.attendance.vo.ShiftTiming;
import com.ixretec.attendance.vo.UserMasterVO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class MethodUtils {

    /**
     * Acts only when a view in the activity holds focus, because hiding the keyboard needs that
     * view's window token; with nothing focused the method does nothing.
     */
    public void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns the first address line of the geocoder's best match for the coordinates. It returns
     * an empty string when there is no network or no match, and also after an IOException, which
     * is logged rather than thrown.
     */
    public static String convertLatLongIntoAdress(Context context, double lat, double lon) {
        String address = "";
        // Returns before any Geocoder lookup is tried, so callers offline get "" at once.
        if (!isNetworkAvailable(context))
            return address;
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(context);
        try {
            if (geocoder.getFromLocation(lat, lon, 1) != null) {
                addresses = geocoder.getFromLocation(lat, lon, 1);
                if (addresses != null && addresses.size() > 0) {
                    address = addresses.get(0).getAddressLine(0);
                }
            }
        } catch (IOException e) {
            PacificCustomLog.error(e);
        }
        return address;
    }

    /**
     * A null context gives false instead of throwing; otherwise the device counts as online only
     * if an active network exists and reports itself connected.
     */
    public static boolean isNetworkAvailable(final Context context) {
        if (context == null)
            return false;
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Location.distanceTo returns the distance in metres as a float, widened here to double; the
     * provider strings given to Location are labels only and do not affect the result.
     */
    public static double measureDistanceBtwLocations(double slat, double slong, double destLat, double destLong) {
        Location startPoint = new Location("current_location");
        startPoint.setLatitude(slat);
        startPoint.setLongitude(slong);

        Location endPoint = new Location("dest_location");
        endPoint.setLatitude(destLat);
        endPoint.setLongitude(destLong);

        double distance = startPoint.distanceTo(endPoint);

        return distance;
    }

    /**
     * Decodes the file, re-encodes it as JPEG at quality 70 whatever its original format, and
     * returns Base64 with DEFAULT flags, which wraps the output with line breaks. A null or empty
     * path returns "".
     */
    public static String convertImagePathIntoBase64(String path) {
        if (TextUtils.isEmpty(path))
            return "";
        Bitmap bm = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 70, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();
        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone into epoch milliseconds.
     * Empty or unparsable input returns 0, so callers cannot tell a bad string from the epoch
     * itself.
     */
    public static Long convertDateIntoTimestamp(String strDate) {
        if (TextUtils.isEmpty(strDate))
            return 0L;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = null;
        try {
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
        return date.getTime();
    }

    /**
     * The pattern "dd-MMM-yyyy h:mm" expects English month abbreviations and has no AM/PM or zone
     * field, so the default time zone applies. parse(String) ignores any text after the minutes;
     * empty or unparsable input gives 0.
     */
    public static Long convertDD_MMM_YYYY_HH_MM_Z_IntoTimestamp(String strDate) {
        if (TextUtils.isEmpty(strDate))
            return 0L;
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy h:mm", Locale.ENGLISH);
        Date date = null;
        try {
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
        return date.getTime();
    }

    /**
     * Renders epoch milliseconds as dd/MM/yyyy in the default time zone; the English locale only
     * chooses the Calendar instance.
     */
    public static String convertTimestampIntoDate(long timeStamp) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timeStamp);
        return DateFormat.format("dd/MM/yyyy", calendar).toString();
    }

    /**
     * Renders the time on a 12-hour clock with an AM/PM marker, e.g. a time of 14:05 gives "02:05
     * PM".
     */
    public static String convertTimestampIntoTime(long timeStamp) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timeStamp);
        return DateFormat.format("hh:mm aa", calendar).toString();
    }

    /**
     * Returns null when there is no telephony service or when the call throws, since any exception
     * is swallowed; callers must handle null.
     */
    public static String getDeviceId(Context context) {
        String identifier = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null)
                identifier = tm.getDeviceId();
        } catch (Exception ignored) {
        }
        return identifier;
    }

    /**
     * Compares the fully qualified class name against each entry from
     * ActivityManager.getRunningServices and stops at the first match, logging which branch was
     * taken.
     */
    public static boolean checkIsServiceRunning(Context context, Class<?> serviceClass) {
        boolean serviceRunning = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                serviceRunning = true;
                PacificCustomLog.debug("isServiceRunning",
                        service.service.getClassName() + " running");
                return serviceRunning;
            }
        }
        PacificCustomLog.debug("isServiceRunning", "Service not running " + serviceClass.getName());
        return serviceRunning;
    }

    /**
     * true only means that the GPS check was handed off, not that the service started. The service
     * start happens later in the callback, where exceptions are swallowed.
     */
    public static boolean checkLocationServiceAndStart(Activity activity) {
        try {
            //  Preventing to getting access when user is not logged in
            if (TextUtils.isEmpty(new SharedPreference(activity).getUserId()))
                return false;

            // Only track location while the latest punch-in has no punch-out
            List<AttendanceHistoryVO> arrayList = AttendanceHistoryVO.find(AttendanceHistoryVO.class,
                    "source = ? ORDER BY id DESC", "PUNCH-IN");
            // No punch-in row at all means the user has not punched in, so no tracking is started.
            if (arrayList.size() == 0)
                return false;
            // Rows are ordered by id descending, so index 0 is the latest punch-in; an out time
            // there means the shift is closed.
            if (arrayList.get(0).getOutTime() != null)
                return false;

            // The lambda runs once GpsUtils reports the GPS state, possibly after the user answers
            // a system prompt, so everything below runs later than the return.
            isGpsAvailable(activity, isEnabled -> {
                try {
                    if (!isEnabled) {

                        // A dialog needs a live activity window, so a toast is used when the
                        // activity is both finishing and destroyed.
                        if (activity.isFinishing() && activity.isDestroyed()) {
                            Toast.makeText(activity, "Please check your GPS Settings", Toast.LENGTH_LONG).show();
                        } else {
                            new AlertDialog.Builder(activity)
                                    .setTitle("Please turn on GPS")
                                    .setMessage("Please check your GPS Settings")
                                    .setPositiveButton("Ok", null).create().show();
                        }
                    } else if (!MethodUtils.checkIsServiceRunning(activity, CioMasterService.class)) {
                        List<UserMasterVO> masterVOS = UserMasterVO.listAll(UserMasterVO.class);
                        long receiveLocationInterval, fetchInterval;
                        if (masterVOS.size() > 0) {
                            // location_refresh is read as minutes; e.g. "15" gives 15 * 60 * 1000
                            // = 900000 ms. A non-numeric value throws, the catch below swallows
                            // it, and no service is started.
                            receiveLocationInterval = Long.parseLong(masterVOS.get(0).getLocation_refresh())
                                    * 60 * 1000;
                        } else {
                            // With no user master row the receive interval defaults to 30 minutes,
                            // 1800000 ms.
                            receiveLocationInterval = 30 * 60 * 1000;
                        }
                        // In the foreground locations are fetched every minute (60000 ms); in the
                        // background the fetch interval equals the receive interval, e.g. 900000
                        // ms for "15".
                        if (PeregrineApplication.isIsForeGround()) {
                            fetchInterval = 1 * 60 * 1000;
                        } else {
                            fetchInterval = receiveLocationInterval;
                        }
                        PacificCustomLog.debug("PEREGRINE", "Entry time limit" + receiveLocationInterval + " -- " + fetchInterval);

                        Intent intent = new Intent(activity, CioMasterService.class);
                        intent.putExtra("receive_location_interval", receiveLocationInterval);
                        intent.putExtra("fetch_location_interval", fetchInterval);
                        intent.putExtra("location_priority", 102);

                        // From Android O a service started from the background must go through
                        // startForegroundService, and the service then has to call startForeground
                        // promptly or the system stops it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ContextCompat.startForegroundService(activity.getApplicationContext(), intent);
                        } else {
                            activity.startService(intent);
                        }
                    }
                } catch (Exception ignored) {
                }
            });
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    public static void isGpsAvailable(final Activity activity, final GpsUtils.onGpsListener listener) {
        //turn on gps
        GpsUtils gpsUtils = new GpsUtils(activity);
        gpsUtils.turnGPSOn(listener);
    }

    /**
     * Sends the event to the CioNotification receiver and starts SaveStaffLocation as a service
     * with the position and accuracy. The return value is the overlay-permission result for "Enter
     * Into" events and true for all others.
     */
    public static boolean sendCheckInBroadcast(Activity activity, double latitude, double longitude,
                                               float accuracy, String event, String name, String geofenceId,
                                               String login, float locationProviderCode) {

        //Initializing Broadcast service for on entry/exit geofence
        Intent intent = new Intent("com.ixretec.connect.ACTION_RECEIVE_GEOFENCE");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Setting a component makes the intent explicit, so only this package's CioNotification
        // receiver gets it.
        intent.setComponent(new ComponentName(activity.getPackageName(), "com.ixretec.attendance.receiver.CioNotification"));
        intent.putExtra("event", event);
        try {
            intent.putExtra("name", name);
            intent.putExtra("geoId", geofenceId);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            intent.putExtra("login", login);
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
        activity.sendBroadcast(intent);

        //Initializing service for storing staff location
        Intent intent1 = new Intent("com.ixretec.connect.ACTION_SAVE_STAFF_LOCATION");
        // The same explicit component approach starts SaveStaffLocation directly as a service,
        // with no intent resolution.
        intent1.setComponent(new ComponentName(activity.getPackageName(), "com.ixretec.attendance.receiver.SaveStaffLocation"));
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent1.putExtra("latitude", latitude);
        intent1.putExtra("longitude", longitude);
        intent1.putExtra("accuracy", accuracy);
        intent1.putExtra("locationprovider", locationProviderCode);
        intent1.putExtra("name", name);

        // Same version split as above: from O this service must promote itself to the foreground
        // after the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(activity.getApplicationContext(), intent1);
        } else {
            activity.startService(intent1);
        }
        PacificCustomLog.debug("PEREGRINE", "BroadCast service send");

        // Only an entry event leads to the overlay-permission check; exits and other events end
        // with true.
        if ("Enter Into".equals(event)) {
            return startFloatingService(activity, geofenceId);
        }
        return true;
    }

    /**
     * From API 23 ContextCompat resolves the color; older versions use Resources.getColor, which
     * on those versions returns the same value without theme support.
     */
    public static int getColor(Context context, int id) {

        if (Build.VERSION.SDK_INT >= 23) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * Builds a notification and, on Android O and later, registers its channel on every call;
     * re-creating an existing channel id does not change its importance. Any exception makes the
     * method return null, so callers must check before posting or using it for startForeground.
     */
    public static Notification getNotification(Context context, String title, String message,
                                               boolean onGoing, boolean autoCancel, String notificationChannelName,
                                               String notificationChannelId, String notificationChannelDescription,
                                               int importance, PendingIntent pendingIntent, int imgResourceId) {

        try {
            NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

            // The fallback id is applied before both the channel and the builder use it, so the
            // notification always names a channel that this method just registered on O and later.
            if (TextUtils.isEmpty(notificationChannelId))
                notificationChannelId = "Default_Peregrine";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                if (TextUtils.isEmpty(notificationChannelName))
                    notificationChannelName = "Default";
                NotificationChannel channel = new NotificationChannel(notificationChannelId,
                        notificationChannelName, importance);
                if (!TextUtils.isEmpty(notificationChannelDescription))
                    channel.setDescription(notificationChannelDescription);

                if (null != notificationManager) {
                    try {
                        notificationManager.createNotificationChannel(channel);
                    } catch (Exception ignored) {
                    }
                }

            }

            // 0 means no icon was given, so the app logo is used; the system rejects a
            // notification without a valid small icon.
            imgResourceId = imgResourceId == 0 ? R.drawable.peregrinelogoo : imgResourceId;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationChannelId)
                    .setSmallIcon(imgResourceId);

            if (!TextUtils.isEmpty(title))
                builder.setContentTitle(title);
            // The message is set only as BigTextStyle text, not as content text, so it shows in
            // the expanded view.
            if (!TextUtils.isEmpty(message))
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
            if (autoCancel)
                builder.setAutoCancel(true);
            // setProgress(0, 0, true) adds an indeterminate progress bar, which goes only with
            // ongoing notifications here.
            if (onGoing) {
                builder.setOngoing(true);
                builder.setProgress(0, 0, true);
            }
            if (null != pendingIntent)
                builder.setContentIntent(pendingIntent);

            return builder.build();
        } catch (Exception ignored) {
        }


        return null;
    }

    /**
     * Once the user taps "No" the flag is stored and the dialog never shows again until the
     * preference is reset, for example by clearAllData. "Yes" opens this package's overlay
     * settings screen, and the result comes back to the activity's onActivityResult with request
     * code 1889.
     */
    public static void checkForOverDrawPermission(Activity activity, SharedPreference sharedPreference) {

        if (sharedPreference.getOverDrawPermissionDenied())
            return;

        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.permission_title))
                .setMessage(activity.getString(R.string.permission_message))
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sharedPreference.setOverDrawPermissionDenied(true);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + activity.getApplicationContext().getPackageName()));
                        activity.startActivityForResult(intent, 1889);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();


    }

    /**
     * Returns true below API 23 or when overlay drawing is already allowed; otherwise it may show
     * the permission dialog and returns false right away, without waiting for the user's answer.
     */
    public static boolean startFloatingService(Activity activity, String geofenceID) {
        SharedPreference sharedPreference = new SharedPreference(activity.getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !Settings.canDrawOverlays(activity.getApplicationContext())) {
            checkForOverDrawPermission(activity, sharedPreference);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Nothing happens if the sync service is already running. Unless forceCall is set, at least 30
     * minutes must have passed since the stored last sync time; e.g. a sync 20 minutes ago gives
     * 1200000 < 1800000 and returns. The timestamp is only read here, not written.
     */
    public static void startMasterSync(Context context, boolean forceCall) {

        if (MethodUtils.checkIsServiceRunning(context, MastersSyncService.class))
            return;

        if (!forceCall) {
            long lastSync = new SharedPreference(context).getLastMasterSyncTime();
            long currentTime = System.currentTimeMillis();
            long syncTimeInterval = 30 * 60 * 1000; // 30 minutes
            if (currentTime - lastSync < syncTimeInterval)
                return; // 30 minute has not been passed since last sync
        }

        // The application context is used so the started service is not tied to a short-lived
        // activity context.
        Intent intent = new Intent(context.getApplicationContext(), MastersSyncService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getApplicationContext().startForegroundService(intent);
        } else {
            context.getApplicationContext().startService(intent);
        }

    }

    /**
     * Uses the default time zone and locale; the result is null only if formatting throws.
     */
    public static String getCurrentDateTime() {

        Calendar calendar;
        String strDateTime = null;
        try {
            calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            strDateTime = simpleDateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDateTime;
    }

    /**
     * The URI is opened twice because decoding uses up the first stream, while ExifInterface needs
     * a fresh one to read the orientation. Below API 24 (N) the branch is skipped and null is
     * returned; a failed decode also ends in the catch and null. qualityPercent is the JPEG
     * quality, 0 to 100.
     */
    public static byte[] compressImageFromUri(Context context, Uri uri, int qualityPercent) {
        InputStream imageStream = null;
        InputStream exifInputStream = null;
        try {
            imageStream = context.getContentResolver().openInputStream(uri);
            Bitmap originalBitmap = BitmapFactory.decodeStream(imageStream);

            // Rotate the bitmap if required (handle EXIF orientation)
            exifInputStream = context.getContentResolver().openInputStream(uri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ExifInterface exif = new ExifInterface(exifInputStream);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // The streams are closed as soon as the orientation is read; closeQuietly in
                // finally closes them again without error.
                if (imageStream != null) {
                    imageStream.close();
                }
                if (exifInputStream != null) {
                    exifInputStream.close();
                }

                Bitmap rotatedBitmap = rotateBitmapIfRequired(originalBitmap, orientation);

                // Compress the rotated bitmap
                ByteArrayOutputStream compressedOutputStream = new ByteArrayOutputStream();
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, qualityPercent, compressedOutputStream);
                byte[] compressedBytes = compressedOutputStream.toByteArray();

                return compressedBytes;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(imageStream);
            IOUtils.closeQuietly(exifInputStream);
        }
        return null;
    }

    /**
     * Only plain 90, 180 and 270 degree rotations are applied; normal, mirrored and transposed
     * orientations return the same bitmap object unchanged. createBitmap with filtering returns a
     * new bitmap whose width and height swap for 90 and 270.
     */
    private static Bitmap rotateBitmapIfRequired(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            default:
                return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Reads DISPLAY_NAME from the first row of a content resolver query. The result is null when
     * the cursor is null or empty or the column is missing, and the cursor is closed in finally
     * even if reading throws.
     */
    public static String getFileNameFromUri(Context context, Uri uri) {
        String result = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex != -1) {
                    result = cursor.getString(nameIndex);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Replaces stored entries by ref_key: it deletes the first row found with the same key and
     * then saves the incoming one, so each key keeps one fresh entry only if at most one row
     * existed before. An empty list changes nothing.
     */
    public static void updateReferenceMaster(List<ReferenceMasterVO> referenceMasterVOS) {

        for (ReferenceMasterVO masterVO : referenceMasterVOS) {
            Log.i("mTag", "new ReferenceMasterVO id/key: " +
                    masterVO.getReferenceId() + "/" + masterVO.getRefKey());

            List<ReferenceMasterVO> tempMasterData = ReferenceMasterVO.find(ReferenceMasterVO.class, "ref_key=?", masterVO.getRefKey());
            if (tempMasterData.isEmpty()) {
                ReferenceMasterVO.save(masterVO);
            } else {
                ReferenceMasterVO.delete(tempMasterData.get(0));
                ReferenceMasterVO.save(masterVO);
            }
        }
    }

    /**
     * Requests the current month's attendance for user st_id and paints it on calendarView. The
     * callback parses on a new thread and switches to the UI thread only to fill the calendar.
     * Below Android O no request is made and no message is shown.
     */
    public static void fillAttendanceDataInCalender(Context context, Activity activity, CalendarView calendarView, String st_id) {
        IxretecLogger.d("fillAttendanceDataInCalender", "callLoginApi");
        final ParserCallbackInterface response = new ParserCallbackInterface() {
            @Override
            public void run(final Object result) {
                PacificCustomLog.error("response", "method run");
                Thread thread = new Thread(new Runnable() {
                    public void run() {

                        if (result != null) {
                            try {
                                IxretecLogger.d("Attendance Response", result.toString());
                                JSONObject response = new JSONObject(result.toString());
                                // String.valueOf handles a numeric 200 and a string "200" in the
                                // same way before comparing.
                                String statusCode = String.valueOf(response.get("status"));
                                if ("200".equalsIgnoreCase(statusCode)) {
                                    try {
                                        AttendanceModel attendanceModel = AbstractSKVJsonParser.parseServerResponse(response.toString(), AttendanceModel.class);
                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                MethodUtils.fillCalendar(attendanceModel.getAttendance_data(), calendarView);
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Any other status is shown to the user by putting it into the
                                    // api_failure_msg format string.
                                    ToastUtils.showToast(activity, String.format(context.getString(R.string.api_failure_msg), response.get("status")));
                                }
                            } catch (Exception e) {
                                PacificCustomLog.error(e);
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        } else {
                            // A null result is logged and also sent to Crashlytics as a synthetic
                            // exception, so empty replies show up in crash reporting.
                            PacificCustomLog.error("response", "null is response");
                            FirebaseCrashlytics.getInstance().recordException(new Exception("fillAttendanceDataInCalender"));
                        }
                    }
                });
                thread.start();
            }
        };

        try {
            if (isNetworkAvailable(context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Expects DateUtil's current date as year-month-day split by "-". For February
                    // of a leap year lengthOfMonth gives 29, so the range runs from "1-2-<year>"
                    // to "29-2-<year>" before conversion for the filter.
                    int month = Integer.parseInt(DateUtil.getCurrentDateWithoutTime().split("-")[1]);
                    int year = Integer.parseInt(DateUtil.getCurrentDateWithoutTime().split("-")[0]);

                    java.time.YearMonth yearMonthObject = java.time.YearMonth.of(year, month);
                    int daysInMonth = yearMonthObject.lengthOfMonth();
                    String startDate = "1-" + month + "-" + year;
                    String endDate = daysInMonth + "-" + month + "-" + year;
                    String startDateForFilter = DateUtil.convertDateForFilter(startDate);
                    String endDateForFilter = DateUtil.convertDateForFilter(endDate);

                    JSONObject parameters = new JSONObject();
                    parameters.put("userid", st_id);
                    // The date range is sent only when both conversions give text; otherwise the
                    // server receives only userid and what_data.
                    if (!startDateForFilter.isEmpty() && !endDateForFilter.isEmpty()) {
                        parameters.put("from_date", startDateForFilter);
                        parameters.put("to_date", endDateForFilter);
                    }
                    parameters.put("what_data", "1");
                    HashMap<String, String> getParams = new HashMap<String, String>();
                    getParams.put("task", "attendance_version2");
                    new AsyncRequest(activity, response, "GET", "https://attendance.example/attendance/index.php/api/guardapi/Attendance", getParams, parameters, true, context.getString(R.string.please_wait), null).execute();
                }
            } else {
                ToastUtils.showToast(activity, context.getString(R.string.no_internet));
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * Marks each returned day by attendance type: W is yellow, L orange, A red, and anything else,
     * including a null type, is green. Date strings are read as yyyy-MM-dd, with any time after a
     * space dropped. Then days with no data are filled with absent markers.
     */
    private static void fillCalendar(List<AttendanceHistoryVO> attendanceData, CalendarView calendarView) {
        List<EventDay> event = new ArrayList<>();
        int month = 0;
        int year = 0;
        List<String> daysList = new ArrayList<>();
        for (int i = 0; i < attendanceData.size(); i++) {
            Calendar cal = Calendar.getInstance();
            String date = attendanceData.get(i).getDate();
            if (date.contains(" ")) {
                date = date.split(" ")[0];
            }
            cal.set(Integer.parseInt(date.split("-")[0]), Integer.parseInt(date.split("-")[1]) - 1, Integer.parseInt(date.split("-")[2]));
            // The day is stored as an unpadded number, e.g. "05" becomes "5", so it matches
            // String.valueOf(i) in the loops below.
            daysList.add(String.valueOf(Integer.parseInt(date.split("-")[2])));
            if (attendanceData.get(i).getAttendance_type() != null && attendanceData.get(i).getAttendance_type().equalsIgnoreCase("W")) {
                event.add(new EventDay(cal, R.drawable.circle_yellow));
            } else {
                if (attendanceData.get(i).getAttendance_type() != null && attendanceData.get(i).getAttendance_type().equalsIgnoreCase("L")) {
                    event.add(new EventDay(cal, R.drawable.circle_orange));
                } else {
                    if (attendanceData.get(i).getAttendance_type() != null && attendanceData.get(i).getAttendance_type().equalsIgnoreCase("A")) {
                        event.add(new EventDay(cal, R.drawable.circle_red_absent));
                    } else {
                        event.add(new EventDay(cal, R.drawable.circle_green));
                    }
                }
            }
        }

        try {
            int thisMonth = Integer.parseInt(DateUtil.getCurrentDateWithoutTime().split("-")[1]);
            month = thisMonth;
            int thisYear = Integer.parseInt(DateUtil.getCurrentDateWithoutTime().split("-")[0]);
            year = thisYear;
        } catch (Exception e) {
            IxretecLogger.e("CalendarScreen:OnCreate:", e.toString());
        }
        String[] currentDate = DateUtil.getCurrentDateWithoutTime().split("-");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            java.time.YearMonth yearMonthObject = java.time.YearMonth.of(year, month);
            int totalDays = yearMonthObject.lengthOfMonth();
            // For the current month only days strictly before today get absent markers; e.g. on
            // the 10th, missing days 1 to 9 turn red and days 10 onward stay unmarked.
            if (month == Integer.parseInt(currentDate[1]) && year == Integer.parseInt(currentDate[0])) {
                //filter current month and year
                for (int i = 1; i <= totalDays; i++) {
                    Calendar calendar = Calendar.getInstance();
                    if (!daysList.contains(String.valueOf(i))) {
                        if (i < Integer.parseInt(currentDate[2])) {
                            calendar.set(year, month - 1, i);
                            event.add(new EventDay(calendar, R.drawable.circle_red_absent));
                        }
                    }
                }
            } else {
                // For any other month every day without data is marked absent.
                for (int i = 1; i <= totalDays; i++) {
                    Calendar calendar = Calendar.getInstance();
                    if (!daysList.contains(String.valueOf(i))) {
                        calendar.set(year, month - 1, i);
                        event.add(new EventDay(calendar, R.drawable.circle_red_absent));
                    }
                }
            }
        }
        // setEvents replaces all events on the calendar, so markers from earlier calls do not pile
        // up.
        calendarView.setEvents(event);
    }

    /**
     * Logs the user out when at least employeeLogoutHour whole hours have passed since the stored
     * last login time and SugarOrmUtils.isAttendanceSync() is true. The limit comes from the
     * reference key employee_logout_after_hr and defaults to 14. Integer division truncates, so 13
     * h 59 min counts as 13. The method returns true only after the data is wiped; any exception
     * gives false.
     */
    public static Boolean checkLoginTimeAndLogout(Context context) {
        try {
            long loginTime = System.currentTimeMillis();
            List<ReferenceMasterVO> loginTimeReferenceList = ReferenceMasterVO.find(ReferenceMasterVO.class, "ref_key=?", "employee_logout_after_hr");
            long employeeLogoutHour = 14;
            if (loginTimeReferenceList != null && !loginTimeReferenceList.isEmpty()) {
                employeeLogoutHour = Long.parseLong(loginTimeReferenceList.get(0).getValue());
            }
            SharedPreference sharedPreference = new SharedPreference(context);
            long lastLogin = sharedPreference.getLastLoginTime();
            long diffHour = (loginTime - lastLogin) / (1000 * 60 * 60);
            IxretecLogger.i("checkLoginTimeAndLogout", "lastLogin: " + lastLogin + "  diffHour: " + diffHour);
            IxretecLogger.i("checkLoginTimeAndLogout", "employeeLogoutHour: " + employeeLogoutHour);
            IxretecLogger.i("checkLoginTimeAndLogout", "isAttendanceSync: " + SugarOrmUtils.isAttendanceSync());
            // Both conditions are needed: enough elapsed hours alone does not trigger the wipe.
            if (diffHour >= employeeLogoutHour && SugarOrmUtils.isAttendanceSync()) {
                UserMasterVO.deleteAll(UserMasterVO.class);
                RoasterVO.deleteAll(RoasterVO.class);
                CioMasterVO.deleteAll(CioMasterVO.class);
                ShiftTiming.deleteAll(ShiftTiming.class);
                AttendanceHistoryVO.deleteAll(AttendanceHistoryVO.class);
                // The entity deletes run before clearAllData, which then drops and recreates every
                // table and clears the preferences.
                clearAllData(context);
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The order matters: Sugar is shut down before its tables are dropped, re-initialised before
     * the schema is rebuilt on a fresh SugarDb handle, and only then are the preferences cleared.
     * An exception stops the remaining steps and is only printed, so the database can be left
     * without tables.
     */
    static public void clearAllData(Context context) {
        try {
            SugarContext.terminate();
            SchemaGenerator schemaGenerator = new SchemaGenerator(context.getApplicationContext());
            SugarDb sugarDb = new SugarDb(context.getApplicationContext());
            SQLiteDatabase sqLiteDatabase = sugarDb.getDB();
            schemaGenerator.deleteTables(sqLiteDatabase);
            SugarContext.init(context.getApplicationContext());
            SugarDb sugarDb2 = new SugarDb(context.getApplicationContext());
            sqLiteDatabase = sugarDb2.getDB();
            schemaGenerator.createDatabase(sqLiteDatabase);
            SharedPreference sharedPreference = new SharedPreference(context);
            sharedPreference.clearAllData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an empty, uniquely named file such as "JPEG_<yyyyMMdd_HHmmss>_<random digits>.jpg"
     * in the app's external pictures folder. If that folder is unavailable and the directory is
     * null, createTempFile uses the system temp directory; failures are thrown as IOException.
     */
    public static File createImageFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) /* directory */
        );
    }
}
