package com.ixretec.attendance.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.navigation.NavigationView;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.advancesalary.CredigoActivity;
import com.ixretec.attendance.activity.campaigns.CampaignsActivity;
import com.ixretec.attendance.activity.empletterghicard.EmpLetterActivity;
import com.ixretec.attendance.activity.empletterghicard.EsiGhiCardActivity;
import com.ixretec.attendance.activity.notify.NotificationActivity;
import com.ixretec.attendance.activity.salarysliplist.SalarySlipListActivity;
import com.ixretec.attendance.appinterface.OnBackPressedListener;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.async.AsyncSendImage;
import com.ixretec.attendance.fragment.CheckInHistoryFragment;
import com.ixretec.attendance.fragment.DashboardViewPagerFragment;
import com.ixretec.attendance.fragment.FaceRegisterStatusPopup;
import com.ixretec.attendance.fragment.LanguageFragment;
import com.ixretec.attendance.fragment.MobileNoChangeDialog;
import com.ixretec.attendance.fragment.SettingFragment;
import com.ixretec.attendance.main.PacificActivity;
import com.ixretec.attendance.main.PeregrineApplication;
import com.ixretec.attendance.serversync.SyncMetadataTimerTask;
import com.ixretec.attendance.serversync.UploadDataServerService;
import com.ixretec.attendance.service.CioMasterService;
import com.ixretec.attendance.utils.DataUtil;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.GpsUtils;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.IxretecTracker;
import com.ixretec.attendance.utils.LocationHelper;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.AttendanceHistoryVO;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Launcher screen. Hosts the toolbar, the navigation drawer and the fragment container
 * R.id.container: the language and login screens while signed out, the dashboard once signed in.
 * Signed in means a user id and a login time are stored (both written when the OTP login
 * succeeds). Also carries the shared server calls the fragments use.
 */
public class HomeActivity extends PacificActivity {

    private static final String ATTENDANCE_URL = "https://attendance.example/attendance_app/index.php/api/guardapi/Attendance";
    private static final String METADATA_URL = "https://attendance.example/attendance/index.php/api/guardapi/Login";
    private static final int GPS_RESOLUTION_REQUEST = 999;
    private static final int LOCATION_PERMISSION_REQUEST = 1901;
    /** Heartbeat period; SyncMetadataTimerTask itself sends at most once per 180 s. */
    private static final long METADATA_PERIOD_MS = 180 * 1000L;

    /** Toolbar bell; fragments hide it, the dashboard shows it again. */
    public static ImageView img_notification;
    /** Set by the login once the latest attendance has been loaded. */
    public static boolean fragmentRefresh = false;
    /** Heartbeat timer; static so that canceltimer() also works on an instance without a window. */
    private static Timer metadataTimer;

    public String fragmentValue = "";
    public IxretecTracker mTracker;

    private SharedPreference sharedPreference;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;
    private OnBackPressedListener onBackPressedListener;
    private LocationCallBack pendingLocationCallBack;
    private boolean backgroundWorkStarted = false;

    public interface LocationCallBack {
        void locationReceived(Location location);
    }

