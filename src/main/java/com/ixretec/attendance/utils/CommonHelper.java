package com.ixretec.attendance.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

/**
 * Permission and connectivity checks used by the background sync tasks.
 */
public class CommonHelper {

    private final Context context;

    public CommonHelper(Context context) {
        this.context = context;
    }

    /**
     * True when every given permission is granted; with location true the fine location
     * permission is checked too. permissions may be null.
     */
    public static boolean checkPermission(Context context, String[] permissions, boolean location) {
        if (location && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same as isNetworkConnected for the context given to the constructor.
     */
    public boolean isConnectingToInternet() {
        return isNetworkConnected(context);
    }

    /**
     * True when the active network is connected (or connecting).
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
