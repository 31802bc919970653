/*
 * Static helpers that forward log messages to IxretecLogger. The tag comes from a given string,
 * from an Activity's class, or from a fixed tag for exceptions.
 */
package com.ixretec.attendance.utils;

import android.app.Activity;
import android.util.Log;

public class PacificCustomLog {



    public static void error(String name,String string) {
        // Appends "--" to every message logged through this overload.
        IxretecLogger.e(name, string + "--");
    }

    public static void error(String name,String string,Exception e) {

    }

    public static void error(Activity name, String string) {
        // Class.toString gives "class " plus the fully qualified name, which becomes the tag.
        IxretecLogger.e(name.getClass().toString(), string);
    }

    public static void error(Exception e) {
        e.printStackTrace();
        IxretecLogger.e("PEREGRINE", Log.getStackTraceString(e));
    }

    public static void debug(String name, String message) {
        // Only debug skips null messages; info passes them through.
        if (message != null)
            IxretecLogger.d(name,message);
    }
    public static void info(String name, String message) {
            IxretecLogger.i(name,message);
    }

}
