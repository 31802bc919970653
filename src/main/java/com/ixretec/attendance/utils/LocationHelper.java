package com.ixretec.attendance.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.ixretec.attendance.R;
import com.ixretec.attendance.fragment.MarkAttendanceDashboardFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to manage location related operations like getting the latest device location
 */
public class LocationHelper extends LocationCallback {
    /**
     * The context and callback are held as soft references, so every later use reads get() again
     * and skips its work when the reference has been cleared.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private SoftReference<Context> context;
    private SoftReference<LocationCallback> callback;
    private LocationRequest locationRequest;
    private Location siteLocation;
    private double radius;
    /**
     * This flag is set from each fix that has a location. A result with no location keeps the
     * previous value, and that value still decides whether the caller gets the result or null.
     */
    private boolean isMockLocation = false;

    /**
     * Constructor with Context and LocationCallback
     *
     * @param context  the context
     * @param callback the callback that receives the location result
     */
    public LocationHelper(Context context, LocationCallback callback) {
        this.context = new SoftReference<>(context);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this.context.get());
        this.callback = new SoftReference<>(callback);
    }

    /**
     * Constructor with Context, LocationCallback, site location and radius
     *
     * @param context      the context
     * @param callback     the callback that receives the location result
     * @param siteLocation the site location
     * @param radius       the radius around the site
     */
    public LocationHelper(Context context, LocationCallback callback, Location siteLocation, double radius) {
        this.context = new SoftReference<>(context);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this.context.get());
        this.callback = new SoftReference<>(callback);
        this.siteLocation = siteLocation;
        this.radius = radius;
    }

    /**
     * A convinience method to centralise the location permission check
     *
     * @param context           the context
     * @param activity          the activity (unused)
     * @param requestPermission unused
     * @return true if permission is already granted, and, false otherwise
     */
    public static boolean checkPermission(Context context, Activity activity, boolean requestPermission) {
        // Only ACCESS_FINE_LOCATION is checked. The activity and requestPermission arguments have
        // no effect.
        boolean hasPermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        return hasPermission;
    }

    /**
     * To check if GPS service is there
     *
     * @param context the context
     * @return true if the GPS provider is enabled and location mode is high accuracy, false otherwise
     */
    public static boolean checkGPSStatus(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSProviderEnable = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isDeactivateLocationServiceEnable;
        try {
            int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            // Both checks must pass: the GPS provider must be enabled and the location mode must
            // be high accuracy. If the LOCATION_MODE setting cannot be read, the method returns
            // false.
            isDeactivateLocationServiceEnable = locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return isGPSProviderEnable && isDeactivateLocationServiceEnable;
    }

    /**
     * Builds a single-update location request with the given priority
     *
     * @return the LocationRequest object to be used for getting the location from device location provider
     */
    private LocationRequest setLocationRequest(int accuracy) {
        // This builds a one-shot request: a single update, a 1000 ms interval and a 120000 ms (2
        // minute) expiry, so it ends on its own if no fix arrives.
        LocationRequest locationRequest1 = LocationRequest.create();
        locationRequest1.setInterval(1000L);
        locationRequest1.setNumUpdates(1);
        locationRequest1.setPriority(accuracy);
        locationRequest1.setExpirationDuration(120000L);
        return locationRequest1;
    }

    public void removeLocationUpdate() {
        // This helper registers itself with the provider, so removing this object cancels its own
        // pending request.
        mFusedLocationClient.removeLocationUpdates(this);
    }

    /**
     * No param variant of method to get current location using balanced power accuracy
     *
     * @return 1 if the location request was started, -1 if GPS is off, -2 if permission is missing,
     * and -3 if the context is no longer available
     */
    public int getCurrentLocation() {
        return getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    /**
     * The method to get current device location
     *
     * @param accuracy get the device location with accuracy
     * @return 1 if the location request was started, -1 if GPS is off, -2 if permission is missing,
     * and -3 if the context is no longer available
     */
    @SuppressLint("MissingPermission")
    private int getCurrentLocation(int accuracy) {
        // The checks run in a fixed order: context first (-3), then GPS (-1), then permission
        // (-2). Only when all pass is a request started and 1 returned.
        if (context.get() != null) {
            if (checkGPSStatus(context.get())) {
                if (ActivityCompat.checkSelfPermission(context.get(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    IxretecLogger.d("LocationHelper", "getCurrentLocation return -2");
                    return -2;
                }
                locationRequest = setLocationRequest(accuracy);
                // The caller's callback is not registered here. This helper receives the fix and
                // decides in onLocationResult whether to retry or forward it.
                mFusedLocationClient.requestLocationUpdates(locationRequest, this, null);
                IxretecLogger.d("LocationHelper", "getCurrentLocation return 1");
                return 1;
            } else {
                IxretecLogger.d("LocationHelper", "getCurrentLocation return -1");
                return -1;
            }
        } else {
            IxretecLogger.d("LocationHelper", "getCurrentLocation return -3");
            return -3;
        }
    }

    /**
     * Location callback to get the location once a new location event has been received by the Fused Location Provider
     *
     * @param locationResult the locationresult object
     */
    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        IxretecLogger.d("LocationHelper", "onLocationResult " + locationResult + " callback.get() " + callback.get());
        // Updates are removed before anything else, so a retry below starts a fresh one-shot
        // request.
        mFusedLocationClient.removeLocationUpdates(this);
        if (callback.get() != null) {
            boolean fetchAgain = false;
            Location location = locationResult.getLastLocation();

            if (location != null) {
                isMockLocation = locationResult.getLastLocation().isFromMockProvider();
                if (!isMockLocation) {
                    // A fix coarser than 101 m starts a retry sequence. If it came from a balanced
                    // request, accuracyAttempt becomes 100 and a high-accuracy request follows. A
                    // coarse high-accuracy fix with accuracyAttempt at 100 resets it to 0 and
                    // retries once more. The next coarse fix sets it to -1 and is delivered as it
                    // is.
                    if (locationResult.getLastLocation().getAccuracy() > 101) {

                        if (locationRequest.getPriority() == LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY) {
                            // accuracyAttempt is a static field shared with the dashboard
                            // fragment, so its value persists between requests.
                            MarkAttendanceDashboardFragment.accuracyAttempt = 100;
                            fetchAgain = true;
                        } else {

                            if (MarkAttendanceDashboardFragment.accuracyAttempt != 100)
                                MarkAttendanceDashboardFragment.accuracyAttempt = -1;
                            else {
                                Toast.makeText(context.get(), "Fetching more accurate location", Toast.LENGTH_SHORT).show();
                                MarkAttendanceDashboardFragment.accuracyAttempt = 0;
                                fetchAgain = true;
                            }

                        }
                    }
                } else {
                    showAlert("Mock location detected!\n Please uninstall all Fake GPS-related" +
                            " applications, then turn off and on your mobile GPS.");
                }
            }
            IxretecLogger.d("LocationHelper", "fetchAgain " + fetchAgain);
            if (fetchAgain && !isMockLocation) {
                // If the high-accuracy request cannot start (no context, GPS off or no
                // permission), the coarse result is handed to the caller instead.
                if (getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY) != 1) {
                    callback.get().onLocationResult(locationResult);
                }
                getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY);
            } else {
                // A mock fix is never retried or forwarded. The caller receives null and must
                // handle it.
                if (!isMockLocation) {
                    callback.get().onLocationResult(locationResult);
                } else if (isMockLocation) {
                    Location emptyLocation = new Location("");
                    emptyLocation.setLatitude(0);
                    emptyLocation.setLongitude(0);
                    List<Location> locationList = new ArrayList<>();
                    locationList.add(emptyLocation);
                    LocationResult.create(locationList);
                    callback.get().onLocationResult(null);
                }
            }
        }
    }

    @Override
    public void onLocationAvailability(LocationAvailability availability) {
        super.onLocationAvailability(availability);
        IxretecLogger.d("LocationHelper", "onLocationAvailability " + availability);
    }

    private void showAlert(String msg) {
        if (context.get() != null) {
            // The dialog is built on the stored context and is skipped if that context has been
            // cleared.
            Dialog mockDialog = new Dialog(context.get());
            mockDialog.setCancelable(true);
            mockDialog.setContentView(R.layout.dialog_alert);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the current window attributes means only width and height change to wrap
            // content, and every other attribute is kept.
            layoutParams.copyFrom(mockDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mockDialog.getWindow().setAttributes(layoutParams);
            TextView tvMessage = (TextView) mockDialog.findViewById(R.id.tvMessage);
            LinearLayout llOk = (LinearLayout) mockDialog.findViewById(R.id.llOk);
            tvMessage.setText(msg);
            llOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mockDialog.dismiss();
                }
            });
            mockDialog.show();

        }
    }
}
