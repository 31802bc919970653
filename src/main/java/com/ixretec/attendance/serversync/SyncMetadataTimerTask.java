/*
 * Reports device metadata to the server on a timer. Each run checks internet access and hands a
 * SendGpsAndInternetStatusToServer job to a thread pool. For a logged-in user, that job runs at
 * most once per 180 seconds: it collects GPS provider state, battery percentage, the messaging
 * token, location permission and network state into a JSON body and posts it with AsyncRequest.
 * The send time, request objects and token sit in fields shared by all pool threads. Any server
 * reply carrying a status, or an unparsable reply, cancels the Timer given to the constructor.
 */
package com.ixretec.attendance.serversync;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.BatteryManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.utils.CommonHelper;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.vo.GuardMasterVO;
import com.ixretec.attendance.vo.InteractionVO;
import com.ixretec.attendance.vo.Location;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SyncMetadataTimerTask extends TimerTask {
    private Context context;
    private CommonHelper commonHelper;
    boolean gpsStatus;
    private HashMap<String, String> header;
    private JSONObject data, jsonData, responseData;
    private long status;
    private SharedPreference sharedPreference;
    private List<GuardMasterVO> guardMasterVOList;
    private GuardMasterVO guardMasterVO;

    private int counterA, counterB, counterC, counterD, counterE, counterF, counterG, counterH;
    private Location locationobj;
    private InteractionVO interactionVO;
    private List<InteractionVO> InteractionVOList;
    private List<InteractionVO> InteractionVOimageList, InteractionVOdataList;
    private String[] imagePath;
    Intent batteryIntent;
    int level, scale;
    /**
     * Read once when the class loads; it sizes the pool of every instance.
     */
    private static int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    private ThreadPoolExecutor executor;
    String gcm;
    Timer timer;
    List<InteractionVO> interaction;
    List<Address> addresses;
    Geocoder geocoder;
    LocationManager manager;
    /**
     * Epoch seconds of the last send. It starts at 0, so the first check sees a huge gap and sends
     * at once.
     */
    long time;
    long diff;
    String serverId;
    SimpleDateFormat simpleDateFormat;
    String completeAddress = "";


    public SyncMetadataTimerTask(Context context, Timer timer) {
        super();
        this.context = context;
        commonHelper = new CommonHelper(context);
        sharedPreference = new SharedPreference(context);
        this.timer = timer;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Core and maximum size are equal (four threads per core) and the queue is unbounded, so
        // surplus jobs wait in the queue rather than adding threads.
        executor = new ThreadPoolExecutor(NUMBER_OF_CORES * 4,
                NUMBER_OF_CORES * 4,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()
        );
        // Lets even core threads exit after 60 idle seconds, so an idle pool holds no threads
        // between ticks.
        executor.allowCoreThreadTimeOut(true);
    }


    @Override
    public void run() {
        // With no connectivity the tick does nothing and the next timer tick tries again.
        if (commonHelper.isConnectingToInternet()) {
            executor.execute((new Runnable() {
                @Override
                public void run() {
                    SendGpsAndInternetStatusToServer sendGpsAndInternetStatusToServer = new SendGpsAndInternetStatusToServer();
                    sendGpsAndInternetStatusToServer.run();
                }
            }));
        }
    }

    public boolean isGpsAvailable() {
        boolean gps_enabled = false;
        try {
            manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // Stays false if the service lookup or the provider query throws.
            gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        return gps_enabled;
    }

    public float getBatteryLevel() {
        batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Example: level 45 and scale 100 give 45 / 100 * 100 = 45.0.
        level = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
        scale = batteryIntent != null ? batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;

        // Falls back to 50% when level or scale is unavailable.
        return level == -1 || scale == -1 ? 50.0f : ((float) level / (float) scale) * 100.0f;
    }

    public String getgcmregid() {
        try {
            // The token request is asynchronous and its listener stores the token later, so this
            // call returns the cached value. That value is null until a request has completed, and
            // a failed request leaves it unchanged.
            if (gcm == null) {
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(Task<String> task) {
                                if (!task.isSuccessful()) {
                                    return;
                                }
                                gcm = task.getResult();
                            }
                        });
            }
            return gcm;
        } catch (Exception ex) {
            return null;
        }
    }


    public String convertLatLongIntoAdress(double lat, double longi) {
        try {
            geocoder = new Geocoder(context);
            // The lookup runs twice, once for this null check. A null result skips the assignment,
            // so completeAddress keeps the previous call's value. Any exception from the lookup
            // yields "".
            if (geocoder != null && geocoder.getFromLocation(lat, longi, 1) != null) {
                List<Address> fromLocation = geocoder.getFromLocation(lat, longi, 1);
                try {
                    completeAddress = fromLocation != null && fromLocation.size() > 0
                            ? fromLocation.get(0).getAddressLine(0) : "";

                } catch (Exception e) {
                    completeAddress = "";
                }
            }


        } catch (Exception e) {
            completeAddress = "";
        }

        return completeAddress;
    }

    public class SendGpsAndInternetStatusToServer implements Runnable {

        @Override
        public void run() {
            try {

                // Seconds since the last send, computed before the user check so it is refreshed
                // on every run.
                diff = (System.currentTimeMillis() / 1000) - time;

                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
                // An empty stored user id means no one is logged in, so nothing is sent.
                if (!"".equals(sharedPreference.getUserId())) {

                    // Example: last send at 1000 s and now 1150 s gives diff 150, which is
                    // skipped; at 1181 s, diff is 181, so it sends and resets time. Because time
                    // is updated before the request is built, a later failure still waits out the
                    // next 180 s.
                    if (diff > 180) {
                        time = System.currentTimeMillis() / 1000;
                        gpsStatus = isGpsAvailable();
                        // The token is fetched only while the stored one is empty. Since
                        // getgcmregid may return null, the stored value can stay empty and is
                        // asked for again on the next send.
                        if ("".equals(sharedPreference.getGcmregistrationid())) {
                            sharedPreference.setGcmregistrationid(getgcmregid());
                        }
                        header = new HashMap<String, String>();
                        header.put("task", "UpdateMetaData");
                        data = new JSONObject();
                        jsonData = new JSONObject();
                        data.put("key", "gps");
                        data.put("gps_value", gpsStatus);
                        data.put("gcm_id", sharedPreference.getGcmregistrationid());
                        data.put("server_id", sharedPreference.getUserId());
                        data.put("battery_status_time", simpleDateFormat.format(Calendar.getInstance().getTime()));
                        data.put("battery_value", getBatteryLevel());
                        data.put("gps_status_time", simpleDateFormat.format(Calendar.getInstance().getTime()));
                        data.put("app_version", "1.0.91(91)");

                        if (CommonHelper.checkPermission(context, null, true)) {
                            data.put("location_permission", "Y");
                        } else {
                            data.put("location_permission", "N");
                        }
                        if (CommonHelper.isNetworkConnected(context)) {
                            data.put("network_connected", "Y");
                        } else {
                            data.put("network_connected", "N");
                        }

                        // The server expects the fields nested under a "data" key.
                        jsonData.put("data", data);

                        ParserCallbackInterface callback = new ParserCallbackInterface() {

                            @Override
                            public void run(Object obj) {
                                // A null response leaves the timer running, so later ticks keep
                                // reporting.
                                if (obj != null) {
                                    try {
                                        responseData = new JSONObject(obj.toString());
                                        if (responseData.has("status")) {
                                            // Status is compared with the string "200". Any other
                                            // value, including a numeric 200, falls to the else
                                            // branch, which also cancels the timer. So any reply
                                            // with a status stops further runs, and success
                                            // additionally drops the request objects.
                                            if ("200".equals(responseData.get("status"))) {
                                                header = null;
                                                data = null;
                                                jsonData = null;
                                                if (timer != null) timer.cancel();
                                            } else
                                                if (timer != null) timer.cancel();
                                        }
                                    } catch (Exception ex) {
                                        if (timer != null) timer.cancel();
                                    }
                                }

                            }
                        };
                        // The result arrives later through callback, not in this thread.
                        if (context != null) {
                            new AsyncRequest(context, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Login", header, jsonData, false, null, null).execute();
                        }
                    }

                }
            } catch (Exception e) {
                // Failures such as JSON errors are only printed; the run ends and the timer keeps
                // firing.
                e.printStackTrace();
            }
        }
    }
}
