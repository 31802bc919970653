/*
 * Shows a customer site and the user's location on a map, colouring the distance red or green by
 * whether the user is outside or inside the site radius. The site arrives as a serialized
 * CioMasterVO extra. The user's fix comes from CioMasterService's last location when at most two
 * minutes old, from a location-change broadcast handled between onResume and onStop, or from a
 * one-shot LocationHelper request. The fix is stored in mCurrentLocation and shown through
 * setLocationText. Once the map is ready, the activity serves as its location source, draws the
 * site marker and circle, and fits both points in view.
 */
package com.ixretec.attendance.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixretec.attendance.R;
import com.ixretec.attendance.service.CioMasterService;
import com.ixretec.attendance.utils.CameraUtils;
import com.ixretec.attendance.utils.Constant;
import com.ixretec.attendance.utils.GpsUtils;
import com.ixretec.attendance.utils.LocationHelper;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.CioMasterVO;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/*
 * Activity to Check-in/out Manually.
 *
 **/
public class ManualCheckInActivity extends BaseActivity implements OnMapReadyCallback, LocationSource {
    /**
     * The selected site read from the intent extra; while it is null no distance, marker or circle
     * is drawn.
     */
    public CioMasterVO cioMasterVO;
    public TextView tvCheckIn;
    public boolean checkInClicked;
    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private static final int CAMERA_REQUEST = 1888;
    private JSONObject jsonData;
    private JSONObject data;
    private String completeAddress;
    private List<CioMasterVO> list;
    private JSONObject responseData;
    private List<AttendanceHistoryVO> attendanceHistoryVOList;
    private ImageView ivReportImage;
    private String imagePath = null;
    public ImageView backIcon;
    public TextView tvAccuracy;
    public TextView tvLocationWarning;
    public TextView tvSiteUserDistance;
    public TextView tvSelectCustomer;
    public TextView tvCustomerAddress;
    public TextView tvHeadingCustomeradd;
    public TextView tvCustomername;
    public String floatingServiceId;
    private Context context;
    private HashMap<String, String> header;
    public Dialog dialog;
    public MapView mapViewCheckIn;
    private GoogleMap mMap;
    private Marker mMarker;//holds marker instance for the location renderend on map
    /**
     * Latest user fix, written by the receiver, setLatLong and the one-shot callback; null until a
     * fix exists or after GPS is found off.
     */
    public Location mCurrentLocation;
    private boolean isActRunning;
    private Circle myCircle;
    /**
     * Chosen by setLocationText (transparent red outside the radius, transparent green inside) and
     * applied to the circle by createCircle and moveCameraPosition.
     */
    private int circleColor;
    /**
     * Set by the map in activate and cleared in deactivate; fixes are pushed to the map only while
     * it is non-null.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    public TextView tvSiteLocation;
    public TextView tvUserLocation;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Keeps getCurrentLocation to one request and one progress dialog at a time. It is cleared
     * when a result arrives, when location is reported unavailable, or when the request cannot
     * start.
     */
    boolean isFetchingLocation = false;
    private AttendanceHistoryVO attendanceHistoryVO;
    SharedPreference sp;
    /*
     * Receiver to get device location changes
     **/
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With GPS off the held fix is dropped. setLatLong may still reload one right after,
            // if the service holds a fix under two minutes old.
            boolean isGps = LocationHelper.checkGPSStatus(ManualCheckInActivity.this);
            if (!isGps) {
                mCurrentLocation = null;
            }
            setLatLong();
            // The map's location dot and camera are updated only once the map has activated this
            // class as its location source.
            if (locationChangedListener != null && mCurrentLocation != null) {
                locationChangedListener.onLocationChanged(mCurrentLocation);
                moveCameraPosition();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_check_in);
        context = this;
        try {
            // Must run before initControl, which uses backIcon set by the binder; a binding
            // failure is only logged.
            ButterKnife.bind(this);
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }

