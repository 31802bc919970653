/*
 * Base activity that holds one progress dialog per screen, plus helpers for starting other
 * activities and for formatting numbers. The dialog is created in onCreate, so it can only be
 * shown after that. stopProgressDialog posts its work to the UI thread, so any thread may call it.
 */
package com.ixretec.attendance.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
    }

    public void switchActivity(Class<?> desActivity, Bundle bundle) {
        Intent intent = new Intent(BaseActivity.this, desActivity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void switchActivity(Class<?> desActivity) {
        Intent intent = new Intent(BaseActivity.this, desActivity);
        startActivity(intent);
    }

    /**
     * Any dialog already showing is dismissed first, so the new message replaces it. The dialog
     * cannot be cancelled by the back button or by touching outside it.
     */
    public void startProgressDialog(String message) {
        if (isProgressVisible()) {
            stopProgressDialog();
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.onStart();
        progressDialog.show();
    }

    public void stopProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissal is skipped once the activity is finishing or destroyed, because its
                // window may already be gone.
                if (progressDialog != null && !isDestroyed() && !isFinishing()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog.hide();
                    }
                }
            }
        });
    }

    public boolean isProgressVisible() {
        return progressDialog != null && progressDialog.isShowing() && !isDestroyed() && !isFinishing();
    }

    /**
     * Drops the last dot and everything after it, then formats the integer part in the default
     * locale; "1234.56" becomes "1,234" in a US locale. Null input, a value that still is not an
     * int (such as "1.2.3", which leaves "1.2") or an out-of-range value all give "".
     */
    public String getMainValues(String value) {
        String itemAmount = "";
        try {
            if (value != null) {
                int amo = Integer.parseInt(value.replaceFirst("[.][^.]+$", ""));
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
                itemAmount = nf.format(amo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemAmount;
    }
}
