/*
 * Application subclass that starts the Sugar ORM context and the logger at launch and keeps a
 * static instance so getContext works anywhere in the process. It also observes process lifecycle
 * events to record whether the app is in the foreground.
 */
package com.ixretec.attendance.main;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.orm.SugarApp;
import com.orm.SugarContext;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.IxretecTracker;

public class PeregrineApplication extends SugarApp implements LifecycleEventObserver {

    /**
     * Set in onCreate, so getContext returns null before the application has been created.
     */
    private static PeregrineApplication mInstance;
    private static boolean isForeGround;
    private IxretecTracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            SugarContext.init(this);
            IxretecLogger.setupLogger(this);
        } catch (Exception e) {
           e.printStackTrace();
           PacificCustomLog.error(e);

        }
        // Assigned even if ORM or logger setup threw, so the context stays reachable.
        mInstance = this;
        // Process-wide events arrive in onStateChanged, which logs them and keeps isForeGround.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }

    public static Context getContext() {
        synchronized (PeregrineApplication.class) {
            if (mInstance != null) {
                return mInstance.getApplicationContext();
            }
            return null;
        }
    }


    public static boolean isIsForeGround() {
        return isForeGround;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // MultiDex.install runs in attachBaseContext so secondary dex files are loaded before
            // other application code needs their classes.
            MultiDex.install(this);
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        try {
            // onTerminate is only called in emulated processes, not on real devices.
            SugarContext.terminate();
        }catch (Exception e){
           e.printStackTrace();
        }
    }

    /**
     * Lazily creates one tracker; synchronized so concurrent first calls get the same instance.
     */
    public synchronized IxretecTracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new IxretecTracker();
        }
        return mTracker;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        IxretecLogger.d("onStateChanged", event.name() + "");
        // Only start and stop change the flag, so it stays false until the first ON_START and
        // ignores other events.
        if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_STOP) {
            isForeGround = event == Lifecycle.Event.ON_START;
        }
    }


}
