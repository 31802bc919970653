/*
 * Converts between pixels and density-independent pixels using the screen's metrics, and shows an
 * indefinite, coloured snackbar with one action.
 */
package com.ixretec.attendance.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class Utils {

     public static float convertPixelsToDp(float px,Context context){
             Resources resources = context.getResources();
             DisplayMetrics metrics = resources.getDisplayMetrics();
             // Dividing by 160f keeps float math: 240 dpi gives 1.5, not the integer 1. At 320
             // dpi, 100 px becomes 50 dp.
             float dp = px / (metrics.densityDpi / 160f);
             return dp;
         }
         public static float convertDpToPixels(Context context, float dp){

        // density is the same scale factor, 2.0 on a 320 dpi screen, so 50 dp becomes 100 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }
    public static void showSnackBar(Context context,View contextView,String message,int color,String actionText,View.OnClickListener actionListener){
        if (contextView == null || context == null) {
            return;
        }
        try {
            // LENGTH_INDEFINITE keeps the bar up until its action is tapped or it is dismissed.
            // Errors are printed, not rethrown.
            Snackbar snackbar = Snackbar.make(contextView, message, Snackbar.LENGTH_INDEFINITE)
                    .setAction(actionText, actionListener)
                            ;
            snackbar.getView().setBackgroundColor(color);
            snackbar.setActionTextColor(Color.WHITE);
            snackbar.show();
        }catch (Exception e){
            e.printStackTrace();
        }



    }


}