    /** FaceRegisterStatusPopup's app_name + "user.refresh" after a number change: the toolbar shows the stored one. */
    private final BroadcastReceiver userRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((TextView) toolbar.findViewById(R.id.userdetail)).setText(sharedPreference.getUserName() + "\n(" + sharedPreference.getUserPhoneNo() + ")");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        sharedPreference = new SharedPreference(this);
        mTracker = getApplication() instanceof PeregrineApplication
                ? ((PeregrineApplication) getApplication()).getDefaultTracker() : new IxretecTracker();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        // The drawer stays locked until the dashboard calls setNavigationDrawer().
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this::onDrawerItemSelected);

        img_notification = findViewById(R.id.img_notification);
        img_notification.setOnClickListener(v -> startActivity(new Intent(this, NotificationActivity.class)));
        img_notification.setVisibility(View.GONE);

        // An expired session (MethodUtils.checkLoginTimeAndLogout) wipes the login and counts as
        // signed out.
        boolean signedIn = isSignedIn() && !MethodUtils.checkLoginTimeAndLogout(this);
        if (savedInstanceState == null) {
            Fragment first = signedIn ? new DashboardViewPagerFragment() : new LanguageFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, first).commit();
        }
        if (signedIn) {
            startBackgroundWork();
            openNotificationsIfAsked(getIntent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(userRefreshReceiver, new IntentFilter(getString(R.string.app_name) + "user.refresh"));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(userRefreshReceiver);
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (isSignedIn()) {
            openNotificationsIfAsked(intent);
        }
    }

    /**
     * Signed in once the OTP login stored the profile: a user id and the login time. The user id
     * alone is not enough, since the OTP request already stores it.
     */
    private boolean isSignedIn() {
        return !TextUtils.isEmpty(sharedPreference.getUserId()) && sharedPreference.getLastLoginTime() > 0;
    }

    /** A push tap carries fragmentname "NOTIFICATION HISTORY"; it opens the notification inbox. */
    private void openNotificationsIfAsked(Intent intent) {
        if (intent != null && "NOTIFICATION HISTORY".equals(intent.getStringExtra("fragmentname"))) {
            intent.removeExtra("fragmentname");
            startActivity(new Intent(this, NotificationActivity.class));
        }
    }

    /**
     * Starts, once per screen and only when signed in: the hourly upload alarm, the master sync
     * (throttled to 30 min inside), the device heartbeat and the location service (which only
     * runs while a punch-in is open).
     */
    private void startBackgroundWork() {
        if (backgroundWorkStarted || !isSignedIn()) {
            return;
        }
        backgroundWorkStarted = true;
        try {
            startSyncDataService();
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
        try {
            MethodUtils.startMasterSync(this, false);
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
        canceltimer();
        Timer timer = new Timer();
        timer.schedule(new SyncMetadataTimerTask(getApplicationContext(), timer), 0, METADATA_PERIOD_MS);
        metadataTimer = timer;
        MethodUtils.checkLocationServiceAndStart(this);
    }

    /**
     * Stops the heartbeat timer. AsyncRequest calls this (on a new instance) after repeated
     * request failures, so it only touches static state.
     */
    public void canceltimer() {
        synchronized (HomeActivity.class) {
            if (metadataTimer != null) {
                metadataTimer.cancel();
                metadataTimer = null;
                PacificCustomLog.error("HomeActivity ", "canceltimer");
            }
        }
    }

    /**
     * Called by the dashboard whenever it is shown: unlocks the drawer with its toolbar toggle,
     * shows the notification bell and starts the signed-in background work (first time after
     * login).
     */
    public void setNavigationDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        if (drawerToggle == null) {
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                    R.string.home_drawer_open, R.string.home_drawer_close);
            drawerLayout.addDrawerListener(drawerToggle);
        }
        drawerToggle.syncState();
        img_notification.setVisibility(View.VISIBLE);
        startBackgroundWork();
    }

    private boolean onDrawerItemSelected(MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            showFragment(new DashboardViewPagerFragment(), false);
            return true;
        } else if (id == R.id.nav_checkin_history) {
            showFragment(new CheckInHistoryFragment(), true);
            return true;
        } else if (id == R.id.nav_settings) {
            showFragment(new SettingFragment(), true);
            return true;
        } else if (id == R.id.nav_change_mobile) {
            new MobileNoChangeDialog().show(getSupportFragmentManager(), "MobileNoChangeDialog");
        } else if (id == R.id.nav_salary_slips) {
            switchActivity(SalarySlipListActivity.class);
        } else if (id == R.id.nav_emp_letters) {
            switchActivity(EmpLetterActivity.class);
        } else if (id == R.id.nav_esi_ghi_cards) {
            switchActivity(EsiGhiCardActivity.class);
        } else if (id == R.id.nav_campaigns) {
            switchActivity(CampaignsActivity.class);
        } else if (id == R.id.nav_accessories) {
            switchActivity(RequestAccessoriesActivity.class);
        } else if (id == R.id.nav_credigo) {
            switchActivity(CredigoActivity.class);
        }
        // Screens and dialogs opened on top leave the checked item as it was.
        return false;
    }

    /** Home clears the back stack; other drawer screens go on top of the dashboard. */
    private void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!addToBackStack) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (onBackPressedListener != null && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            onBackPressedListener.doBack(fragmentValue);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One location fix for the caller. GPS off asks to turn it on (the answer comes back as
     * request 999 and goes to the current screen); a missing permission is asked for and the fix
     * is fetched again once granted. Any start failure reports null first.
     */
    public void getCurrentLocationOnPunchIn(final LocationCallBack callBack) {
        int result = new LocationHelper(this, new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                callBack.locationReceived(locationResult != null ? locationResult.getLastLocation() : null);
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                if (!locationAvailability.isLocationAvailable()) {
                    callBack.locationReceived(null);
                }
            }
        }, null, 0).getCurrentLocation();
        if (result != 1) {
            IxretecLogger.e("HomeActivity", "getCurrentLocationOnPunchIn result " + result);
            if (result == -1) {
                new GpsUtils(this).turnGPSOn(null);
            } else if (result == -2) {
                pendingLocationCallBack = callBack;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            }
            callBack.locationReceived(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            LocationCallBack callBack = pendingLocationCallBack;
            pendingLocationCallBack = null;
            if (callBack != null && LocationHelper.checkPermission(this, this, false)) {
                getCurrentLocationOnPunchIn(callBack);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GPS_RESOLUTION_REQUEST) {
            // The GPS prompt is started for the activity; the screen that asked (the login) handles it.
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
            if (current != null) {
                current.onActivityResult(requestCode, resultCode, data);
            }
            // The same prompt is shown by the location service start; retry it once GPS is on.
            if (resultCode == Activity.RESULT_OK && backgroundWorkStarted) {
                MethodUtils.checkLocationServiceAndStart(this);
            }
        }
    }

    /**
     * App version gate. A newer version marked mandatory (prefs UserStatusVersion and
     * UserStatusVersionmadatory) than the installed one shows a blocking dialog and returns true;
     * otherwise, or when nothing is set, returns false. May be called off the main thread.
     */
    public boolean checkUpgrade() {
        SharedPreference preference = new SharedPreference(this);
        String requiredVersion = preference.getUserStatusVersion();
        String mandatory = preference.getUserStatusVersionmadatory();
        if (TextUtils.isEmpty(requiredVersion) || !isYes(mandatory)) {
            return false;
        }
        String installedVersion = getInstalledVersion().versionName;
        if (TextUtils.isEmpty(installedVersion)) {
            installedVersion = preference.getLoginVersionOfApp();
        }
        if (compareVersions(requiredVersion, installedVersion) <= 0) {
            return false;
        }
        final String message = getString(R.string.home_upgrade_message, requiredVersion);
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            new AlertDialog.Builder(this)
                    .setTitle(R.string.home_upgrade_title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.home_upgrade_exit, (DialogInterface dialog, int which) -> finishAffinity())
                    .create().show();
        });
        return true;
    }

    private static boolean isYes(String value) {
        return value != null && ("1".equals(value.trim()) || "y".equalsIgnoreCase(value.trim())
                || "yes".equalsIgnoreCase(value.trim()) || "true".equalsIgnoreCase(value.trim()));
    }

    /** Compares dotted versions number by number, e.g. "1.0.91" < "1.0.100"; a missing part counts as 0. */
    private static int compareVersions(String first, String second) {
        String[] a = first.trim().split("\\.");
        String[] b = second == null ? new String[0] : second.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? leadingNumber(a[i]) : 0;
            int y = i < b.length ? leadingNumber(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        int value = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)) && value < 100000000; i++) {
            value = value * 10 + (part.charAt(i) - '0');
        }
        return value;
    }

    private PackageInfo getInstalledVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            PacificCustomLog.error(e);
            return new PackageInfo();
        }
    }

    /**
     * Runs the upload service now: it is restarted so that its timer ticks at once. The message
     * is shown as a toast; delayMillis postpones the start.
     */
    public void syncAllData(Context context, String tag, String message, long delayMillis) {
        if (!isNetworkAvailable()) {
            enabledInternerSetting(true);
            return;
        }
        IxretecLogger.d("syncAllData", tag + " " + message);
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(context, message);
        }
        final Context appContext = getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                Intent intent = new Intent(appContext, UploadDataServerService.class);
                appContext.stopService(intent);
                appContext.startService(intent);
            } catch (Exception e) {
                PacificCustomLog.error(e);
            }
        }, Math.max(0L, delayMillis));
    }

    /** Starts the master data sync now (asked from a menu), for a signed-in phone number. */
    public void startMasterSync(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (!isNetworkAvailable()) {
            enabledInternerSetting(true);
            return;
        }
        MethodUtils.startMasterSync(this, true);
    }

    /**
     * Asks the server for the face registration status, stores face_register_status as the login
     * does, then hands the reply to the callback.
     */
    public void checkFaceRegistrationStatus(final ParserCallbackInterface callback) {
        ParserCallbackInterface storeStatus = new ParserCallbackInterface() {
            @Override
            public void run(Object result) {
                try {
                    JSONObject reply = new JSONObject(String.valueOf(result));
                    if ("200".equals(String.valueOf(reply.opt("status"))) && reply.has("face_register_status")) {
                        sharedPreference.setFaceRegisterStatus(reply.get("face_register_status").toString());
                    }
                } catch (Exception e) {
                    PacificCustomLog.error(e);
                }
                if (callback != null) {
                    callback.run(result);
                }
            }
        };
        try {
            JSONObject data = new JSONObject();
            data.put("userid", sharedPreference.getUserId());
            data.put("what_data", "2");
            HashMap<String, String> header = new HashMap<>();
            header.put("task", "attendance_version3");
            new AsyncRequest(this, storeStatus, "GET", ATTENDANCE_URL, header, data, true,
                    getString(R.string.please_wait), null).execute();
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * Uploads the face photo for registration (request type "1" new, "2" after a rejection). On
     * success the photo path is kept for the pending-status popup and the status is refreshed.
     */
    public void uploadFace(File file, String requestType, String path) {
        final String imagePath = !TextUtils.isEmpty(path) ? path : (file != null ? file.getAbsolutePath() : "");
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.showToast(this, getString(R.string.home_face_upload_failed));
            return;
        }
        if (!isNetworkAvailable()) {
            enabledInternerSetting(true);
            return;
        }
        ParserCallbackInterface callback = new ParserCallbackInterface() {
            @Override
            public void run(Object result) {
                stopProgressDialog();
                try {
                    if (result == null || "timeout".equals(String.valueOf(result))) {
                        ToastUtils.showToast(HomeActivity.this, getString(R.string.home_face_upload_failed));
                        return;
                    }
                    JSONObject reply = new JSONObject(result.toString());
                    String status = String.valueOf(reply.opt("status"));
                    String msg = reply.optString("msg");
                    if ("200".equals(status)) {
                        sharedPreference.setLastFaceRegisterPath(imagePath);
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(HomeActivity.this, msg);
                        }
                        runOnUiThread(HomeActivity.this::refreshFaceStatus);
                    } else {
                        ToastUtils.showToast(HomeActivity.this, getString(R.string.home_face_upload_failed) + " " + status
                                + (TextUtils.isEmpty(msg) ? "" : ": " + msg));
                    }
                } catch (Exception e) {
                    PacificCustomLog.error(e);
                    ToastUtils.showToast(HomeActivity.this, getString(R.string.home_face_upload_failed));
                }
            }
        };
        try {
            JSONObject data = new JSONObject();
            data.put("userid", sharedPreference.getUserId());
            data.put("request_type", requestType);
            HashMap<String, String> header = new HashMap<>();
            header.put("task", "UploadFace");
            startProgressDialog(getString(R.string.please_wait));
            new AsyncSendImage(this, imagePath, callback, "POST", ATTENDANCE_URL, header, data.toString()).execute();
        } catch (Exception e) {
            stopProgressDialog();
            PacificCustomLog.error(e);
        }
    }

    /**
     * On the dashboard, closes the open face popups and lets the dashboard re-check the status
     * (as the popup's refresh button does), so the popup for the new status shows.
     */
    private void refreshFaceStatus() {
        if (isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment current = fragmentManager.findFragmentById(R.id.container);
        if (current instanceof DashboardViewPagerFragment && current.isAdded()) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof FaceRegisterStatusPopup) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
            }
            current.onActivityResult(1, Activity.RESULT_OK, DashboardViewPagerFragment.newIntent("refreshFaceStatus"));
        } else {
            checkFaceRegistrationStatus(null);
        }
    }

    /**
     * Sends the device state (GPS, battery, push token, permission, network) with the
     * UpdateMetaData task, as the heartbeat does, and hands the reply to the callback.
     */
    public void SendMobileHealthStatus(ParserCallbackInterface callback) {
        try {
            SyncMetadataTimerTask metadata = new SyncMetadataTimerTask(getApplicationContext(), null);
            if ("".equals(sharedPreference.getGcmregistrationid())) {
                sharedPreference.setGcmregistrationid(metadata.getgcmregid());
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
            PackageInfo packageInfo = getInstalledVersion();
            JSONObject data = new JSONObject();
            data.put("key", "gps");
            data.put("gps_value", metadata.isGpsAvailable());
            data.put("gcm_id", sharedPreference.getGcmregistrationid());
            data.put("server_id", sharedPreference.getUserId());
            data.put("battery_status_time", now);
            data.put("battery_value", metadata.getBatteryLevel());
            data.put("gps_status_time", now);
            data.put("app_version", packageInfo.versionName + "(" + packageInfo.versionCode + ")");
            data.put("location_permission", LocationHelper.checkPermission(this, this, false) ? "Y" : "N");
            data.put("network_connected", MethodUtils.isNetworkAvailable(this) ? "Y" : "N");
            JSONObject body = new JSONObject();
            body.put("data", data);
            HashMap<String, String> header = new HashMap<>();
            header.put("task", "UpdateMetaData");
            new AsyncRequest(this, callback, "POST", METADATA_URL, header, body, false, null, null).execute();
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * Closes every open geofence check-in (PacificActivity.autoCheckOut) and, when punched in,
     * records a punch-out at the last known position for upload.
     */
    public void checkOutAndPunchOut() {
        try {
            List<AttendanceHistoryVO> openCheckIns = AttendanceHistoryVO.find(AttendanceHistoryVO.class,
                    "SOURCE = ? and IN_TIME IS NOT NULL and OUT_TIME IS NULL", "CHECK-IN");
            for (AttendanceHistoryVO checkIn : openCheckIns) {
                autoCheckOut(checkIn.getId(), checkIn.getInTime());
            }
            if ("PUNCH-IN".equals(sharedPreference.getAttendance())) {
                Location location = CioMasterService.getCurrentLocation();
                double latitude = location != null ? location.getLatitude() : 0.0;
                double longitude = location != null ? location.getLongitude() : 0.0;
                DataUtil.saveDataforServer(this, latitude, longitude, completeAddress, "PUNCH-OUT",
                        sharedPreference.getGeoID(), "", null, "", "", sharedPreference.getSelectedShiftid());
                sharedPreference.setAttendance("PUNCH-OUT");
                sharedPreference.setLastPunchOutTime(DateUtil.convertYYYY_MM_DD_Into_ServerFormat(DateUtil.getCurrentDateTime()));
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }
}
