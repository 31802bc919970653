/*
 * Starts a master data sync as a foreground data-sync service and records the sync start time in
 * preferences. On creation it enters the foreground with its own notification, registers a local
 * receiver on ACTION, then starts the sync through MasterSyncUtil; a broadcast on ACTION with
 * service_start false stops the service, and onDestroy unregisters that receiver. Bound clients
 * reach the instance through ServiceBinder.
 */
package com.ixretec.attendance.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixretec.attendance.R;
import com.ixretec.attendance.utils.MasterSyncUtil;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.SharedPreference;

public class MastersSyncService extends Service {

    private BroadcastReceiver receiver;
    public static final String ACTION = "com.ixretec.connect.MASTER_SYNC_SERVICE";

    public MastersSyncService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception from the notification, receiver registration or sync start is only
        // printed, so the service stays alive even if the sync never started.
        try {
            Notification notification = MethodUtils.getNotification(this, getString(R.string.force_syn), getString(R.string.Syn_data_mssg),
                    true, false, "Master Sync", "channel_ixretec_master_sync",
                    "Please do not turn it off", NotificationManager.IMPORTANCE_DEFAULT, null, R.drawable.peregrinelogoo);
            if (notification != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Id 1002 differs from the 1001 used by LocationService, so both foreground
                    // notifications can be shown at the same time.
                    startForeground(1002, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
                } else {
                    startForeground(1002, notification);
                }
            }
            setBroadcastService();
            MasterSyncUtil.getInstance(getApplicationContext()).startMasterSync(false);
            SharedPreference pref= new SharedPreference(getApplicationContext());
               // Recorded right after startMasterSync returns, so it marks when the sync was
               // launched.
               long    lastMasterSyncTime=System.currentTimeMillis();
            pref.setLastMasterSyncTime(lastMasterSyncTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBroadcastService() {

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra defaults to true, so only an explicit false stops the service.
                boolean serviceStart = intent.getBooleanExtra("service_start", true);
                if (!serviceStart) {
                    stopSelf();
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(
                receiver, new IntentFilter(ACTION));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }
    public class ServiceBinder extends Binder {
        public MastersSyncService getService() {
            return MastersSyncService.this;
        }
    }

}
