/*
 * Builds the partner page screen from its data-binding layout and loads the partner URL with the
 * intent's token. A WebViewClient shows the progress bar when each page starts loading and hides
 * it when loading finishes. The binding is kept in a field so that onCreate, the client callbacks
 * and onBackPressed all reach the same web view and bar.
 */
package com.ixretec.attendance.activity.advancesalary;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.BaseActivity;
import com.ixretec.attendance.databinding.ActivityRefyneWebViewBinding;
import com.ixretec.attendance.utils.IxretecLogger;

/**
 * The advance-salary partner's page, opened from AdvanceSalaryActivity with the signed JWT in the
 * extra "jwt_token". The token goes to the partner host (the JWT's issuer) as the query parameter
 * "token". Back steps through the page history before closing the screen.
 */
public class RefyneWebViewActivity extends BaseActivity {

    private static final String PARTNER_URL = "https://mobility.attendance.example/?token=";

    /**
     * Set in onCreate before anything else reads it; onBackPressed relies on it being non-null.
     */
    private ActivityRefyneWebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_refyne_web_view);

        String token = getIntent().getStringExtra("jwt_token");

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // The client's callbacks run for every page in this web view, including links followed and
        // history steps, so the bar tracks each load, not just the first.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.progressBar.setVisibility(View.GONE);
            }
        });

        // Shown here as well so the bar is visible from the start, before the client's
        // onPageStarted callback runs.
        binding.progressBar.setVisibility(View.VISIBLE);
        IxretecLogger.d("RefyneWebViewActivity", "load partner page");
        binding.webView.loadUrl(PARTNER_URL + token);
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