        initControl();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        sp = new SharedPreference(this);
        // The customer views are shown only when a site extra is present. Each text is set only
        // for non-null values, so a missing value leaves the layout's own text.
        if (getIntent().hasExtra("customer_site_obj")) {
            cioMasterVO = (CioMasterVO) getIntent().getSerializableExtra("customer_site_obj");
            tvCustomerAddress.setVisibility(View.VISIBLE);
            tvHeadingCustomeradd.setVisibility(View.VISIBLE);
            tvCustomername.setVisibility(View.VISIBLE);
            String name;
            if (cioMasterVO != null) {
                if (cioMasterVO.getGeofence_address() != null) {
                    name = cioMasterVO.getGeofence_address();
                    tvCustomerAddress.setText(name);
                }
                if (cioMasterVO.getGeofence_name() != null) {
                    name = cioMasterVO.getGeofence_name();
                    tvSelectCustomer.setText(name);
                }
                if (cioMasterVO.getLatitude() != null && cioMasterVO.getLongitude() != null) {
                    tvSiteLocation.setText(String.format(getResources().getString(R.string.location) + " " + cioMasterVO.getLatitude() + " " + cioMasterVO.getLongitude()));
                }
            }
        } else {
            tvSiteLocation.setText("");
        }
        // MapView needs its lifecycle forwarded; onCreate must come before getMapAsync, which
        // later calls onMapReady on this activity.
        mapViewCheckIn.onCreate(savedInstanceState);
        mapViewCheckIn.getMapAsync(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        isActRunning = true;
        // Unregistering first keeps a single registration when onResume runs again without an
        // onStop in between, as after a pause only.
        localBroadcastManager.unregisterReceiver(receiver);
        localBroadcastManager.registerReceiver(receiver, new IntentFilter("com.ixretec.connect.LOCATION_CHANGE"));
        setLatLong();
        // A one-shot request with its progress dialog starts only when setLatLong left no fix at
        // all.
        if (mCurrentLocation == null) {
            getCurrentLocation(false);
        }

        mapViewCheckIn.onResume();
    }

