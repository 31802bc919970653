/*
 * Runs a foreground location service that subscribes to fused location updates, republishes each
 * fix as a local LOCATION_CHANGED broadcast, and periodically hands the latest fix to a subclass
 * through locationReceived. onCreate builds the notification, callbacks, receivers and wake lock;
 * onStartCommand reads the intervals and priority from the start intent, builds the request,
 * starts updates and re-arms the repeating timer; onDestroy tears all of it down. Fixes from the
 * fused client, from a one-off GPS request after GPS is switched on, and a null when GPS is
 * switched off all pass through onLocationChanged, which stores them in the static
 * mCurrentLocation that the timer later reads. An UPDATE_INTERVAL local broadcast restarts updates
 * with a new fetch interval.
 */
package com.ixretec.attendance.service;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.ixretec.attendance.utils.IxretecLogger;

import java.util.List;

/**
 * Subclasses supply the foreground notification through setNotification and consume the periodic
 * fix through locationReceived; everything else about collecting and timing fixes is handled here.
 */
public abstract class LocationService extends Service {
    private static final String TAG = "com.ixretec.attendance.service.LocationService";
    public static final String LOCATION_CHANGED = "com.ixretec.connect.LOCATION_CHANGE";
    public static final String UPDATE_INTERVAL = "com.ixretec.connect.LOCATION_INTERVAL_UPDATE";
    /**
     * Static, so the last fix is shared by every instance and subclass; it is null until the first
     * fix arrives, after GPS is switched off, and after onDestroy, so locationReceived can receive
     * null.
     */
    protected static Location mCurrentLocation;
    private PowerManager.WakeLock mWakeLock;
    private boolean mServiceStartReporting;
    /**
     * Re-posts itself before delivering, so the timer keeps firing every mReceiveLocationInterval
     * ms until stopSendLocationTimer removes it; it delivers whatever mCurrentLocation holds at
     * that moment, which may be an older or null fix.
     */
    private Runnable mSendLocationRunnable = new Runnable() {
        @Override
        public void run() {
            IxretecLogger.d("Location Service", "mSendLocationRunnable " + mCurrentLocation);
            startSendLocationTimer();
            locationReceived(mCurrentLocation);
        }
    };

    private Handler mHandler;

