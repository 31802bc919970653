/*
 * Opens a company-specific web page in a WebView, using URLs read from the local reference table,
 * and lets that page use the camera. onCreate looks up both configured URLs and sets up the
 * WebView. It installs a client that keeps network links inside and hands other schemes to outside
 * apps, plus a permission handler limited to the configured origins. It then loads the URL that
 * matches the user's company, or closes with a toast. The back key walks the page history before
 * leaving the screen.
 */
package com.ixretec.attendance.activity.advancesalary;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.util.CollectionUtils;
import com.ixretec.attendance.R;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.ReferenceMasterVO;

import java.util.List;

public class CredigoActivity extends AppCompatActivity {
    private SharedPreference sharedPreference;
    private WebView webView;
    private ImageView btnBack;
    /**
     * Each stays empty when no reference row exists for its key; empty counts as not configured
     * both for loading and for camera permission checks.
     */
    private String CREDI_GO_URL_PEREGRINE = "";
    private String CREDI_GO_URL_IXRETEC = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credigo);

        btnBack = findViewById(R.id.btnback);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Rows are matched on ref_key; when several match, only the first row's value is used.
        List<ReferenceMasterVO>  referenceMasterVOSPeregrine= ReferenceMasterVO.find(ReferenceMasterVO.class,
                "ref_key" + "=?",
                new String[]{"credi_go_url_peregrine"});

        List<ReferenceMasterVO> referenceMasterVosIxretec = ReferenceMasterVO.find(ReferenceMasterVO.class,"ref_key"+"=?",new String[]{"credi_go_url_ixretec"});

        if(!CollectionUtils.isEmpty(referenceMasterVOSPeregrine)){
            CREDI_GO_URL_PEREGRINE = referenceMasterVOSPeregrine.get(0).getValue();
        }
        if(!CollectionUtils.isEmpty(referenceMasterVosIxretec)){
            CREDI_GO_URL_IXRETEC = referenceMasterVosIxretec.get(0).getValue();
        }


        webView = (WebView) findViewById(R.id.webview);

        sharedPreference = new SharedPreference(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // Lets page media start playing without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // pages may not open new windows on their own
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Log.i("CredigoActivity", "shouldOverrideUrlLoading request: " + url);
                // network URLs stay in the webview
                if (URLUtil.isNetworkUrl(url)) {
                    return false;
                }
                // other schemes are handed to a matching app
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                    return true;
                } catch (Exception ex) {
                    Log.i("CredigoActivity", "shouldOverrideUrlLoading Exception:" + ex);
                    return true;
                }
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // grant camera capture only
                if (!isConfiguredOrigin(request.getOrigin())) {
                    request.deny();
                    return;
                }
                String permissionRequested[] = request.getResources();
                // Only video capture is ever granted, even when audio or other resources are
                // requested with it; a request without video capture ends this loop with neither
                // grant nor deny.
                for (String s : permissionRequested) {
                    if (s.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                        request.grant(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE});
                        break;
                    }
                }
            }
        });


        // load the URL configured for the user's company
        if(sharedPreference.getUserCompanyName().equalsIgnoreCase("Peregrine") && !TextUtils.isEmpty(CREDI_GO_URL_PEREGRINE)) {
            IxretecLogger.d("CredigoActivity", "url : " + CREDI_GO_URL_PEREGRINE);
            webView.loadUrl(CREDI_GO_URL_PEREGRINE);
        }
        else if(sharedPreference.getUserCompanyName().equalsIgnoreCase("Ixretec")  && !TextUtils.isEmpty(CREDI_GO_URL_IXRETEC)) {
            IxretecLogger.d("CredigoActivity", "url : " + CREDI_GO_URL_IXRETEC);
            webView.loadUrl(CREDI_GO_URL_IXRETEC);
        }else {
            ToastUtils.showLongToast(this, "No URL Found");
            // finish only schedules the close, so the remaining lines of onCreate still run.
            finish();
        }
        Log.i("asdf", "load web view");
    }
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Matches on scheme, host and port, ignoring the path. Uri.getPort returns -1 when no port is
     * written, so a configured https URL without a port matches an origin without one, but not the
     * same origin written with :443.
     */
    private boolean isConfiguredOrigin(Uri origin) {
        if (origin == null) {
            return false;
        }
        for (String configured : new String[]{CREDI_GO_URL_PEREGRINE, CREDI_GO_URL_IXRETEC}) {
            if (TextUtils.isEmpty(configured)) {
                continue;
            }
            Uri allowed = Uri.parse(configured);
            if (allowed.getScheme() != null && allowed.getScheme().equalsIgnoreCase(origin.getScheme())
                    && allowed.getHost() != null && allowed.getHost().equalsIgnoreCase(origin.getHost())
                    && allowed.getPort() == origin.getPort()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Override browser back button function
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is handled: it steps back while page history exists and
        // closes the screen otherwise, returning true so the system does not also handle it; other
        // keys get the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }


}
