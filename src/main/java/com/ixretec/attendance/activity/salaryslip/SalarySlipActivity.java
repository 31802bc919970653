/*
 * Shows one employee's salary slip. On creation it reads the employee id, company and code from
 * the launching intent and applies the saved language. It then posts a request whose JSON reply
 * fills the header fields, a seven-column day grid, and the earnings and deductions lists. The
 * reply is parsed on a worker thread, and every view and adapter is then set inside runOnUiThread.
 * Choosing a language in the spinner switches the locale, stores it and requests the slip again in
 * that language. The view model's back and download events are observed here; download saves the
 * slip PDF through DownloadManager and opens it in a PDF viewer.
 */
package com.ixretec.attendance.activity.salaryslip;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.BaseActivity;
import com.ixretec.attendance.adapter.DayDataBoxAdapter;
import com.ixretec.attendance.adapter.EarnAdapter;
import com.ixretec.attendance.appinterface.ItemsClickListener;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.databinding.ActivitySalarySlipBinding;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.SalarySlipLModel;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class SalarySlipActivity extends BaseActivity implements ItemsClickListener {
/**
 * Language code sent as language_code and applied as the app locale; it is loaded from preferences
 * in onCreate and replaced on each recognised spinner choice.
 */
private String language;
SharedPreference sharedPreference;
private ProgressDialog progressDialog;
private DayDataBoxAdapter dayDataBoxAdapter;
private EarnAdapter earnAdapter;
private ActivitySalarySlipBinding binding;
private SalarySlipViewModel viewModel;
private Locale myLocale;
/**
 * Filled from the last successful response and handed whole to the adapters; earnings, deductions
 * and days arrive as lists of lists.
 */
private List<SalarySlipLModel.Fixed_data> fixDataList;
private List<List<SalarySlipLModel.Earning_data>> earningDataList,dedDataList;
private List<List<SalarySlipLModel.Earning_data>> dayDataList ;
private String ll="";


 /**
  * pdf holds either the full slip URL or "" when the response had no url, and the download handler
  * tests for "". ext receives the file name cut from that URL.
  */
 private String pdf ="",ext="",pathpdf="";
 /**
  * Set from intent extras by DataSet; EmpName holds the "company" extra and is sent back as
  * company in the request.
  */
 private String EmpName, Emp_Code,Emp_Id;
    private String online_view;
/**
 * Back simply finishes the activity. Download with an empty pdf only shows a toast. Otherwise the
 * text after the last '/' becomes the saved file name, for example ".../salary_slip/a1.pdf" gives
 * "a1.pdf" in the public Downloads folder. If there is no '/', ext keeps its previous value, which
 * starts as "".
 */
private void observeData(ActivitySalarySlipBinding binding, SalarySlipViewModel viewModel) {
    viewModel.getBackPressed().observe(this,data->{
       finish();
    });
    viewModel.getDownloadClick().observe(this,data->{
        if(pdf.equals("")){
            Toast.makeText(this,"Your Salary Slip Not Uploaded.",Toast.LENGTH_SHORT).show();
        }else {
             // lastIndexOf returns -1 when there is no slash, which the check below relies on.
             lastSlashIndex = pdf.lastIndexOf('/');

            // Extract the substring after the last slash
            if (lastSlashIndex >= 0) {
                ext = pdf.substring(lastSlashIndex + 1);
            }
            Uri uri = Uri.parse(pdf); // missing 'http://' will cause crashed

            DownloadManager.Request request = new DownloadManager.Request(uri);

            // Allows Wi-Fi and mobile data, roaming and metered networks, so the download is not
            // held back waiting for a particular connection.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(true);
            request.setAllowedOverMetered(true);
            request.setVisibleInDownloadsUi(true);
            request.allowScanningByMediaScanner(); // if you want to be available from media scanner
            // The system notification stays after completion, so the user can open the file from
            // it.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); // Notify user when download is completed

            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            // The destination name is exactly ext; the empty prefix only forces string
            // concatenation.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + ext );
            downloadManager.enqueue(request);

            // The viewer is given the remote URL directly, so opening does not wait for the queued
            // download to finish.
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(Uri.parse(pdf), "application/pdf");
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(pdfIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(SalarySlipActivity.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }

        }
    });
}
    /**
     * Written only by the download handler; it is a field rather than a local and is not read
     * elsewhere.
     */
    int lastSlashIndex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding and view model are created first, because InitDataUpdate and the observers use
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_salary_slip);

        viewModel = new ViewModelProvider(this).get(SalarySlipViewModel.class);
        binding.setViewModel(viewModel);

        // Must run before getLanguage below, since it creates sharedPreference.
        InitDataUpdate();

        language=sharedPreference.getLanguage();
        Log.e("Lag1 ", language);
        // An empty stored language is ignored by changeLanguage, leaving the device locale in
        // place.
        changeLanguage(language);
        // The intent extras must be read before the first request, because the request body uses
        // Emp_Id and EmpName.
        DataSet(binding);
        GetSalarySlipDetails();

        observeData(binding, viewModel);

        // The selected item's display text is matched against native language names. Each match
        // applies a locale code, stores it in language for the request body, and fetches the slip
        // again. The Punjabi entry maps to the code "rg".
        binding.spLang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(adapterView.getItemAtPosition(i).toString().equalsIgnoreCase("English")){
                    changeLanguage("en");
                     language="en";
                    GetSalarySlipDetails();

                }else if(adapterView.getItemAtPosition(i).toString().equalsIgnoreCase("हिन्दी")){
                    changeLanguage("hi");
                    language="hi";
                    GetSalarySlipDetails();

                }else if(adapterView.getItemAtPosition(i).toString().equalsIgnoreCase("ਪੰਜਾਬੀ")){
                    changeLanguage("rg");
                    language="rg";
                    GetSalarySlipDetails();

                }else if(adapterView.getItemAtPosition(i).toString().equalsIgnoreCase("ಕನ್ನಡ")){
                    changeLanguage("kn");
                    language="kn";
                    GetSalarySlipDetails();

                }
                else if(adapterView.getItemAtPosition(i).toString().equalsIgnoreCase("मराठी")){
                    changeLanguage("mr");
                    language="mr";
                    GetSalarySlipDetails();

                }
                else if(adapterView.getItemAtPosition(i).toString().equalsIgnoreCase("தமிழ்")){
                    changeLanguage("ta");
                    language="ta";
                    GetSalarySlipDetails();

                }
                else{
                    changeLanguage(language);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Creates the preference store and progress dialog used later, and fixes the layout of the
     * three lists before any adapter is attached.
     */
    public void InitDataUpdate() {
        sharedPreference = new SharedPreference(this);
        progressDialog = new ProgressDialog(this);
        // Seven columns make the day boxes wrap weekly; for example, 30 boxes fill four full rows
        // plus a fifth row of two.
        binding.recsevenData.setLayoutManager(new GridLayoutManager(SalarySlipActivity.this, 7));
        binding.recEarnings.setLayoutManager(new LinearLayoutManager(SalarySlipActivity.this,LinearLayoutManager.VERTICAL, false));
        binding.recDed.setLayoutManager(new LinearLayoutManager(SalarySlipActivity.this,LinearLayoutManager.VERTICAL, false));
    }

    /**
     * The launching intent must carry extras, because getExtras() is dereferenced directly; the
     * keys read are employee_code, id and company.
     */
    private void DataSet(ActivitySalarySlipBinding binding) {
        Emp_Code = getIntent().getExtras().getString("employee_code");
        Emp_Id = getIntent().getExtras().getString("id");
        EmpName    = getIntent().getExtras().getString("company");
        Log.e("sdjkgfhsd ", Emp_Code+" "+Emp_Id+" h "+EmpName);

    }

    /**
     * Sets the default Locale, persists the code, and pushes it into the resource configuration.
     * After that, getString calls, such as the fallback labels set when the response is rendered,
     * resolve in the new language.
     */
    private void changeLanguage(String language) {
        if(language.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(language);
        saveLocale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }
    /**
     * Persisted through SharedPreference, so onCreate restores the same language next time.
     */
    private void saveLocale(String lang)
    {
        sharedPreference.setLanguage(lang);
    }
    /**
     * Shows the progress dialog, builds a JSON body of id, language_code and company with a task
     * header of salaryListlog, and posts it through AsyncRequest. The callback handles the reply:
     * status_code "200" renders the slip, "402" is only logged, and any other code shows the
     * server status in a toast.
     */
    public void GetSalarySlipDetails(){
        startProgressDialog(getString(R.string.please_wait));
        IxretecLogger.e("Salary Details ", "callLoginApi");
        ParserCallbackInterface callback = new ParserCallbackInterface() {
            @Override
            public void run(final Object result) {
                PacificCustomLog.error("response","method run");
                // Parsing runs on a fresh thread, and every view change is sent back through
                // runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            // The dialog is stopped before parsing, so it closes even when the
                            // reply is malformed.
                            stopProgressDialog();
                            try {
                                IxretecLogger.e("Salry Response >> ", result.toString());
                                JSONObject responseJson = new JSONObject(result.toString());
                                // The status code is read as a string and compared
                                // case-insensitively against "200".
                                if(responseJson.getString("status_code").equalsIgnoreCase("200")){
                                    try {


                                        Gson gson = new Gson();
                                        // The whole response is mapped onto SalarySlipLModel. The
                                        // four lists are assigned and read on the UI thread.
                                        SalarySlipLModel commonJsonVO = gson.fromJson(responseJson.toString(), SalarySlipLModel.class);

                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                fixDataList=commonJsonVO.getFixed_data();
                                                                dayDataList=commonJsonVO.getDays_data();
                                                                earningDataList=commonJsonVO.getEarning_data();
                                                                dedDataList=commonJsonVO.getDeduction_data();
                                                                online_view=commonJsonVO.getOnline_view();
                                                                // The returned url is appended to the fixed upload
                                                                // path; a null or empty url leaves pdf as "", which
                                                                // the download handler reports as not uploaded.
                                                                pdf=TextUtils.isEmpty(commonJsonVO.getUrl()) ? "" : "https://payroll.example/attendance/upload/salary_slip/"+commonJsonVO.getUrl();
                                                                Log.e("pdf ", pdf);
                                                                // Each fixed-data entry writes the same views, so
                                                                // with several entries the last one stays visible.
                                                                // An empty list leaves the header as it was.
                                                                for(SalarySlipLModel.Fixed_data firstDaysData2 :fixDataList){
                                                                    binding.toolbarTitle.setText(getString(R.string.salary_slip)+" "+firstDaysData2.getProcessPeriodValue());
                                                                    // A null value hides the whole row. When the value
                                                                    // is present, the server label gets ": " appended,
                                                                    // or a string resource is used when that label is
                                                                    // null.
                                                                    if(firstDaysData2.getEmpCodeValue()!=null) {
                                                                        if(firstDaysData2.getEmpCodeLabel()!=null) {
                                                                            binding.tvEmpCode.setText(firstDaysData2.getEmpCodeLabel() + ": ");
                                                                            binding.empCode.setText(firstDaysData2.getEmpCodeValue());
                                                                        }else{
                                                                            binding.tvEmpCode.setText(getString(R.string.emp_code)+ ": ");
                                                                            binding.empCode.setText(firstDaysData2.getEmpCodeValue());
                                                                        }
                                                                    }else{
                                                                        // Only GONE is ever set on these rows, so a row
                                                                        // hidden by one response stays hidden after a later
                                                                        // reload.
                                                                        binding.llEmpCode.setVisibility(View.GONE);
                                                                    }
                                                                    // The name row is never hidden; only its label falls
                                                                    // back to a string resource.
                                                                    if(firstDaysData2.getEmployeeNameLabel()!=null) {
                                                                        binding.tvEmpName.setText(firstDaysData2.getEmployeeNameLabel() + ": ");
                                                                        binding.empName.setText(firstDaysData2.getEmployeeNameValue());
                                                                    }else{
                                                                        binding.tvEmpName.setText(getString(R.string.emp_name)+" ");
                                                                            binding.empName.setText(firstDaysData2.getEmployeeNameValue());
                                                                    }
                                                                    if(firstDaysData2.getUanNoValue()!=null) {
                                                                        if(firstDaysData2.getUanNoLabel()!=null) {
                                                                            binding.tvEmpUan.setText(firstDaysData2.getUanNoLabel() + ": ");
                                                                            binding.empUan.setText(firstDaysData2.getUanNoValue());
                                                                        }else{
                                                                            binding.tvEmpUan.setText(getString(R.string.uan_no)+" ");
                                                                            binding.empUan.setText(firstDaysData2.getUanNoValue());

                                                                        }
                                                                    }else{
                                                                        binding.llEmpUan.setVisibility(View.GONE);
                                                                    }
                                                                    if(firstDaysData2.getEsicNoValue()!=null) {

                                                                        if(firstDaysData2.getEsicNoLabel()!=null) {
                                                                            binding.tvEmpEsi.setText(firstDaysData2.getEsicNoLabel() + ": ");
                                                                            binding.empEsi.setText(firstDaysData2.getEsicNoValue());
                                                                        }else{
                                                                            binding.tvEmpEsi.setText(getString(R.string.esi_no)+" ");
                                                                            binding.empEsi.setText(firstDaysData2.getEsicNoValue());

                                                                        }
                                                                    }else{
                                                                        binding.llEmpEsi.setVisibility(View.GONE);
                                                                    }
                                                                    if(firstDaysData2.getBankNameLabel()!=null) {
                                                                        binding.tvEmpBankDetails.setText(firstDaysData2.getBankNameLabel() + ": ");
                                                                        // The three bank values are joined with ", ", for
                                                                        // example "X Bank, 1234, ABCD0001".
                                                                        binding.empBankDetails.setText(firstDaysData2.getBankNameValue() + ", "+firstDaysData2.getBankAccNoValue() + ", "+firstDaysData2.getIfscCodeValue());
                                                                    }
                                                                    else{
                                                                        binding.tvEmpBankDetails.setText(getString(R.string.bank_details)+" ");
                                                                            binding.empBankDetails.setText(firstDaysData2.getBankNameValue() + ", "+firstDaysData2.getBankAccNoValue() + ", "+firstDaysData2.getIfscCodeValue());
                                                                    }
                                                                    if(firstDaysData2.getCustNameLabel()!=null) {
                                                                        binding.tvCmpName.setText(firstDaysData2.getCustNameLabel() + ": ");
                                                                        binding.cmpName.setText(firstDaysData2.getCustNameValue());
                                                                    }
                                                                    else{
                                                                        binding.tvCmpName.setText(getString(R.string.cmp_name)+" ");
                                                                            binding.cmpName.setText(firstDaysData2.getCustNameValue());
                                                                    }
                                                                    if(firstDaysData2.getSiteAddLabel()!=null) {
                                                                        binding.tvCmpAddress.setText(firstDaysData2.getSiteAddLabel()+": ");
                                                                        binding.cmpAddress.setText(firstDaysData2.getSiteAddValue());
                                                                    }
                                                                    else{
                                                                        binding.tvCmpAddress.setText(getString(R.string.addresss)+" ");
                                                                            binding.cmpAddress.setText(firstDaysData2.getSiteAddValue());
                                                                    }
                                                                    if(firstDaysData2.getItemDescLabel()!=null) {
                                                                        binding.tvCmpDesignation.setText(firstDaysData2.getItemDescLabel() + ": ");
                                                                        binding.cmpDesignation.setText(firstDaysData2.getItemDescValue());
                                                                    }
                                                                    else{
                                                                        binding.tvCmpDesignation.setText(getString(R.string.designationss)+" ");
                                                                            binding.cmpDesignation.setText(firstDaysData2.getItemDescValue());
                                                                    }
                                                                    // Amounts pass through getMainValues from
                                                                    // BaseActivity and then get ".00" appended. The
                                                                    // labels set here are overwritten by the null checks
                                                                    // just below.
                                                                    binding.tvGrossPay.setText(firstDaysData2.getpGrossLabel());
                                                                    binding.tvGrossAmont.setText(getMainValues(firstDaysData2.getpGrossValue())+".00");
                                                                    binding.tvDedPay.setText(firstDaysData2.getpDedLabel());
                                                                    binding.tvDedAmount.setText(getMainValues(firstDaysData2.getpDedValue())+".00");
                                                                    // Replaces the label set above with a resource
                                                                    // string when the server sends none.
                                                                    if(firstDaysData2.getpGrossLabel()!=null) {
                                                                        binding.tvGrossPay.setText(firstDaysData2.getpGrossLabel());
                                                                    }else{
                                                                        binding.tvGrossPay.setText(getString(R.string.gross_pay));

                                                                    }
                                                                    if(firstDaysData2.getpDedLabel()!=null) {
                                                                        binding.tvDedPay.setText(firstDaysData2.getpDedLabel());
                                                                    }else{
                                                                        binding.tvDedPay.setText(getString(R.string.deductionss));

                                                                    }
                                                                    if(firstDaysData2.getNetSalaryLabel()!=null) {
                                                                        // Label and amount share one view; if getMainValues
                                                                        // returns "15000" and the label is "Net Pay", the
                                                                        // text becomes "Net Pay 15000.00".
                                                                        binding.tvNetPay.setText(firstDaysData2.getNetSalaryLabel()+" "+getMainValues(firstDaysData2.getNetSalaryValue())+".00");
                                                                    }else{
                                                                        binding.tvNetPay.setText(getString(R.string.net_pay)+" "+getMainValues(firstDaysData2.getNetSalaryValue())+".00");

                                                                    }
                                                                }

                                                                // These headings come from resources, so they follow
                                                                // the locale set by changeLanguage.
                                                                binding.tvPlus.setText(getString(R.string.earnings));
                                                                binding.tvMinus.setText(getString(R.string.deductions));
                                                                // New adapters are built on each reply, so a
                                                                // language change fully replaces what the lists
                                                                // show.
                                                                dayDataBoxAdapter = new DayDataBoxAdapter(SalarySlipActivity.this, dayDataList, SalarySlipActivity.this);
                                                                binding.recsevenData.setAdapter(dayDataBoxAdapter);
                                                                earnAdapter = new EarnAdapter(SalarySlipActivity.this, earningDataList, SalarySlipActivity.this);
                                                                binding.recEarnings.setAdapter(earnAdapter);
                                                                // The same EarnAdapter class shows deductions. After
                                                                // this line the earnAdapter field refers to the
                                                                // deductions adapter.
                                                                earnAdapter = new EarnAdapter(SalarySlipActivity.this, dedDataList, SalarySlipActivity.this);
                                                                binding.recDed.setAdapter(earnAdapter);

                                                            }
                                                        });
                                    } catch (Exception e) {
                                        Log.e("error ", "d "+e.toString());
                                        ToastUtils.showToast(getApplicationContext(), getString(R.string.generic_error) + ":" + e.toString());

                                    }

                                }else if(responseJson.getString("status_code").equalsIgnoreCase("402")){
                                    IxretecLogger.e(" 402 >> ",responseJson.getString("status"));
                                }else{
                                    ToastUtils.showToast(getApplicationContext(),
                                            String.format(getString(R.string.api_failure_msg), responseJson.get("status")));
                                }
                            } catch (Exception exception) {
                                PacificCustomLog.error(exception);
                                FirebaseCrashlytics.getInstance().recordException(exception);
                                ToastUtils.showToast(getApplicationContext(), getString(R.string.generic_error));
                            }


                        } else {
                            stopProgressDialog();
                            PacificCustomLog.error("response","null is response");
                            FirebaseCrashlytics.getInstance().recordException(new Exception("MasterSyncUtil callLoginApi"));
                        }
                    }
                }).start();
            }
        };

        try {

            // put throws JSONException, which the catch below logs; in that case no request is
            // sent.
            JSONObject obj = new JSONObject();
            obj.put("id",Emp_Id);
            obj.put("language_code",language);
            obj.put("company",EmpName);
            HashMap<String, String> headerParams = new HashMap<String, String>();
            headerParams.put("task", "salaryListlog");
            // The request runs asynchronously, and its result is delivered to callback.run.
            AsyncRequest asyncRequest = new AsyncRequest(getApplicationContext(), callback, "POST", "https://payroll.example/attendance/index.php/api/salaryslip/ApiController/post", headerParams, obj, true, getString(R.string.please_wait), null);
            asyncRequest.execute();

        }catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }
    /**
     * Required by ItemsClickListener; the activity is passed to the adapters as listener, but
     * these callbacks do nothing.
     */
    @Override
    public void OnItemClick(View view, int position) {

    }

    @Override
    public void isFavorite(View checkBox, int position, int iSFavorite) {

    }
}