    // Location collecting service params
    private long mReceiveLocationInterval;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * How often the fused client is asked for fixes, kept apart from mReceiveLocationInterval,
     * which paces delivery to the subclass; with both at the 30 minute default, roughly one new
     * fix is expected per delivery.
     */
    private long fetchLocationInterval;
    private int priority;
    LocalBroadcastManager localBroadcastManager;
    BroadcastReceiver receiver, gpsReceiver;
    private LocationCallback locationCallback;
    private LocationListener locationListener;
    private LocationManager locationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        IxretecLogger.e("Location Service", "onCreate");
        Notification notification = setNotification();
        // Foreground is entered only when the subclass returns a notification; on Q and later the
        // location type is passed so the service is declared as a location foreground service.
        if (notification != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                startForeground(1001, notification);
            }
        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Created on the thread running onCreate, the main thread for a service, so the send timer
        // runnable runs on the main looper.
        mHandler=new Handler();
        // Serves the one-shot GPS request made by gpsReceiver and funnels its fix into the same
        // onLocationChanged as fused updates.
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                IxretecLogger.d("Location Service", "onLocationChanged " + location);
                LocationService.this.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                IxretecLogger.d("Location Service", "onStatusChanged " + provider);
            }

            @Override
            public void onProviderEnabled(String provider) {
                IxretecLogger.d("Location Service", "onProviderEnabled " + provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                IxretecLogger.d("Location Service", "onProviderDisabled " + provider);
            }
        };
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                IxretecLogger.e("Location Service", "locationavail " + locationAvailability.isLocationAvailable());
                // When the fused provider reports no availability, sendLastLocation is called,
                // which checks the fine location permission and stops the service when it is
                // missing.
                if(!locationAvailability.isLocationAvailable()) {
                    sendLastLocation();
                }
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                IxretecLogger.e("Location Service", "onLocationResult" + locationResult);
                if (null == locationResult) {
                    return;
                } else {
                    List<Location> locationList = locationResult.getLocations();
                    // A result can batch several fixes; each non-null one is broadcast in order,
                    // so mCurrentLocation ends up holding the last fix in the list.
                    for (Location location : locationList) {
                        if (location != null)
                            onLocationChanged(location);
                    }
                }
            }
        };
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        gpsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                IxretecLogger.d("Location Service","gpsReceiver onReceive " + intent);
                boolean isGPSOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                IxretecLogger.d("Location Service","gpsReceiver isGPSOn " + isGPSOn + " mCurrentLocation " + mCurrentLocation);
                // GPS switched off while a fix is held broadcasts null so listeners drop the
                // position; GPS switched on with no fix held tries a recent cached GPS fix before
                // asking for a new one.
                if(!isGPSOn && mCurrentLocation != null) {
                    onLocationChanged(null);
                } else if(isGPSOn && mCurrentLocation == null) {
                    // Either fine or coarse permission is enough to continue; only when both are
                    // missing does the receiver return without asking for a fix.
                    if (ActivityCompat.checkSelfPermission(LocationService.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED &&
                            (ActivityCompat.checkSelfPermission(LocationService.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED)) {
                        IxretecLogger.d("Location Service", "Location Permission Off");
                        return;
                    }
                    Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    IxretecLogger.d("Location Service", "getLastKnownLocation " + location);
                    // Reuse the last GPS fix only if it is accurate and less than a minute old
                    if (location != null && location.getAccuracy() < 100 && (System.currentTimeMillis() - location.getTime()) < (60 * 1000)) {
                        // For example, a fix 90 m accurate taken 30 s ago is reused, while one 120
                        // m accurate or 61 s old falls through to a fresh GPS request.
                        onLocationChanged(location);
                    } else {
                        // Any pending single request is removed first so repeated provider-change
                        // broadcasts do not stack listeners; the null looper delivers the fix on
                        // the receiver's thread.
                        locationManager.removeUpdates(locationListener);
                        locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, locationListener, null);
                    }
                }
            }
        };
        // Fires whenever a location provider is enabled or disabled, which is what drives
        // gpsReceiver; it is unregistered in onDestroy.
        registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                IxretecLogger.d("LOCATION Service", "UPDATE_INTERVAL " + intent);
                updateLocationSettings(intent);

            }
        };
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Other components change the fetch interval by sending an UPDATE_INTERVAL local broadcast
        // carrying fetch_location_interval.
        localBroadcastManager.registerReceiver(receiver, new IntentFilter(UPDATE_INTERVAL));

        // The partial wake lock is held from here until onDestroy, keeping the CPU running so the
        // timer and location callbacks can fire with the screen off.
        createWakeLock();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        IxretecLogger.e("Location Service", "onStartCommand " + startId + " " + intent);
        // Both intervals are in milliseconds; a missing extra falls back to 30 * 60 * 1000 =
        // 1,800,000 ms.
        mReceiveLocationInterval = intent.getLongExtra("receive_location_interval", 30 * 60 * 1000); // 30 m default
        fetchLocationInterval = intent.getLongExtra("fetch_location_interval", 30 * 60 * 1000); // 30 m default
        priority = intent.getIntExtra("location_priority", LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest = setLocationRequest(fetchLocationInterval, priority);
        startLocationUpdate();
        IxretecLogger.e("Location Service", "onStartCommand mServiceStartReporting " + mServiceStartReporting);
        // Removing before posting leaves exactly one pending runnable; without it each
        // onStartCommand would add another delayed post and deliveries would multiply.
        stopSendLocationTimer();
        startSendLocationTimer();
        // After the process is killed the last start intent is redelivered, so the intervals and
        // priority are restored rather than reset to defaults.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }

    /**
     * Called on the main looper every mReceiveLocationInterval with the stored fix, which may be
     * null; the runnable ignores the returned boolean.
     */
    protected abstract boolean locationReceived(Location location);

    /**
     * Lets a bound client reach the running service instance directly; each onBind call returns a
     * new binder.
     */
    public class ServiceBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    private void createWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "location_wake_lock");
        mWakeLock.acquire();
    }


    private void releaseWakeLock() {
        if (mWakeLock != null) mWakeLock.release();
    }

    protected abstract Notification setNotification();

    /**
     * Each call posts one more runnable, so a caller must pair it with stopSendLocationTimer to
     * avoid duplicate deliveries; a handler cleared by onDestroy is recreated here.
     */
    public void startSendLocationTimer() {
        IxretecLogger.d("Location Service", "startSendLocationTimer " + mHandler);
        if(mHandler == null) {
            mHandler=new Handler();
        }
        mHandler.postDelayed(mSendLocationRunnable, mReceiveLocationInterval);
    }

    public void stopSendLocationTimer() {
        IxretecLogger.e("LocationService", "stopSendLocationTimer " + mHandler);
        if(mHandler != null) {
            mHandler.removeCallbacks(mSendLocationRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IxretecLogger.e("Location Service", "On Destroy");
        releaseWakeLock();
        // Clearing the static fix keeps a later service instance from starting with this
        // instance's last position.
        mCurrentLocation = null;
        mFusedLocationClient.removeLocationUpdates(locationCallback);
        localBroadcastManager.unregisterReceiver(receiver);
        unregisterReceiver(gpsReceiver);
        locationManager.removeUpdates(locationListener);
        stopForeground(true);
        stopSendLocationTimer();
        // A later startSendLocationTimer then builds a fresh handler instead of reusing this one.
        mHandler = null;
    }

    public void startLocationUpdate() {
        // Only fine location is accepted here, unlike gpsReceiver, which also accepts coarse;
        // without it the service stops itself before requesting updates.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            IxretecLogger.e("startLocationUpdate", "Permission denied");
            stopSelf();
            return;
        }
        IxretecLogger.d("Location Service", "startLocationUpdate");
        // With a null looper the fused client delivers callbacks on the calling thread's looper,
        // the main thread here.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                locationCallback,
                null);
    }

    private void sendLastLocation(){
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return;
        }
    }
    /**
     * Single sink for every fix source: stores the fix as the shared current one and publishes it
     * under location_extra, including null when GPS is switched off.
     */
    public void onLocationChanged(Location location) {
        IxretecLogger.d("Location Service", "onLocationChanged " + location);
        mCurrentLocation = location;
        Intent intent = new Intent(LOCATION_CHANGED);
        intent.putExtra("location_extra", mCurrentLocation);
        localBroadcastManager.sendBroadcast(intent);
    }

    private void updateLocationSettings(Intent intent) {
        // Only the fetch interval changes; priority and the delivery interval stay as
        // onStartCommand set them, and mLocationRequest must already have been built there.
        fetchLocationInterval = intent.getLongExtra("fetch_location_interval", 30 * 60 * 1000); // 30 m default
        IxretecLogger.d("Location Service", "updateLocationSettings fetchLocationInterval " + fetchLocationInterval);
        // Updates are removed before the request is changed and registered again, so the client
        // keeps a single subscription at the new interval.
        mFusedLocationClient.removeLocationUpdates(locationCallback);
        mLocationRequest.setInterval(fetchLocationInterval);
        mLocationRequest.setFastestInterval(fetchLocationInterval);
        startLocationUpdate();
    }

    public LocationRequest setLocationRequest(long locationInterval, int priority) {
        LocationRequest mLocationRequest = LocationRequest.create();
        // Setting the fastest interval equal to the normal one caps delivery at one fix per
        // interval even when other apps request faster updates.
        mLocationRequest.setFastestInterval(locationInterval);
        mLocationRequest.setInterval(locationInterval);
        mLocationRequest.setPriority(priority);
        return mLocationRequest;
    }

    private LocationRequest getSingleLocationRequest() {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setFastestInterval(1 * 1000);
        mLocationRequest.setInterval(1 * 1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return mLocationRequest;
    }
}