    /**
     * Enables or disables a text button and swaps its styling: violet border with primary-colour
     * text when enabled, the disabled border with white text otherwise.
     */
    private void setButtonStatus(boolean status, TextView button) {
        button.setEnabled(status);
        if (status) {
            button.setBackgroundResource(R.drawable.round_corner_border_voilet);
            button.setTextColor(MethodUtils.getColor(context, R.color.colorPrimary));
        } else {
            button.setBackgroundResource(R.drawable.round_corner_border_disable);
            button.setTextColor(MethodUtils.getColor(context, R.color.white));
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Removing the receiver here stops location broadcasts from reaching the screen once it is
        // no longer visible.
        localBroadcastManager.unregisterReceiver(receiver);
        mapViewCheckIn.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The running flag is cleared and the map paused here; the receiver stays active until
        // onStop.
        isActRunning = false;
        mapViewCheckIn.onPause();
    }

    /*
     * to check is any check-in done with out punch-out
     * Return True if any check-in exists without punch-out
     **/
    private boolean isPunchInDone() {
        // The ORDER BY is appended to the where text so the newest PUNCH-IN record comes first.
        // The result is true only when that record has an in time but no out time; an empty result
        // gives false.
        String whr = "source = ?" + " ORDER BY id DESC";
        String[] whrArguments = {"PUNCH-IN"};
        List<AttendanceHistoryVO> attendanceHistoryVOList = AttendanceHistoryVO.find(AttendanceHistoryVO.class, whr, whrArguments);
        return attendanceHistoryVOList.size() > 0 && attendanceHistoryVOList.get(0).getInTime() != null && attendanceHistoryVOList.get(0).getOutTime() == null;
    }

    private void initControl() {

        // The back icon only closes the screen.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /*
     * To get the current location of user.
     **/
    public void getCurrentLocation(boolean isCheckinClicked) {
        IxretecLogger.d("ManualCheckinActivity", "getCurrentLocation isCheckinClicked " + isCheckinClicked + " isFetchingLocation " + isFetchingLocation);
        // A call made while a request is in flight is ignored, not queued.
        if (isFetchingLocation) {
            return;
        }
        isFetchingLocation = true;

        // The dialog stays up until a result arrives, location is reported unavailable, or the
        // request fails to start.
        startProgressDialog(getString(R.string.fetching_location));
        Location cordinates = null;
        double radius = 0;
        // The site coordinates and radius are handed to LocationHelper only when a site with all
        // three values was given; otherwise null and 0. Given values must be numeric strings, since
        // parseDouble rejects anything else.
        if (siteHasLocation()) {
            cordinates = new Location("site");
            cordinates.setLatitude(Double.parseDouble(cioMasterVO.getLatitude()));
            cordinates.setLongitude(Double.parseDouble(cioMasterVO.getLongitude()));
            radius = Double.parseDouble(cioMasterVO.getRadius());
        }

        LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                // Only the unavailable case ends the request here; when location is available the
                // dialog stays until onLocationResult.
                if (!locationAvailability.isLocationAvailable()) {
                    stopProgressDialog();
                    isFetchingLocation = false;
                    ToastUtils.showLongToast(context, getString(R.string.location_not_found));
                }
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                stopProgressDialog();
                isFetchingLocation = false;
                // An empty result keeps the previous mCurrentLocation and only shows a toast.
                if (locationResult == null || locationResult.getLastLocation() == null) {
                    ToastUtils.showLongToast(context, getString(R.string.location_not_found));
                    return;
                }
                mCurrentLocation = locationResult.getLastLocation();
                setLocationText(locationResult.getLastLocation());
                if (locationChangedListener != null && locationResult.getLastLocation() != null) {
                    locationChangedListener.onLocationChanged(locationResult.getLastLocation());
                    moveCameraPosition();
                }


            }
        };
        LocationHelper locationHelper = new LocationHelper(this, locationCallback, cordinates, radius);
        int permissionStatus = locationHelper.getCurrentLocation();
        // 1 = success, -1 = GPS required, -2 = location permission required
        if (permissionStatus != 1) {
            // Any status but success ends the fetch at once, so a later call can try again.
            stopProgressDialog();
            isFetchingLocation = false;
            switch (permissionStatus) {
                case -1: {
                    // For status -1 the user is asked through MethodUtils to turn GPS on; a toast
                    // follows only if it stays off.
                    MethodUtils.isGpsAvailable(this, new GpsUtils.onGpsListener() {
                        @Override
                        public void gpsStatus(boolean isGPSEnable) {
                            if (!isGPSEnable) {
                                ToastUtils.showLongToast(ManualCheckInActivity.this, getString(R.string.gps_alert));
                            }
                        }
                    });
                    break;
                }
                case -2: {
                    ToastUtils.showLongToast(this, getString(R.string.location_permission));
                    break;
                }
                default: {
                    ToastUtils.showLongToast(this, getString(R.string.generic_error));
                    break;
                }
            }
        }
    }

    /*
     * Start service to get Location changes
     **/
    private void getLocation() {
        // Called by setLatLong when the service holds no fix under two minutes old.
        MethodUtils.checkLocationServiceAndStart(this);
    }

