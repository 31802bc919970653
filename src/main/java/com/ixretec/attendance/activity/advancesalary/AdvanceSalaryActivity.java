/*
 * Shows the advance-salary terms fetched from the server, unlocks the withdraw button once the
 * terms box is checked, and on a confirmed withdraw opens a web view that carries a signed token.
 * onCreate starts the terms request, derives the issuer origin from the base API address, and only
 * then calls observeData. observeData signs the token once and wires the view model's click events
 * to UI actions. The token is built before any click and captured by the withdraw dialog, so every
 * withdraw from one screen instance passes the same token.
 */
package com.ixretec.attendance.activity.advancesalary;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.BaseActivity;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.databinding.ActivityAdvanceSalaryBinding;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;

import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceSalaryActivity extends BaseActivity {

    private ActivityAdvanceSalaryBinding binding;
    private SharedPreference sharedPreference;
    /**
     * Scheme part with its trailing colon, and host, of the base API address; the token issuer is
     * built from both.
     */
    private String site_url="", myProtocal="";
    URL url = null;
    /**
     * Set in observeData from the user's company name; the bytes of this string become the HMAC
     * signing key.
     */
    private String jwtSecret ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_advance_salary);
        AdvanceSalaryViewModel model = new ViewModelProvider(this).get(AdvanceSalaryViewModel.class);
        binding.setViewModel(model);
        sharedPreference = new SharedPreference(this);

        // Proceed starts disabled; only the checkbox observer enables it, and the withdraw
        // observer tests this enabled state, not the checkbox.
        binding.tabProceed.setEnabled(false);

        getTermConditionApi();

        // Splitting on '/' leaves the scheme with its colon as element 0, e.g. "https:"; joined
        // with "//" and the host, it rebuilds the origin without the path.
        myProtocal = "https://mobility.attendance.example/letter/api/".split("/")[0];
        try {
            url = new URL("https://mobility.attendance.example/letter/api/");
            site_url = url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        Log.e("Site Name >> ", myProtocal + "//" + site_url);

        // Must stay after the issuer parts are set; called earlier, the token issuer would be just
        // "//".
        observeData(binding, model);
    }

    /**
     * Observer for Mutable Live data
     *
     * @param binding Activity Binding for Mutable Live data
     * @param model Activity model for Mutable Live data
     **/
    private void observeData(ActivityAdvanceSalaryBinding binding, AdvanceSalaryViewModel model) {

        // This local shadows the url field and holds the issuer origin text, not the parsed URL.
        String url = myProtocal + "//" + site_url;
        String empcode = sharedPreference.getEmpcode();

       // Case-sensitive exact match against one company name; every other value selects the second
       // secret.
       if(sharedPreference.getUserCompanyName().equals("Ixretec")){
           jwtSecret = "REPLACE_WITH_PRIMARY_JWT_SECRET_KEY";
       }else {
           jwtSecret = "REPLACE_WITH_SECONDARY_JWT_SECRET_KEY";
       }

        // hmacShaKeyFor throws for keys shorter than 256 bits, so the chosen secret must be at
        // least 32 bytes; signWith then picks HS256, HS384 or HS512 from the key length.
        SecretKey secretKey = Keys.hmacShaKeyFor(jwtSecret.getBytes());

        // The token is issued when the screen opens and stays valid for 15 minutes.
        Date issuedAt = new Date();
        // Expiration is issuedAt plus 15 * 60 * 1000 = 900,000 ms; the employee code travels in
        // the custom employeeId claim beside the iss, iat and exp claims.
        String jws = io.jsonwebtoken.Jwts.builder()
                .setIssuer(url)
                .setIssuedAt(issuedAt)
                .setExpiration(new Date(issuedAt.getTime() + 15 * 60 * 1000))
                .claim("employeeId", empcode)
                .signWith(
                        secretKey
                )
                .compact();

        model.getOnBackPressed().observe(AdvanceSalaryActivity.this, value -> finish());
        // Fires on every checkbox tap and reads the box's new state: checked enables Proceed with
        // the violet background, unchecked disables it with the grey one and shows a toast.
        model.getOnCheckedPressed().observe(AdvanceSalaryActivity.this, value -> {
            if (binding.checkTerms.isChecked()) {
                binding.tabProceed.setEnabled(true);
                binding.tabProceed.setBackground(getResources().getDrawable(R.drawable.round_corner_voilet));
            } else {
                Toast.makeText(AdvanceSalaryActivity.this, "Please accept terms and conditions for withdraw.", Toast.LENGTH_SHORT).show();
                binding.tabProceed.setEnabled(false);
                binding.tabProceed.setBackground(getResources().getDrawable(R.drawable.round_corner_grey_background));

            }

        });

        model.getOnWithDrawPressed().observe(AdvanceSalaryActivity.this, value -> {

            if (binding.tabProceed.isEnabled()) {

                // Not cancelable, so a back press or outside tap cannot dismiss it; the user must
                // pick yes or no.
                AlertDialog alertBox = new AlertDialog.Builder(this)
                        .setTitle(R.string.do_you_want)
                        .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The token reaches the next screen in the bundle under
                                // "jwt_token", so the receiving screen must read that same key.
                                if(!jws.equals("")){

                                    Bundle bundle = new Bundle();
                                    bundle.putString("jwt_token",jws);
                                    switchActivity(RefyneWebViewActivity.class,bundle);

                                }else {
                                    Log.e("JWT "," null "+jws);
                                }


                            }
                        })
                        .create();
                alertBox.show();

            } else {
                Toast.makeText(AdvanceSalaryActivity.this, "Please accept terms and conditions.", Toast.LENGTH_SHORT).show();
            }
        });

        model.getOnWithDrawHistoryPressed().observe(AdvanceSalaryActivity.this, value -> {

            switchActivity(AdvanceSalaryWithDrawHistoryActivity.class);

        });
    }


        /**
         * Posts the user's language code and, on a 200 status, renders the returned HTML terms in
         * tvTxtTerms. A 404 shows nothing, other codes toast the server message, an unparsable
         * reply toasts a generic error, and a null reply is only logged. The progress dialog is
         * stopped on both the null and non-null paths.
         */
        public void getTermConditionApi()
        {
            startProgressDialog(getString(R.string.please_wait));
            IxretecLogger.e("Term And Condition ","term");
            ParserCallbackInterface parserCallbackInterface = new ParserCallbackInterface() {
                @Override
                public void run(Object response) {
                    if(response!=null){
                        stopProgressDialog();
                        try{
                            IxretecLogger.e("Term condition Response >> ",response.toString());
                            JSONObject jsonResponse = new JSONObject(response.toString());

                            // Android's getString coerces a numeric status_code to text, so 200
                            // and "200" both match; a missing key throws JSONException and ends in
                            // the catch below.
                            if(jsonResponse.getString("status_code").equalsIgnoreCase("200")){
                                binding.tvTxtTerms.loadData(""+jsonResponse.getString("data"), "text/html", "UTF-8");
                            }else if(!jsonResponse.getString("status_code").equalsIgnoreCase("404")){
                                ToastUtils.showToast(getApplicationContext(), String.format(getString(R.string.api_failure_msg), jsonResponse.get("message")));
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            ToastUtils.showToast(getApplicationContext(), getString(R.string.generic_error));
                        }
                    }else{
                        stopProgressDialog();
                        PacificCustomLog.error("response","null is response");
                    }

                }
            };

            try{
                JSONObject json = new JSONObject();
                json.put("language_code", sharedPreference.getLanguage());

                HashMap<String,String> header= new HashMap<>();
                header.put("task", "salaryListlog");

                new AsyncRequest(
                        getApplicationContext(),
                        parserCallbackInterface,
                        "POST",
                        "https://mobility.attendance.example/letter/api/getTermsAndCondition",
                        header,
                        json,
                        true,
                        getString(R.string.please_wait),
                        null).execute();
            }catch (Exception e){
                PacificCustomLog.error(e);
            }
        }
    @Override
    protected void onResume() {
        super.onResume();


    }
}
