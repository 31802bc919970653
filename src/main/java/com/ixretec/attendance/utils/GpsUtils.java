/*
 * Makes sure GPS is on before location work starts. turnGPSOn first asks LocationManager whether
 * the GPS provider is already enabled. If it is not and the context is an Activity,
 * checkProviderSetting sends the settings request, built once in the constructor, to the Play
 * services SettingsClient. The outcome comes back through onGpsListener, or, when the settings
 * need changing, as a system dialog started from the activity. With a non-Activity context it only
 * shows a toast.
 */
package com.ixretec.attendance.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class GpsUtils {
    private Context context;
    private SettingsClient mSettingsClient;
    private com.google.android.gms.location.LocationRequest locationRequest;
    private com.google.android.gms.location.LocationRequest locationRequestPowerBalance;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationManager locationManager;

    public GpsUtils(Context context) {
        this.context = context;
        // The constructor builds every request once, so each later check reuses the same settings
        // request and the same client.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        mSettingsClient = LocationServices.getSettingsClient(context);
        locationRequest = com.google.android.gms.location.LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Both requests ask for a fix every 10 000 ms, that is 10 s, and accept one as often as
        // every 2 000 ms, 2 s.
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(2 * 1000);
        locationRequestPowerBalance = com.google.android.gms.location.LocationRequest.create();
        locationRequestPowerBalance.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequestPowerBalance.setInterval(10 * 1000);
        locationRequestPowerBalance.setFastestInterval(2 * 1000);
        // Adding both the high-accuracy request and the balanced-power request makes the settings
        // check pass only when the device meets the stricter of the two.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).addLocationRequest(locationRequestPowerBalance);
        mLocationSettingsRequest = builder.build();

        builder.setAlwaysShow(true);
    }

    public interface onGpsListener {
        public void gpsStatus(boolean isGPSEnable);
    }

    /**
     * context is cast to Activity here, so callers must go through turnGPSOn, which checks
     * instanceof first, or pass an Activity themselves. Listeners registered with an Activity are
     * removed when that activity stops.
     */
    public void checkProviderSetting(onGpsListener onGpsListener, boolean isResolveIssue) {
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener((Activity) context, new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        if (onGpsListener != null) {
                            onGpsListener.gpsStatus(true);
                        }
                    }
                })
                .addOnFailureListener((Activity) context, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Each failure is cast to ApiException to read its
                        // LocationSettingsStatusCodes value.
                        int statusCode = ((ApiException) e).getStatusCode();
                        if (!isResolveIssue) {
                            if (onGpsListener != null) {
                                onGpsListener.gpsStatus(true);
                            }
                            return;
                        }
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    // This opens the system dialog for turning location on. The
                                    // user's answer comes back to that activity's onActivityResult
                                    // under request code 999, not to onGpsListener.
                                    rae.startResolutionForResult((Activity) context, 999);
                                } catch (IntentSender.SendIntentException sie) {
                                    IxretecLogger.i("ContentValues", "PendingIntent unable to execute request.");
                                }
                                break;
                            // Here the settings cannot be changed from a dialog, so the code only
                            // logs and shows a toast. This branch and any status code with no case
                            // leave the listener uncalled, so callers must not wait on a callback
                            // after a failure.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                IxretecLogger.e("ContentValues", errorMessage);
                                Toast.makeText((Activity) context, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }

    /**
     * Same as the two-argument form with isResolveIssue set to true, so a fixable settings problem
     * opens the system dialog.
     */
    public void turnGPSOn(onGpsListener onGpsListener) {
        turnGPSOn(onGpsListener, true);
    }

    public void turnGPSOn(onGpsListener onGpsListener, boolean isResolveIssue) {

        // When GPS is already enabled the listener gets true at once and no settings request is
        // sent.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // GPS already enabled
            if (onGpsListener != null) {
                onGpsListener.gpsStatus(true);
            }
        } else {
            // GPS disabled: ask the user to enable it
            if (context instanceof Activity) {
                checkProviderSetting(onGpsListener, isResolveIssue);
                return;
            }
            Toast.makeText(context, "Please turn on GPS Settings", Toast.LENGTH_LONG).show();


        }
    }

}