    /*
     * updates location in UI
     **/
    private void setLocationText(Location location) {
        if (location != null) {
            tvAccuracy.setText(String.format(getResources().getString(R.string.gps_accuracy), location.getAccuracy()));
            tvUserLocation.setText(String.format(getResources().getString(R.string.user_location), location.getLatitude(), location.getLongitude()));
            // The distance is shown only when the site has non-empty coordinates other than the
            // literal "0". For example, a site latitude of "0" leaves the distance text blank.
            if (cioMasterVO != null && !TextUtils.isEmpty(cioMasterVO.getLatitude()) && !TextUtils.isEmpty(cioMasterVO.getLongitude()) && !"0".equals(cioMasterVO.getLatitude()) && !"0".equals(cioMasterVO.getLongitude())) {
                double distance = MethodUtils.measureDistanceBtwLocations(location.getLatitude(), location.getLongitude(), Double.parseDouble(cioMasterVO.getLatitude()), Double.parseDouble(cioMasterVO.getLongitude()));
                tvSiteUserDistance.setText(String.format(getResources().getString(R.string.distance) + " " + distance));
                // With radius "100", a distance of 150 gives red text and a transparent red
                // circleColor, and a distance of 80 gives green. A distance equal to the radius
                // counts as inside. The radius must parse as a number.
                if (distance > Double.parseDouble(cioMasterVO.getRadius())) {
                    tvSiteUserDistance.setTextColor(getResources().getColor(R.color.red));
                    circleColor = getResources().getColor(R.color.transparent_red);
                } else {
                    circleColor = getResources().getColor(R.color.transparent_green);
                    tvSiteUserDistance.setTextColor(getResources().getColor(R.color.green));

                }
            } else {
                // circleColor keeps its previous value in this branch.
                tvSiteUserDistance.setText("");
            }
            tvLocationWarning.setVisibility(View.GONE);
        } else {
            // Without a fix the texts are cleared and the location warning is shown instead.
            tvAccuracy.setText("");
            tvUserLocation.setText("");
            tvSiteUserDistance.setText("");
            tvLocationWarning.setVisibility(View.VISIBLE);
        }
    }

