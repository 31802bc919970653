/*
 * Shows a screen of location diagnostics: the latest fix with its accuracy and time, whether GPS
 * and the location providers are on, and whether fine location permission is granted. onCreate
 * binds the views and sets this activity as the listener for all four clickable views. onResume
 * and the refresh button start getLocation, whose callbacks or failure path store the fix in
 * mCurrentLocation and call updateTextViews. updateTextViews renders that shared field and enables
 * the GPS and permission buttons only while their setting is off. The GPS button's callback and
 * onActivityResult also end in updateTextViews.
 */
package com.ixretec.attendance.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.ixretec.attendance.R;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.GpsUtils;
import com.ixretec.attendance.utils.LocationHelper;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;

import java.util.Date;

public class LocationInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LocationInfoActivity";

    /**
     * The fix shown on screen. Null means there is none yet, and updateTextViews replaces null
     * with a Location holding -1 values before reading it.
     */
    private Location mCurrentLocation;

    public TextView tvUserLocation;

    public TextView tvAccuracy;

    public TextView tvLocationTime;

    public TextView tvGPSEnabled;

    public TextView tvGPSBtn;

    public TextView tvProvidersEnabled;

    public TextView tvLocationPermissions;

    public TextView tvPermissionBtn;

    public ImageButton tvRefreshBtn;

    public ImageView ivBackIcon;

    public TextView userdetail;
    /**
     * Created in onCreate and read there for the user's name and phone number.
     */
    SharedPreference sharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IxretecLogger.d(TAG, "onCreate");
        setContentView(R.layout.location_info);

        // A binding failure is only logged, so a missing view would surface as a
        // NullPointerException at the setText and setOnClickListener calls below.
        try {
            ButterKnife.bind(this);
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }

        sharedPreference = new SharedPreference(this);
        // Puts the name on one line and the phone number in parentheses on the next.
        userdetail.setText(sharedPreference.getUserName() + "\n(" + sharedPreference.getUserPhoneNo() + ")");

        tvGPSBtn.setOnClickListener(this);
        tvPermissionBtn.setOnClickListener(this);
        tvRefreshBtn.setOnClickListener(this);
        ivBackIcon.setOnClickListener(this);
    }

    /**
     * Fetches a new fix each time the activity resumes, not only on first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IxretecLogger.d(TAG, "onResume");
        getLocation();
    }

    /**
     * Starts one location request through LocationHelper with a progress dialog showing. The
     * dialog is closed by whichever path fires: unavailability, a location result, or a failed
     * start.
     */
    private void getLocation() {
        IxretecLogger.d(TAG, "getLocation");
        // Cleared first so a fix from an earlier request is not shown if this one fails.
        mCurrentLocation = null;
        startProgressDialog(getString(R.string.fetching_location));
        LocationHelper locationHelper = new LocationHelper(this, new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                // Only the unavailable case is handled here. When location is available, the code
                // waits for onLocationResult.
                if (!locationAvailability.isLocationAvailable()) {
                    stopProgressDialog();
                    mCurrentLocation = null;
                    ToastUtils.showLongToast(LocationInfoActivity.this, getString(R.string.location_not_found));
                    updateTextViews();
                }
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // A null result only closes the dialog and leaves the views as they were.
                // Otherwise the newest location in the batch is stored and shown.
                if (locationResult != null) {
                    stopProgressDialog();
                    mCurrentLocation = locationResult.getLastLocation();
                    updateTextViews();
                } else {
                    stopProgressDialog();
                }
            }
        }, null, 0.0);
        // Any return value other than 1 is treated as a failed start: the views are redrawn with
        // no fix and a toast asks the user to turn GPS on.
        int value = locationHelper.getCurrentLocation();
        if (value != 1) {
            stopProgressDialog();
            mCurrentLocation = null;
            updateTextViews();
            ToastUtils.showLongToast(this, getString(R.string.gps_on_alert));
        }
    }

    /**
     * Redraws every status view from mCurrentLocation and the current GPS, provider and permission
     * state. It reads the bound views, so it must run after onCreate has bound them.
     */
    private void updateTextViews() {
        IxretecLogger.d(TAG, "updateTextViews " + mCurrentLocation);
        // With no fix, latitude, longitude, accuracy and time are all set to -1. The views then
        // always have values to format.
        if (mCurrentLocation == null) {
            mCurrentLocation = new Location("dummy");
            mCurrentLocation.setLatitude(-1);
            mCurrentLocation.setLongitude(-1);
            mCurrentLocation.setAccuracy(-1);
            mCurrentLocation.setTime(-1);
        }
        tvUserLocation.setText(String.format(getString(R.string.user_location),
                mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
        tvAccuracy.setText(String.format(getString(R.string.gps_accuracy), mCurrentLocation.getAccuracy()));
        // Location time is in epoch milliseconds, so -1 formats as the instant one millisecond
        // before the epoch.
        String time = DateUtil.getDateInDDMMYYYYHHMMSS(new Date(mCurrentLocation.getTime()));
        tvLocationTime.setText(String.format(getString(R.string.gps_time), time));

        // Read once here and captured by the provider callback below.
        boolean isGpsOn = LocationHelper.checkGPSStatus(this);
        tvGPSEnabled.setText(String.format(getString(R.string.gps_enabled), isGpsOn ? "Yes" : "No"));
        new GpsUtils(LocationInfoActivity.this).checkProviderSetting(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
                tvProvidersEnabled.setText(String.format(getString(R.string.providers_enabled), isGPSEnable ? "ON" : "OFF"));

                boolean visible = true;
                // The GPS button stays enabled unless both checks report on. For example, isGpsOn
                // true and isGPSEnable false gives visible false, which means an enabled button
                // with the violet border and primary-colour text.
                if (!isGPSEnable || !isGpsOn) {
                    visible = false;
                }
                tvGPSBtn.setEnabled(!visible);
                if(visible) {
                    tvGPSBtn.setBackgroundResource(R.drawable.round_corner_border_disable);
                    tvGPSBtn.setTextColor(MethodUtils.getColor(LocationInfoActivity.this, R.color.white));
                } else {
                    tvGPSBtn.setBackgroundResource(R.drawable.round_corner_border_voilet);
                    tvGPSBtn.setTextColor(MethodUtils.getColor(LocationInfoActivity.this, R.color.colorPrimary));
                }
            }
        }, false);

        // Only ACCESS_FINE_LOCATION decides ON or OFF for this label; background location is not
        // checked.
        boolean isPermissionsOn = true;
        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            isPermissionsOn = false;
        }

        tvLocationPermissions.setText(String.format(getString(R.string.location_permission), isPermissionsOn ? "ON" : "OFF"));
        // As with GPS, the button is clickable only while the permission is missing, and it uses
        // the same disabled or violet styling.
        tvPermissionBtn.setEnabled(!isPermissionsOn);
        if(isPermissionsOn) {
            tvPermissionBtn.setBackgroundResource(R.drawable.round_corner_border_disable);
            tvPermissionBtn.setTextColor(MethodUtils.getColor(this, R.color.white));
        } else {
            tvPermissionBtn.setBackgroundResource(R.drawable.round_corner_border_voilet);
            tvPermissionBtn.setTextColor(MethodUtils.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * Dispatches on the clicked view's id; the four cases match the listeners set in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackIcon: {
                finish();
                break;
            }
            case R.id.tvGPSBtn: {
                // Whatever status the helper reports, the views are redrawn so both GPS labels and
                // the button reflect the new state.
                new GpsUtils(LocationInfoActivity.this).turnGPSOn(new GpsUtils.onGpsListener() {
                    @Override
                    public void gpsStatus(boolean isGPSEnable) {
                        updateTextViews();
                    }
                });
                break;
            }
            case R.id.tvPermissionBtn: {
                // Requests fine location first. Background location is requested only once fine
                // location is granted, and only on Android 10 (API 29) or later, where it is a
                // separate permission.
                int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionState != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1895);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    int checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                                1896);
                    }
                }
                break;
            }
            case R.id.tvRefreshBtn: {
                // Reruns the whole fetch, which clears the shown fix and reopens the progress
                // dialog.
                getLocation();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs on any activity result, whatever the request code. It repeats the permission sequence
     * of the permission button and then redraws the views.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1895);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        1896);
            }
        }
        // Redraws even right after a permission request, so the labels show the state from before
        // the user answers it.
        updateTextViews();
    }
}
