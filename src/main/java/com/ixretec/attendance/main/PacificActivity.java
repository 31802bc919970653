/*
 * Activity holding helpers shared by the attendance screens: connectivity, airplane-mode and GPS
 * checks, settings prompts and alerts, reverse geocoding, closing open attendance records, wiping
 * local data, and scheduling the hourly upload alarm. Reachability is probed in the background by
 * InternetCheck, whose answer lands in the static isOnline flag. convertLatLongIntoAdress writes
 * its geocoding result into completeAddress from a worker thread, and updateData2 reads that
 * field. autoCheckOut and updateData2 both finish an AttendanceHistoryVO row by id, setting out
 * time, position and total time and marking it unsynced. startSyncDataService and
 * cancelUploadPendingService must build an identical PendingIntent so that one can cancel the
 * other's alarm.
 */
package com.ixretec.attendance.main;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.orm.SchemaGenerator;
import com.orm.SugarContext;
import com.orm.SugarDb;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.BaseActivity;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.serversync.UploadDataServerService;
import com.ixretec.attendance.service.CioMasterService;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.PacificVO;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PacificActivity extends BaseActivity {
    private double cal_rad;
    /**
     * Written by the InternetCheck callback on the main thread once the socket probe finishes. It
     * is static, so every instance shares the latest result, and it stays false until a probe
     * succeeds.
     */
    public static boolean isOnline;
    /**
     * Last reverse-geocoded address line. The geocoding thread writes it and callers read it, so a
     * value read right after starting a lookup is the one left by an earlier lookup, or empty.
     */
    public String completeAddress = "";
    private String[] A_name, A_lat, A_lon, A_rad, A_geoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Each creation stores one PacificVO built from the application context; a failure is
        // logged and does not stop the activity.
        try {
            PacificVO aCIOCrashLog = new PacificVO(getApplicationContext());
            aCIOCrashLog.save();
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * Starts an asynchronous socket probe whose answer later updates isOnline, but returns at once
     * using only whether the system reports an active network. The result therefore says a network
     * exists, not that the internet answered.
     */
    public boolean isNetworkAvailable() {
        new InternetCheck(i -> isOnline = i);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * True when the airplane-mode setting is nonzero; a missing setting reads as 0 and gives
     * false.
     */
    public static boolean isAirplaneModeOn(Context context) {
        return Settings.System.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Cancelable custom dialog from dialog_alert with the message in tvMessage; llOk acts as the
     * button that dismisses it.
     */
    private void showAlert(String alertMessage) {
        final Dialog refreshAlertDialog = new Dialog(this);
        refreshAlertDialog.setCancelable(true);
        refreshAlertDialog.setContentView(R.layout.dialog_alert);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The current window attributes are copied first so that only width and height change to
        // wrap the content.
        layoutParams.copyFrom(refreshAlertDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        refreshAlertDialog.getWindow().setAttributes(layoutParams);

        TextView textView = refreshAlertDialog.findViewById(R.id.tvMessage);
        LinearLayout mOkView = refreshAlertDialog.findViewById(R.id.llOk);
        textView.setText(alertMessage);
        mOkView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                refreshAlertDialog.dismiss();
            }
        });
        refreshAlertDialog.show();
    }

    public void showDialogueGps(boolean cancelable) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // ENABLE opens the location source settings with request code 10, which lets
            // onActivityResult tell this return apart from code 20 used by enabledInternerSetting.
            builder.setMessage(getString(R.string.gps_alert)).setCancelable(cancelable).setPositiveButton("ENABLE", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(callGPSSettingIntent, 10);
                }

            });
            builder.create().show();
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * Prompts to enable internet and opens the top-level settings screen with request code 20;
     * cancelable decides whether back or an outside tap can dismiss it without acting.
     */
    public void enabledInternerSetting(boolean cancelable) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.enable_internet)).setCancelable(cancelable).setPositiveButton(getString(R.string.enable), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {


                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivityForResult(intent, 20);
                }
            });
            builder.create().show();
        } catch (Exception e) {
           PacificCustomLog.error(e);

        }
    }

    /**
     * Checks only the GPS provider, not network location, and returns false if the location
     * service throws.
     */
    public boolean isGpsAvailable() {
        boolean isGpsAvailable = false;
        try {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            isGpsAvailable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            PacificCustomLog.error(e);

        }
        return isGpsAvailable;
    }


    /**
     * Starts a background lookup only when isNetworkAvailable is true, then returns
     * completeAddress immediately, before the thread has run. The returned string therefore comes
     * from a previous lookup or is empty.
     */
    public String convertLatLongIntoAdress(double latitude, double longitude) {
        if (isNetworkAvailable()) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        Geocoder geocoder = new Geocoder(PacificActivity.this);
                        if (geocoder.getFromLocation(latitude, longitude, 1) != null) {
                            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                            String str = "";
                            // Only the first address line of at most one match is kept; an empty
                            // or null list stores an empty string instead of leaving the old
                            // address, and an exception also resets it to empty.
                            if (null != addressList && addressList.size() > 0) {
                                Address address = addressList.get(0);
                                str = address.getAddressLine(0);
                            }
                            completeAddress = str;
                        }
                    } catch (Exception e) {
                        completeAddress = "";
                        PacificCustomLog.error(e);
                    }
                }
            };
            thread.start();
        }
        return completeAddress;
    }


    /**
     * Closes an open attendance record whose check-in time starOutTime is in dd-MMM-yyyy HH:mm
     * form. The out position comes from the last location held by CioMasterService, or 0.0, 0.0
     * when none is known. The out address is a single space because no geocoding is done here.
     */
    public void autoCheckOut(long id, String starOutTime) {
        try {
            Location currentLocation = CioMasterService.getCurrentLocation();
            String endTime = DateUtil.getCurrentDateTimeddMMMYYYY();
            // If no row has this id the record is null, the first setter throws, and the outer
            // catch logs it, so nothing is saved.
            AttendanceHistoryVO pacificDBCheckHistoryVO = AttendanceHistoryVO.findById(AttendanceHistoryVO.class, id);

            double latitude = 0.0;
            double longitude = 0.0;
            if (currentLocation != null) {
                latitude = currentLocation.getLatitude();
                longitude = currentLocation.getLongitude();
            }

            try {
                SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);

                // A parse failure is logged and skips the midnight adjustment, leaving endTime as
                // the current time.
                Date date1 = format.parse(starOutTime);
                Date date2 = format.parse(endTime);

                long difference = date2.getTime() - date1.getTime();
                // Whole elapsed days, truncated. An open time of 22 hours gives 0. 24 hours or more
                // gives at least 1.
                long differenceDates = difference / (24 * 60 * 60 * 1000);
                long minInt = (difference / (60 * 1000)) % 60;
                long hourInt = (difference / (60 * 60 * 1000)) % 24;

                // A check-in left open past midnight is closed at the end of its own day
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
                // Comparing yyyyMMdd strings tests the calendar day, not a 24-hour span. A
                // check-in at 22:30 and a run at 01:15 the next day differ here although only 2 h
                // 45 min passed, so endTime becomes the check-in date followed by 23:59.
                if (!dayFormat.format(date1).equals(dayFormat.format(date2))) {
                    // The date part is the text before the first space, reused as written so
                    // endTime keeps the same format as starOutTime.
                    String[] prevDate = starOutTime.split(" ");
                    String date = prevDate[0];
                    IxretecLogger.d("casetest", date);
                    endTime = date + " 23:59";
                    IxretecLogger.d("casetest", "datestop " + date);
                }

            } catch (Exception e) {
                PacificCustomLog.error(e);

            }

            pacificDBCheckHistoryVO.setOutLat(String.valueOf(latitude));
            pacificDBCheckHistoryVO.setOutLong(String.valueOf(longitude));
            pacificDBCheckHistoryVO.setOutAddress(" ");
            pacificDBCheckHistoryVO.setOutTime(endTime);
            // Total time uses the possibly clamped endTime, so a record carried past midnight
            // counts only up to 23:59 of its first day.
            String timeDiff = DateUtil.timeDiff(starOutTime, endTime, " hr ");
            pacificDBCheckHistoryVO.setTotalTime(timeDiff);
            // N marks the row as not yet synced.
            pacificDBCheckHistoryVO.setIsSync("N");
            pacificDBCheckHistoryVO.save();
        } catch (Exception e) {
            PacificCustomLog.error(e);

        }

    }

    /**
     * One-shot reachability probe. The constructor starts it at once, the socket connect runs off
     * the main thread, and onPostExecute hands the answer to the consumer on the main thread.
     */
    static class InternetCheck extends AsyncTask<Void, Void, Boolean> {
        public interface Consumer {
            void accept(Boolean internet);
        }

        private Consumer mConsumer;

        public InternetCheck(Consumer consumer) {
            mConsumer = consumer;
            execute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                Socket sock = new Socket();
                // The probed host is a setting (system property internet.check.host), 8.8.8.8 unless set.
                SocketAddress socketAddress = new InetSocketAddress(System.getProperty("internet.check.host", "8.8.8.8"), 53);

                // A TCP connect to port 53 within 1500 ms counts as online; a timeout, refusal or
                // unresolved host raises IOException and gives false.
                sock.connect(socketAddress, 1500);
                sock.close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            mConsumer.accept(aBoolean);
        }
    }


    /**
     * Yes finishes homeActivity together with the activities below it in its task that share its
     * affinity; No only dismisses the dialog.
     */
    public void showExitAlertDialog(HomeActivity homeActivity) {
        try {
            new AlertDialog.Builder(this)
                    .setTitle("Exit")
                    .setMessage("Are you sure you want to exit?")
                    .setNegativeButton("No", null)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            homeActivity.finishAffinity();
                        }
                    }).create().show();
        } catch (Exception e) {
           PacificCustomLog.error(e);

        }
    }

    /**
     * Wipes local storage. The Sugar context is shut down, the tables are dropped and that handle
     * closed, then the context is started again and the schema is recreated on a fresh handle
     * before the preferences are cleared.
     */
    public void clearAllData() {

        // All steps share one try, so a database failure skips clearing the preferences and only
        // prints the stack trace.
        try {
            SugarContext.terminate();
            SchemaGenerator schemaGenerator = new SchemaGenerator(getApplicationContext());
            SugarDb sugarDb = new SugarDb(getApplicationContext());
            schemaGenerator.deleteTables(sugarDb.getDB());
            sugarDb.getDB().close();
            SugarContext.init(getApplicationContext());
            SugarDb newSugarDb = new SugarDb(getApplicationContext());
            schemaGenerator.createDatabase(newSugarDb.getDB());
            newSugarDb.getDB().close();
            SharedPreference sharedPreference = new SharedPreference(this);
            sharedPreference.clearAllData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startSyncDataService() {
        // Cancelling first means repeated calls leave a single schedule rather than stacking
        // alarms.
        cancelUploadPendingService();

        PendingIntent pendingIntent;
        AlarmManager alarmManager;
        Intent refresh = new Intent(this, UploadDataServerService.class);
        // Request code 1 and this intent must match cancelUploadPendingService, because the alarm
        // manager finds an alarm by an equal PendingIntent. FLAG_CANCEL_CURRENT drops any older
        // one before making this one, and RTC_WAKEUP counts wall-clock time and wakes the device
        // when it fires.
        pendingIntent = PendingIntent.getService(this, 1, refresh, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        // First run after 20 seconds, then every hour
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (20 * 1000), 60 * 60 * 1000, pendingIntent);

    }

    public void cancelUploadPendingService() {
        try {
            PendingIntent pendingIntent;
            AlarmManager alarmManager;
            Intent refresh = new Intent(this, UploadDataServerService.class);
            // Rebuilt exactly as in startSyncDataService so cancel matches that repeating alarm.
            // The message is logged through the error channel even when nothing was scheduled.
            pendingIntent = PendingIntent.getService(this, 1, refresh, PendingIntent.FLAG_CANCEL_CURRENT);
            alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            PacificCustomLog.error("PEREGRINE", "UploadData service Cancelled");
        } catch (Exception e) {
            PacificCustomLog.error(e);

        }
    }

    /**
     * Sends two requests for one position: an explicit broadcast to CioNotification with event,
     * login, name, geoId and coordinates, then a service start aimed at SaveStaffLocation with the
     * coordinates, a fixed accuracy of 20.0 and provider value 0.0.
     */
    public void startBroadcastService(double latitude, double longitude, String event, String name, String geoId,
                                      String mLoginId) {
        Intent geofenceRequest = new Intent("com.ixretec.connect.ACTION_RECEIVE_GEOFENCE");
        // Setting the component limits delivery to the named class inside this package.
        geofenceRequest.setComponent(new ComponentName(getPackageName(),
                "com.ixretec.attendance.receiver.CioNotification"));
        geofenceRequest.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        geofenceRequest.putExtra("event", event);
        geofenceRequest.putExtra("login", mLoginId);

        try {
            geofenceRequest.putExtra("name", name);
            geofenceRequest.putExtra("geoId", geoId);
            geofenceRequest.putExtra("latitude", latitude);
            geofenceRequest.putExtra("longitude", longitude);
        } catch (Exception e) {
            PacificCustomLog.error(e);

        }
        IxretecLogger.e("startBroadcastService", "startBroadcastService");
        sendBroadcast(geofenceRequest);

        Intent saveStaffLocation = new Intent("com.ixretec.connect.ACTION_SAVE_STAFF_LOCATION");
        saveStaffLocation.setComponent(new ComponentName(getPackageName(),
                "com.ixretec.attendance.receiver.SaveStaffLocation"));
        saveStaffLocation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        saveStaffLocation.putExtra("latitude", latitude);
        saveStaffLocation.putExtra("longitude", longitude);
        saveStaffLocation.putExtra("accuracy", 20.0f);
        saveStaffLocation.putExtra("locationprovider", 0.0f);
        saveStaffLocation.putExtra("name", name);
        // From Android O on, startForegroundService is required for a start from the background,
        // and it obliges the started service to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(getApplicationContext(), saveStaffLocation);
        } else {
            startService(saveStaffLocation);
        }
        PacificCustomLog.debug("PEREGRINE", "BroadCast service send");

    }

    /**
     * Closes the record with the given id at the current time and position. The stored address is
     * whatever completeAddress holds when this runs, because the geocoding started here finishes
     * later on another thread. Unlike autoCheckOut, it keeps the current out time even when the
     * check-in was on an earlier day.
     */
    public void updateData2(double latitude, double longitude, String starOutTime, Long id) {
        try {
            completeAddress = convertLatLongIntoAdress(latitude, longitude);
            AttendanceHistoryVO pacificDBCheckHistoryVO = AttendanceHistoryVO.findById(AttendanceHistoryVO.class, id);

            pacificDBCheckHistoryVO.setOutTime(DateUtil.getCurrentDateTimeddMMMYYYY());
            pacificDBCheckHistoryVO.setOutLat(String.valueOf(latitude));
            pacificDBCheckHistoryVO.setOutLong(String.valueOf(longitude));
            pacificDBCheckHistoryVO.setOutAddress(completeAddress);
            String timeDiff = DateUtil.timeDiff(starOutTime, DateUtil.getCurrentDateTimeddMMMYYYY(), " hr ");
            pacificDBCheckHistoryVO.setTotalTime(timeDiff);
            pacificDBCheckHistoryVO.setIsSync("N");
            pacificDBCheckHistoryVO.save();

        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }


}