    /*
     * set Latitude and longitude.
     **/
    public void setLatLong() {
        try {
            IxretecLogger.d("ManualCheckInActivity","setLatLong1 "+CioMasterService.getCurrentLocation());
            // 2 * 60 * 1000 is 120000 ms. A fix taken 90 s ago is used; one taken 150 s ago starts
            // the location service and leaves mCurrentLocation as it was.
            if (CioMasterService.getCurrentLocation() != null && (System.currentTimeMillis() - CioMasterService.getCurrentLocation().getTime() <= 2 * 60 * 1000)) {
                IxretecLogger.d("ManualCheckInActivity","setLatLong2 "+(System.currentTimeMillis()-CioMasterService.getCurrentLocation().getTime()));
                mCurrentLocation = CioMasterService.getCurrentLocation();
            } else {
                IxretecLogger.d("ManualCheckInActivity","setLatLong3 "+(CioMasterService.getCurrentLocation() != null ? (System.currentTimeMillis() - CioMasterService.getCurrentLocation().getTime()) : "null"));
                getLocation();
            }
            // Runs in both branches, so the texts follow mCurrentLocation whether it was
            // refreshed, kept or null.
            setLocationText(mCurrentLocation);

        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown.
        mapViewCheckIn.onDestroy();
        super.onDestroy();

    }

    // check if capture image is from other app or from the application or not.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A file at Constant.path takes priority over the returned intent. The path is then reset
        // to "" so a later result does not reuse that file; otherwise CameraUtils reads the image
        // from the result.
        if (requestCode == CAMERA_REQUEST) {
            try {
                File file = new File(Constant.path);
                if (file.exists()) {

                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    ivReportImage.setImageBitmap(bitmap);
                    imagePath = Constant.path;
                    Constant.path = "";
                } else {
                    imagePath = CameraUtils.onActivityResult(requestCode, resultCode, data, context, ivReportImage);
                }
                PacificCustomLog.debug("cameraproblem ", imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Renders circle on the site location
     **/
    private void createCircle() {
        // Needs both the site and a ready map. The site coordinates and radius are parsed as
        // doubles, so they must be numeric strings.
        if (cioMasterVO == null || mMap == null) {
            return;
        }

        // The stroke takes the distance text colour, so the circle outline matches the red or
        // green distance text.
        CircleOptions circleOptions = new CircleOptions()
                .center(new LatLng(Double.parseDouble(cioMasterVO.getLatitude()), Double.parseDouble(cioMasterVO.getLongitude())))
                .radius(Double.parseDouble(cioMasterVO.getRadius()))
                .fillColor(circleColor)
                .strokeColor(tvSiteUserDistance.getCurrentTextColor())
                .strokeWidth(5);
        Log.e("CircleOptions", "CircleOptions:radius: " + circleOptions.getRadius());
        myCircle = mMap.addCircle(circleOptions);
    }

    /** True when a site was given with its latitude, longitude and radius all filled in. */
    private boolean siteHasLocation() {
        return cioMasterVO != null && !TextUtils.isEmpty(cioMasterVO.getLatitude()) && !TextUtils.isEmpty(cioMasterVO.getLongitude()) && !TextUtils.isEmpty(cioMasterVO.getRadius());
    }

    /*
     * Render the marker icon of Site location with its radius
     **/
    public void createMarker() {
        if (mMap == null || !siteHasLocation()) {
            return;
        }
        LatLng siteLocation = new LatLng(Double.parseDouble(cioMasterVO.getLatitude()), Double.parseDouble(cioMasterVO.getLongitude()));

        // An existing marker is moved and restyled rather than adding a second one.
        if (mMarker != null) {
            mMarker.setPosition(siteLocation);
            mMarker.setTitle("Site Location");
            mMarker.setSnippet("Radius :" + cioMasterVO.getRadius() + "m");
            mMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.checkin_done_icon));
        } else {
            mMarker = mMap
                    .addMarker(new MarkerOptions()
                            .position(
                                    new LatLng(Double.parseDouble(cioMasterVO.getLatitude()), Double.parseDouble(cioMasterVO.getLongitude())))
                            .title("Site location").snippet("Radius :" + cioMasterVO.getRadius() + "m").icon(BitmapDescriptorFactory.fromResource(R.drawable.checkin_done_icon)));
        }
        // Likewise, an existing circle is only recentred; its colours are refreshed later by
        // moveCameraPosition.
        if (myCircle != null) {
            myCircle.setCenter(siteLocation);
        } else {
            createCircle();
        }


        moveCameraPosition();
    }

    /*
     * updates the camera position to fit the site location and the user location
     **/
    private void moveCameraPosition() {
        // Runs 2000 ms later on a Handler tied to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMap == null) {
                    return;
                }
                LatLngBounds bounds;
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // The bounds cover the site marker and the user fix, whichever exist.
                if (mMarker != null) {
                    builder.include(mMarker.getPosition());
                }
                if (mCurrentLocation != null) {
                    builder.include(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
                }
                bounds = builder.build();

                try {
                    int width = mapViewCheckIn.getWidth();
                    int height = mapViewCheckIn.getHeight();
                    // Padding is 12% of the map width; a 1080 px wide map gives 129 px after
                    // truncation.
                    int padding = (int) (width * 0.12);
                    final LatLngBounds finalBounds = bounds;
                    final int finalPadding = padding;
                    // The camera animation waits for the map-loaded callback and runs only in
                    // portrait orientation; other orientations keep the current camera.
                    mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            try {
                                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(finalBounds, finalPadding);
                                    mMap.animateCamera(cu);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                } catch (Exception e) {

                }
                // The circle colours are refreshed from the latest result of setLocationText.
                if (myCircle != null) {
                    myCircle.setStrokeColor(tvSiteUserDistance.getCurrentTextColor());
                    myCircle.setFillColor(circleColor);
                }
            }
        }, 2000);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        try {
            // Throws SecurityException without location permission; it is logged and the rest of
            // the setup continues.
            mMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            PacificCustomLog.error(e);
        }
        // Registering this class as the source makes the map call activate, which hands over the
        // listener that location updates are pushed to.
        mMap.setLocationSource(this);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.getUiSettings().setRotateGesturesEnabled(false);

        // The marker can be drawn only now, since createMarker returns early while mMap is null.
        createMarker();

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Stored so the receiver and the one-shot callback can feed fixes to the map.
        locationChangedListener = onLocationChangedListener;

    }

    @Override
    public void deactivate() {
        // After this, location updates still refresh the texts but no longer reach the map or move
        // its camera.
        locationChangedListener = null;
    }
}
