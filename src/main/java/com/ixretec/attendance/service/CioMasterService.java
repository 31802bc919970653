/*
 * Receives location fixes through the locationReceived hook of its LocationService base. Each fix
 * is forwarded on a background AsyncTask to the SaveStaffLocation component, which is started as a
 * service with latitude, longitude, accuracy and speed extras. A null fix is replaced by a
 * placeholder at latitude and longitude -1, with zero accuracy and the current time, so a forward
 * is still made. setNotification builds the notification for the service.
 */
package com.ixretec.attendance.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;

import com.ixretec.attendance.R;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;

import java.util.Date;

public class CioMasterService extends LocationService {

    private static final String TAG = "CioMasterService";
    private SharedPreference sp;

    public void onCreate() {

        super.onCreate();

        // Lives from onCreate until onDestroy sets it to null, and no other method here reads it.
        sp = new SharedPreference(this);
        IxretecLogger.d(TAG, "onCreate");
    }

    @Override
    protected Notification setNotification() {

        String notificationText = getString(R.string.notification_content);

        Notification notification = MethodUtils.getNotification(
                this, notificationText, null,
                false, false, "Location",
                "channel_peregrine_location", "Fetches Location",
                NotificationManager.IMPORTANCE_DEFAULT, null, R.drawable.peregrinelogoo);

        return notification;
    }

    @Override
    public void onDestroy() {
        PacificCustomLog.debug(TAG, "onDestroy");
        sp = null;
        super.onDestroy();
    }

    @Override
    protected boolean locationReceived(final Location location) {
        IxretecLogger.v(this.getClass().getCanonicalName(), "" + location);

        // The fix is handed to a background task and the method returns true at once, without
        // waiting for the forward. Exceptions inside the task are only printed.
        new AsyncTask<Location, Void, Void>() {

            @Override
            protected Void doInBackground(Location... params) {
                try {
                    Location param = params[0];

                    // A null fix becomes a placeholder at -1/-1 with accuracy 0 and the current
                    // time, so the receiver still gets a request.
                    if (param == null) {
                        param = new Location("dummy");
                        param.setLatitude(-1);
                        param.setLongitude(-1);

                        try {
                            param.setTime(new Date().getTime());
                        } catch (Exception e) {
                            param.setTime(new Date().getTime());
                        }
                        param.setAccuracy(0);
                    }

                    IxretecLogger.e(TAG, " onRecceive " + param.getAccuracy() + "  accuracy ");
                    float accuracy = param.getAccuracy();
                    float speed = param.getSpeed();

                    PacificCustomLog.debug("CioMasterService onRecceive lat", param.getLatitude()
                            + "lon" + param.getLongitude() + "speed"+param.getSpeed()+"alti"+param.getAltitude());

                    saveStaffLocationData(param, accuracy, speed);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

        }.execute(location);
        return true;
    }

    private void saveStaffLocationData(Location param, float accuracy, float speed) {

        // The intent is explicit because its component is set to the SaveStaffLocation class in
        // this package.
        Intent intent = new Intent("com.ixretec.connect.ACTION_SAVE_STAFF_LOCATION");

        intent.setComponent(new ComponentName(getPackageName(), "com.ixretec.attendance.receiver.SaveStaffLocation"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            intent.putExtra("latitude", param.getLatitude());
            intent.putExtra("longitude", param.getLongitude());
            intent.putExtra("accuracy", accuracy);
            // The speed value is stored under the key locationprovider, so the receiver must read
            // that key to get it.
            intent.putExtra("locationprovider", speed);
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }

        // From Android 8.0 (API 26) a background app must use startForegroundService, and the
        // started service is then expected to call startForeground itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        PacificCustomLog.debug("savestafflocation", "stafflocation receiver call");
    }


    /**
     * Returns the static mCurrentLocation reference as it is, so every caller shares that Location
     * instance.
     */
    public static Location getCurrentLocation() {
        return mCurrentLocation;
    }
}
