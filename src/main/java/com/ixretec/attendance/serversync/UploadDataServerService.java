/*
 * Background service that drives periodic uploads. onCreate reads the upload interval, registers a
 * receiver for a stop broadcast and starts a static Timer that fires SyncTimer. Each SyncTimer
 * tick, when a network is present, starts a second timer running SyncTimerTask every 2 seconds.
 * Through syncData, it also starts a watcher every 2.2 seconds that ends that cycle once every
 * SugarOrmUtils sync check passes, after 50 watcher ticks, after canceltimer, or once the service
 * is destroyed. CancelTIMER and destroyed are the shared flags the watchers read to decide when to
 * stop.
 */
package com.ixretec.attendance.serversync;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;

import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SugarOrmUtils;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.UserMasterVO;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UploadDataServerService extends Service {

    private long entryTimeLimit;
    private List<UserMasterVO> entryTList;
    private BroadcastReceiver receiver;
    private static final String ACTION = "com.ixretec.connect.STOP_SERVICE";
    /**
     * Static and volatile, so it is shared by every service instance and written from timer
     * threads.
     */
    private static volatile boolean CancelTIMER = false;
    private static transient Timer timer;
    private TimerTask syncTimer;
    private volatile boolean destroyed;
    private int TIMER;
    private int I = 50;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed; onCreate then runs again and
        // schedules a fresh timer.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IxretecLogger.d("UploadDataServerService", "oncreate:serviceStart");
        setBroadcastService();
        try {
            entryTList = UserMasterVO.listAll(UserMasterVO.class);
            if (entryTList.size() > 0) {

                // The stored value is in minutes: "5" gives 300 seconds. A non-numeric value
                // throws and falls back to 60; an empty list leaves 0, which the check below also
                // turns into 60.
                entryTimeLimit = Long.parseLong(entryTList.get(0).getUpload_server()) * 60l;
                IxretecLogger.d("entryTimeLimit", String.valueOf(entryTimeLimit));
                PacificCustomLog.error("PEREGRINE", "Sync timer time" + entryTimeLimit);
            }

        } catch (Exception e) {
            entryTimeLimit = 60;
            PacificCustomLog.error(e);
        }
        if (entryTimeLimit <= 0) {
            entryTimeLimit = 60;
        }

        try {
            timer = new Timer();
            // The period is in milliseconds (300 s becomes 300000 ms), and the first tick comes
            // after 1 ms.
            timer.scheduleAtFixedRate(new SyncTimer(), 1, entryTimeLimit * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        IxretecLogger.e("UploadDataServerService", "ondestroy:stopService");
        // Running watchers see this flag on their next tick and end their cycles.
        destroyed = true;
        timer.cancel();
        super.onDestroy();


    }

    private void setBroadcastService() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                stopSelfService();

            }
        };
        // On API 33 and later the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }


    }

    private void stopSelfService() {
        // Stops further SyncTimer ticks before the service stops; cycles already running end
        // through their watchers once onDestroy sets destroyed.
        timer.cancel();
        stopSelf();
    }

    class SyncTimer extends TimerTask {

        @Override
        public void run() {

            if (isNetworkAvailable()) {
                // Cleared so an earlier cancel request does not end this new cycle at its first
                // watcher tick.
                CancelTIMER = false;
                Timer timer2 = new Timer();
                SyncTimerTask syncTimerTask = new SyncTimerTask(UploadDataServerService.this);

                // syncTimer always holds the latest cycle's task and is overwritten on each tick
                // with network.
                syncTimer = new TimerTask() {
                    @Override
                    public void run() {
                        syncTimerTask.run();
                    }

                    // Cancelling the task also ends its timer's thread.
                    @Override
                    public boolean cancel() {
                        timer2.cancel();
                        return super.cancel();
                    }
                };


                // Runs at once, then every 2000 ms, until the watcher cancels it.
                timer2.scheduleAtFixedRate(syncTimer, 0, 2000);
                syncData();
            }

        }
    }

    public void syncData() {


        Timer timer2 = new Timer();


        // Captured here so the watcher cancels this cycle's task even after a later tick replaces
        // syncTimer.
        final TimerTask cycleTask = syncTimer;
        timer2.scheduleAtFixedRate(new TimerTask() {
            private int TIMER;

            @Override
            public void run() {
                TIMER++;
                // && binds tighter than ||. The watcher stops when every sync flag is true, when
                // TIMER reaches I, when canceltimer was called, or when the service was destroyed.
                if ((SugarOrmUtils.isAttendanceSync() &&
                        SugarOrmUtils.isCioMasterSync()
                        && SugarOrmUtils.isGuardAttendanceSync()
                        && SugarOrmUtils.isExpenseSync()
                        && SugarOrmUtils.isLeaveSync()
                        && SugarOrmUtils.isInteractionSync()
                        && SugarOrmUtils.isInspectionSync()
                        && SugarOrmUtils.isFeedSync()
                        && SugarOrmUtils.isChallanSync()
                        && SugarOrmUtils.isUserLocation()
                        || TIMER >= I) || (CancelTIMER) || destroyed) {

                    timer2.cancel();
                    PacificCustomLog.error("timerInner ", "stop");

                    try {
                        // Through the overridden cancel, this also stops the cycle's 2-second
                        // timer.
                        cycleTask.cancel();
                    } catch (Exception e) {

                        PacificCustomLog.error(e);
                    }
                    new SyncTimer().cancel();
                    // CancelTIMER is shared by all watchers, so this reset affects any
                    // overlapping cycle.
                    TIMER = 0;
                    CancelTIMER = false;
                }

            }
        }, 0, 2200);
    }


    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True whenever an active network entry exists, without checking that it is connected.
        return activeNetworkInfo != null;
    }

    public void canceltimer() {


        PacificCustomLog.error("UploadDataServerService ", "canceltimer");
        // Takes effect at the next watcher tick, up to 2.2 seconds later, which stops the cycle
        // and clears the flag.
        CancelTIMER = true;
    }

}
