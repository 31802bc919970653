package com.ixretec.attendance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.serversync.UploadDataServerService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the app as Android does, from its manifest, against the stand-in server (stubs/server), with the
 * device's location, permissions and network as a phone at the site has them.
 */
@RunWith(AppTestBase.Runner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    /** Loads the stand-in server (and the Gson it hands out) outside Robolectric's sandboxes: test classes of every sandbox share one server. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("stubserver").doNotAcquirePackage("com.google.gson").build();
        }
    }

    /** Site 101 of the seed data: the place where the phone is. */
    public static final double SITE_LAT = 28.4595, SITE_LNG = 77.0266;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(Paths.get("target/stub-server"));
    }

    @Before
    public void freshServerAndDevice() throws Exception {
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.SEND_SMS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setLocation(SITE_LAT, SITE_LNG);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // A new process counts no started screen and installs the manifest's process lifecycle provider; Robolectric
        // keeps the last test's counts and installs no provider.
        Object owner = ProcessLifecycleOwner.get();
        for (String field : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            Field f = ProcessLifecycleOwner.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(owner, field.endsWith("Counter") ? (Object) 0 : (Object) true);
        }
        ProviderInfo lifecycle = app.getPackageManager().resolveContentProvider("com.ixretec.attendance.lifecycle-process", 0);
        Robolectric.setupContentProvider(Class.forName(lifecycle.name).asSubclass(ContentProvider.class), lifecycle.authority);
    }

    /**
     * The app's timers are static and outlive a test's application: stop the heartbeat and the upload timers, so that
     * they don't go on in the next test's database.
     */
    @After
    public void stopAppTimers() throws Exception {
        new HomeActivity().canceltimer();
        Field timer = UploadDataServerService.class.getDeclaredField("timer");
        timer.setAccessible(true);
        if (timer.get(null) != null) {
            ((java.util.Timer) timer.get(null)).cancel();
        }
        Field cancel = UploadDataServerService.class.getDeclaredField("CancelTIMER");
        cancel.setAccessible(true);
        cancel.set(null, true);
    }

    /** Puts the phone at a place: location on, both providers on, with a fresh fix. */
    public static void setLocation(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            Location l = new Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setAccuracy(10f);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
        }
    }

    /** Runs the main looper (advancing its clock) until the condition holds; background work runs on real threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long until = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast()
                + "; server saw: " + StubServer.data().requests, condition.getAsBoolean());
    }

    public static ActivityController<HomeActivity> launchHome() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(HomeActivity.class, launcher).setup();
    }

    public static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Goes through the language and login screens as a user does, up to the OTP the server sends. */
    public static HomeActivity askForOtp(String phone, String code) {
        HomeActivity home = launchHome().get();
        home.findViewById(R.id.btnContinue).performClick();
        waitFor("login screen", () -> home.findViewById(R.id.etEnterMobile) != null);
        type(home.getWindow().getDecorView(), R.id.etEnterMobile, phone);
        type(home.getWindow().getDecorView(), R.id.etEnterEmpCode, code);
        home.findViewById(R.id.tvMobileLogin).performClick();
        waitFor("OTP sent", () -> StubServer.lastOtp(phone) != null);
        return home;
    }

    /** Signs in through the language and login screens as a user does, with the OTP the server sent. */
    public static HomeActivity signIn(String phone, String code) {
        HomeActivity home = askForOtp(phone, code);
        // No SMS arrives here: the OTP is typed once the wait for the SMS has ended.
        String manually = home.getString(R.string.enter_otp_manually);
        waitFor("end of the SMS wait", () -> manually.equals(ShadowToast.getTextOfLatestToast()));
        type(home.getWindow().getDecorView(), R.id.etEnterOTP, StubServer.lastOtp(phone));
        home.findViewById(R.id.tvOTPLogin).performClick();
        waitFor("dashboard", () -> home.findViewById(R.id.view_pager) != null);
        return home;
    }
}
