/*
 * Tracks a tour by dropping imprecise fixes, summing the metres between accepted fixes and timing
 * the tour without paused intervals. Points and totals are saved to TourMasterVO and TourDetailVO
 * rows. onStartCommand starts fresh, or resumes from a saved distance and start time. Fixes go
 * from locationReceived to onReceiveLocation, where currentServiceMode, set only by
 * setServiceParameters, decides the action. The static INSERT_STATUS picks what saveDataToDB
 * writes: 100 sets the master row's start fields, 200 appends points and totals, and 300 finalises
 * the tour.
 */
package com.ixretec.attendance.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.database.SQLException;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.ixretec.attendance.R;
import com.ixretec.attendance.utils.Constant;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.ReferenceMasterVO;
import com.ixretec.attendance.vo.TourDetailVO;
import com.ixretec.attendance.vo.TourMasterVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DistanceCalculatorService extends LocationService {

    private final static String TAG = DistanceCalculatorService.class.getCanonicalName();
    /**
     * Fixes whose reported accuracy radius is larger than this many metres are dropped before any
     * mode handling.
     */
    private final float MIN_ACCURACY = 50f;    //Metres
    private TourMasterVO tourMasterVO;
    private TourDetailVO tourDetailVO;
    private Map<String, String> map;
    private double lat, lng;
    /**
     * Every accepted point in arrival order, as lat/lng/time strings. lastIndex marks how many of
     * them are already written as TourDetailVO rows.
     */
    private List<HashMap<String, String>> distanceList;
    private long lastId = 0;
    private Map<String, String> mapList;
    private boolean isFirstRowCreated = false;
    private String totalSpeed = "0.0 km/h";
    /**
     * Static write phase for saveDataToDB, shared by all instances. 100 means the master row's
     * start fields are pending, 200 means incremental saves and 300 means the final save.
     */
    private static int INSERT_STATUS;
    /**
     * Index of the first point in distanceList not yet saved. Phase 200 sets it to
     * distanceList.size() after each save.
     */
    private int lastIndex = 0;
    private String totalDistance = "0.0";
    private List<ReferenceMasterVO> tourSaveLimit;
    /**
     * Seconds between periodic saves. It is 300 by default, or the tour_save reference value in
     * minutes times 60.
     */
    private long timeLimit;
    private Location prevLocation = null;
    /**
     * Distance and start time passed in by the intent. savedDistance stays -1 when the extra is
     * absent, and that selects a fresh start.
     */
    private float savedDistance = -1;
    private long savedStartTimeInSecs = -1;
    /**
     * Metres travelled so far. It is -1 before the first accepted fix of a fresh start, then 0
     * plus each step.
     */
    private float actualDistanceCovered = -1;
    private long startTimeInSecs = -1;
    /**
     * Sum of finished paused intervals and the start of the current pause, both in milliseconds.
     * getTimeElapsed subtracts the sum.
     */
    private long totalPausedTimeInMillis = 0;
    private long pausedStartTimeInMillis = 0;
    private String distanceText = "Fetching Location";

    /**
     * starting waits for the first accurate fix and then becomes started, and the resume path
     * records started directly. paused and stopped ignore fixes.
     */
    private enum SERVICE_MODE {starting, started,stopped,paused,resuming,resumed};

    private SERVICE_MODE currentServiceMode;


    @Override
    protected Notification setNotification() {
        String notificationText = this.getString(R.string.tour_notification_content);
        Notification not = MethodUtils.getNotification(
                this, notificationText, null,
                false, false, "Tour Location",
                "channel_peregrine_tour", "Fetches Location",
                NotificationManager.IMPORTANCE_DEFAULT, null, R.drawable.peregrinelogoo);

        return not;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        mapList = new HashMap<String, String>();
        currentServiceMode = SERVICE_MODE.stopped;

        // Starts one second in the past, e.g. now 1,000,000,500 ms gives 1,000,000 - 1 = 999,999
        // s. This value is also the default for totalElapsedTime.
        startTimeInSecs = ((System.currentTimeMillis() / 1000) - 1);
        PacificCustomLog.debug("Distance","start time "+startTimeInSecs);

        //From Bundle
        savedDistance = intent.getFloatExtra("totalDistanceCovered", -1);
        // totalElapsedTime is used as an epoch start in seconds, not a duration, because resume
        // copies it straight into startTimeInSecs.
        savedStartTimeInSecs = intent.getLongExtra("totalElapsedTime", startTimeInSecs);

        PacificCustomLog.error("DistanceCalculatorService ", " Service started ");

        // Id of the TourMasterVO row that every save updates. It is 0 when the extra is absent.
        lastId = intent.getLongExtra("tourId", 0);


        distanceList = new ArrayList<>();


        PacificCustomLog.debug("bundle", "" + savedDistance);
        PacificCustomLog.debug("bundle", "" + savedStartTimeInSecs);

        try {
            // A tour_save reference row overrides the 300 s default in minutes, so a value of 10
            // gives 600 s. A non-numeric value falls back to 300 through the catch.
            timeLimit = 300;
            String[] condArgs = new String[]{"tour_save"};
            tourSaveLimit = ReferenceMasterVO.find(ReferenceMasterVO.class, "ref_key=?", condArgs);

            if (tourSaveLimit.size() > 0) {
                timeLimit = Long.parseLong(tourSaveLimit.get(0).getValue());
                timeLimit = timeLimit * 60;
                PacificCustomLog.debug(TAG, "tour save time limit" + timeLimit);
            }
        } catch (Exception e) {
            timeLimit = 300;
            PacificCustomLog.error(e);
        }

        // A missing or negative saved distance means a new tour, and any value from 0 up resumes.
        if( 0 > savedDistance) {
            start();
        } else {
            resume();
        }
        return START_NOT_STICKY;
    }

    private void start() {
        setServiceParameters(SERVICE_MODE.starting);
    }

    private void resume() {
        setServiceParameters(SERVICE_MODE.resuming);
    }

    private void stop() {
        setServiceParameters(SERVICE_MODE.stopped);
        PacificCustomLog.debug("Distance","paused or stopped mode.. nothing to update");
    }

    private float getCurrentDistance() {
        return actualDistanceCovered;
    }

    private long getTimeElapsed() {
        // Elapsed seconds = (now - paused ms) / 1000 - start seconds. For example, start 1,000 s,
        // now 1,600,000 ms and paused 100,000 ms give 1,500 - 1,000 = 500. It is 0 while the start
        // is unset, as after a stop.
        if(startTimeInSecs<=0) {
            return 0;
        }
        return (((System.currentTimeMillis()-totalPausedTimeInMillis)/1000) - startTimeInSecs);
    }

    private void setServiceParameters(SERVICE_MODE mode) {

        // Applies the side effects of entering a mode, then records the mode. Only the paused case
        // can return early and leave the mode unchanged.
        switch (mode) {
            case starting:
                    // A fresh start clears the previous point and the pause totals. Distance stays
                    // -1 until the starting branch of onReceiveLocation sets it to 0.
                    prevLocation = null;
                    actualDistanceCovered = -1;
                    totalPausedTimeInMillis = 0;
                    pausedStartTimeInMillis = 0;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Id 101 is reused by updateNotificationText, so later notify calls replace
                    // this notification's text. Android 10 and later get the location foreground
                    // type.
                    startForeground(101, getNotification(),
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                } else {
                    startForeground(101, getNotification());
                }
                break;
            case resuming:
                actualDistanceCovered = savedDistance;
                PacificCustomLog.debug("service", "actualDistanceCovered " + actualDistanceCovered);

                startTimeInSecs = savedStartTimeInSecs;

                // The master row's start fields come from an earlier run, so saving goes straight
                // to phase 200.
                INSERT_STATUS = 200;
                isFirstRowCreated = true;
                PacificCustomLog.debug("service", "resumed");

                // The mode is recorded as started, not resuming. With no previous point, the next
                // accurate fix only becomes prevLocation, and the fix after it adds distance.
                mode = SERVICE_MODE.started;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(101, getNotification(),
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                } else {
                    startForeground(101, getNotification());
                }

                // Converts metres to kilometres with one decimal, e.g. 12345 m gives "12.3".
                totalDistance = String.format(Locale.US, "%.1f", ((float) getCurrentDistance() * 1.0f) / 1000);
                distanceText = totalDistance + " Km after " + getTime();
                updateNotificationText();

                break;
            case stopped:

                // The final 300 save runs before the reset below clears the fields it reads, so
                // that order must be kept.
                stopForeground(true);
                PacificCustomLog.debug("service", "stopped called ");

                INSERT_STATUS = 300;

                saveDataToDB();

                // reset all attributes
                lastId = 0;
                isFirstRowCreated = false;
                prevLocation = null;
                actualDistanceCovered = -1;
                startTimeInSecs = -1;
                totalPausedTimeInMillis = 0;
                tourDetailVO = null;
                distanceList = null;
                map = null;
                mapList = null;
                tourMasterVO = null;
                break;
            case paused:
                // Pausing twice keeps the first pause start. The start time is only taken from
                // started or resumed, and prevLocation is cleared so no distance spans the pause.
                if(SERVICE_MODE.paused.equals(currentServiceMode)) {
                    return;
                }

                if (SERVICE_MODE.started.equals(currentServiceMode) || SERVICE_MODE.resumed.equals(currentServiceMode)) {
                    pausedStartTimeInMillis = System.currentTimeMillis();
                }

                prevLocation = null;
                break;
            case started:
                break;
            default:
        }


        PacificCustomLog.debug("Distance", "mode changed to " + mode);
        currentServiceMode = mode;
    }


    private void updateNotificationText() {

        // Rebuilds the notification from the current distanceText and posts it under id 101,
        // replacing the foreground one.
        NotificationManager manager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notify = getNotification();
        manager.notify(101, notify);
    }



    /**
     * Refreshes the distance and time texts and appends the point. It saves and refreshes the
     * notification when elapsed seconds modulo timeLimit is under 10, e.g. 600 to 609 with 300.
     * Several fixes in that window can each save, and lastIndex keeps rows from being written
     * twice.
     */
    private void UpdateDistanceValues(Location location) {
            totalDistance = String.format(Locale.US, "%.1f", ((float) getCurrentDistance() * 1.0f) / 1000);
            distanceText = totalDistance + " Km after " + getTime();
            saveLatLngInList(location);

            if (distanceList.size() > 0 && (getTimeElapsed() % timeLimit) < 10) {
                updateNotificationText();
                saveDataToDB();
            }
    }





    @Override
    public void onDestroy() {
        PacificCustomLog.debug("destroy", "this desroyed");
        // Stopping here runs the final 300 save and resets state before the base class tears down.
        stop();
        super.onDestroy();
    }

    private void saveLatLngInList(Location location) {
        // Null is ignored. The lat and lng fields keep the newest point, and phase 200 writes them
        // as the master row's last position.
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
            map = new HashMap<>();
            map.put("lat", String.valueOf(lat));
            map.put("lng", String.valueOf(lng));
            map.put("time", DateUtil.getCurrentDateTime());
            distanceList.add(distanceList.size(), (HashMap<String, String>) map);
            PacificCustomLog.debug("test", "" + lat);
        }
    }


    private void saveDataToDB() {


        switch (INSERT_STATUS) {
            case 100:
                INSERT_STATUS = 200;
                // Phase 100 fills the start and last position of master row lastId from the first
                // listed point. On an exception it goes back to 100, so the next call retries.
                tourMasterVO = TourMasterVO.findById(TourMasterVO.class, lastId);
                try {
                    mapList = distanceList.get(0);
                    tourMasterVO.setStartLattitude(mapList.get("lat"));
                    tourMasterVO.setStartLongitude(mapList.get("lng"));
                    tourMasterVO.setLastTime(mapList.get("time"));
                    tourMasterVO.setLastLattitude(mapList.get("lat"));
                    tourMasterVO.setLastLongitude(mapList.get("lng"));
                    tourMasterVO.setIsSync("N");
                    tourMasterVO.save();
                    isFirstRowCreated = true;
                } catch (SQLException e) {
                    INSERT_STATUS = 100;
                    PacificCustomLog.error(e);
                } catch (Exception e) {
                    INSERT_STATUS = 100;
                    PacificCustomLog.error(e);
                }
                break;
            case 200:
                try {
                    // Writes only the points added since the last save.
                    for (int i = lastIndex; i < distanceList.size(); i++) {
                        tourDetailVO = new TourDetailVO(getApplicationContext());
                        mapList = distanceList.get(i);
                        tourDetailVO.setTourID(String.valueOf(lastId));
                        tourDetailVO.setTime(mapList.get("time"));
                        tourDetailVO.setLattitude(mapList.get("lat"));
                        tourDetailVO.setLongitude(mapList.get("lng"));
                        tourDetailVO.save();
                        PacificCustomLog.debug("insert interval", "" + i);
                    }
                    lastIndex = distanceList.size();
                    tourMasterVO = TourMasterVO.findById(TourMasterVO.class, lastId);
                    tourMasterVO.setLastLattitude(String.valueOf(lat));
                    tourMasterVO.setLastLongitude(String.valueOf(lng));
                    tourMasterVO.setLastTime(DateUtil.getCurrentDateTime());
                    tourMasterVO.setTotalTime(getTime());
                    tourMasterVO.setTotalDistance(totalDistance);
                    if (!tourMasterVO.getTransportationType().equalsIgnoreCase("Public Transportation")) {

                        tourMasterVO.setTotalFare(calculateFare(totalDistance, tourMasterVO.getFarePerKM()));
                    }
                    tourMasterVO.setIsSync("N");
                    tourMasterVO.save();
                } catch (SQLException e) {
                    PacificCustomLog.error(e);
                } catch (Exception e) {
                    PacificCustomLog.error(e);
                }
                break;
            case 300:
                try {
                    tourMasterVO = TourMasterVO.findById(TourMasterVO.class, lastId);
                    // Phase 300 writes the remaining points and takes the end position from the
                    // last point. With an empty list the end fields are left as they were.
                    if (distanceList.size() > 0) {
                        for (int i = lastIndex; i < distanceList.size(); i++) {
                            tourDetailVO = new TourDetailVO(getApplicationContext());
                            mapList = distanceList.get(i);
                            tourDetailVO.setTourID(String.valueOf(lastId));
                            tourDetailVO.setTime(mapList.get("time"));
                            tourDetailVO.setLattitude(mapList.get("lat"));
                            tourDetailVO.setLongitude(mapList.get("lng"));
                            tourDetailVO.save();
                            PacificCustomLog.debug("insert interval", "" + i);
                        }
                        mapList = distanceList.get(distanceList.size() - 1);
                        tourMasterVO.setEndLattitude(mapList.get("lat"));
                        tourMasterVO.setEndLongitude(mapList.get("lng"));
                    }

                    tourMasterVO.setEndTime(DateUtil.getCurrentDateTimeddMMMYYYY());
                    tourMasterVO.setIsStopped("Y");
                    // checkForTourLimit may replace the time and cap totalDistance, so it runs
                    // before both are saved.
                    String totalTime = checkForTourLimit();
                    tourMasterVO.setTotalTime(totalTime);
                    tourMasterVO.setTotalDistance(totalDistance);
                    if (!tourMasterVO.getTransportationType().equalsIgnoreCase("Public Transportation")) {
                        tourMasterVO.setTotalFare(calculateFare(totalDistance, tourMasterVO.getFarePerKM()));
                    } else {
                        // Public transport tours get no fare, and their distance is saved as staff
                        // km instead.
                        tourMasterVO.setStaffKm(totalDistance);
                    }
                    tourMasterVO.setAverageSpeed(totalSpeed);
                    tourMasterVO.save();
                } catch (SQLException e) {
                    PacificCustomLog.error(e);
                } catch (Exception e) {
                    PacificCustomLog.error(e);
                }
                // The phase always returns to 100 after the final save, even when it threw.
                INSERT_STATUS = 100;
                break;
        }
    }

    private String checkForTourLimit() {
        String totalTime = getTime();
        // Once elapsed seconds exceed Constant.TOUR_TIME_LIMIT, the saved time becomes a fixed 3
        // hr text and the distance text may be capped.
        if (Constant.TOUR_TIME_LIMIT < getTimeElapsed()) {
            float totalDistanceValue = ((float) getCurrentDistance() * 1.0f) / 1000;

            // Distance is capped at 150 km once the tour time limit is exceeded
            if (150.0f < totalDistanceValue) {
                totalDistance = String.format(Locale.US, "%.1f", 150.0f);
            }
            totalTime = "3 hr 0 min 0 sec ";
        }
        return totalTime;
    }

    private String calculateFare(String totalDistance, String farePerKM) {
        String fare = "0";

        try {
            // Fare = distance × fare per km, e.g. "12.3" and "8" give "98.4". The result stays "0"
            // when either string is null or not a number.
            fare = String.valueOf((Double.parseDouble(totalDistance) * Double.parseDouble(farePerKM)));
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }

        return fare;
    }

    private String getTime() {
        try {
            // Formats elapsed seconds, with hours shown only from 3600 s on. For example, 3725 s
            // gives "1 hr 2 min 5 sec " and 125 s gives "2 min 5 sec ", both with a trailing
            // space.
            long diff = getTimeElapsed();

            long second, minute, hour;
            second = diff % 60;
            minute = (diff / 60) % 60;
            hour = (diff / 3600);
            if (0 < hour) {
                return hour + " hr " + minute + " min " + second + " sec ";
            } else {
                return minute + " min " + second + " sec ";
            }
        } catch (NumberFormatException e) {
            PacificCustomLog.error(e);
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
        return "";
    }

    // INITIALIZE THE NOTIFICATION.
    private Notification getNotification() {
        Notification notification = null;
        try {
            // The text comes from distanceText, so each rebuild shows the latest distance. The
            // result is null if building throws.
            notification = new NotificationCompat.Builder(this)
                    .setContentTitle("peregrine Tour")
                    .setTicker("peregrine Tour is Running")
                    .setContentText(distanceText)
                    .setSmallIcon(R.drawable.notificationicon)
                    .setOngoing(true).setWhen(0)
                    .build();
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
        return notification;
    }


    @Override
    protected boolean locationReceived(final Location location) {
        IxretecLogger.v(this.getClass().getCanonicalName(), "" + location);

        // execute uses AsyncTask's serial executor, so fixes are handled one at a time in arrival
        // order, off the main thread.
        new AsyncTask<Location, Void, Void>() {

            @Override
            protected Void doInBackground(Location... params) {
                try {
                    Location param = params[0];

                    onReceiveLocation(param);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

        }.execute(location);
        return true;
    }



    public void onReceiveLocation(Location location) {

        // Null fixes and fixes less precise than MIN_ACCURACY are dropped before any mode check.
        // They neither add distance nor replace prevLocation.
        if (location == null) {
            return;
        }
        if (location.getAccuracy() > MIN_ACCURACY) {
            PacificCustomLog.debug("Distance","OUT accuracy too low: " + location.getAccuracy());
            return;
        } else {
            PacificCustomLog.debug("Distance","IN accuracy is perfect: " + location.getAccuracy());
        }


        switch(currentServiceMode) {
            case starting:
                // The first accurate fix of a fresh tour sets distance to 0 and takes the start
                // time from savedStartTimeInSecs. It then records the point and runs phase 100 so
                // the master row gets its start position.
                PacificCustomLog.debug("service", "prev location is null and service is just started");
                startTimeInSecs = savedStartTimeInSecs;
                actualDistanceCovered = 0;
                setServiceParameters(SERVICE_MODE.started);
                PacificCustomLog.debug("test", "" + isFirstRowCreated);
                saveLatLngInList(location);
                INSERT_STATUS = 100;
                saveDataToDB();

                distanceText = "0.0 Km after " + getTime();
                PacificCustomLog.debug("test", "tourMasterVO.getTourStatus " + tourMasterVO.getTourStatus());
                updateNotificationText();

            break;
            case resuming:
                // Adds the finished pause to the total so elapsed time skips it. A pause from
                // 10,000 ms to 70,000 ms adds 60,000 ms.
                if (pausedStartTimeInMillis>0) {
                    totalPausedTimeInMillis += (System.currentTimeMillis() - pausedStartTimeInMillis);
                }
                pausedStartTimeInMillis = 0;
                setServiceParameters(SERVICE_MODE.resumed);
                break;
            case started:
            case resumed:
                if (prevLocation!=null) {

                    // Adds the straight-line metres from the previous accepted fix.
                    float distanceMoved = location.distanceTo(prevLocation);
                    actualDistanceCovered = actualDistanceCovered + distanceMoved;
                    PacificCustomLog.debug("service", "actualDistanceCovered " + actualDistanceCovered);
                    UpdateDistanceValues(location);
                }
                break;
            case stopped:
            case paused:
                // Returns before prevLocation is updated, so ignored fixes never become a starting
                // point.
                PacificCustomLog.debug(TAG, "Distance Service on stop click");
                return;
        }
        // Every fix that gets here becomes the reference for the next distance step.
        prevLocation = location;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to this service.
        return null;
    }
}
