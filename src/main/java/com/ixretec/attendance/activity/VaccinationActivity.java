/*
 * Shows and edits one staff member's vaccination record for two doses, then saves it to the
 * attendance server. onCreate wires the click handlers and the check listeners, then fetches the
 * saved record with a GET request. On a 200 reply the local VaccinationVo rows are replaced and
 * SetUi fills in and locks every value the server already holds. Dates are typed through a picker
 * whose lower bound comes from the preceding date field, and certificates come from the system
 * file picker under request codes 101 and 102 into four fields that postvaccinationstatus later
 * reads. After validateForm passes, postvaccinationstatus sends the form as JSON, either alone or
 * with the chosen files, and maps the reply status to toasts; a 200 closes the screen.
 */
package com.ixretec.attendance.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.orm.SugarRecord;
import com.ixretec.attendance.R;
import com.ixretec.attendance.adapter.DownloadTask;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncFormRequest;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.async.AsyncSendFileforvaccination;
import com.ixretec.attendance.databinding.ActivityVaccinationBinding;
import com.ixretec.attendance.utils.AbstractSKVJsonParser;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.FileUtils;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.ToastUtils;
import com.ixretec.attendance.vo.VaccinationResponseVo;
import com.ixretec.attendance.vo.VaccinationVo;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener, so one onClick serves every view registered in onCreate and
 * tells them apart by view id.
 */
public class VaccinationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate before any listener is installed; every handler and network callback reads
     * and writes the views only through this binding.
     */
    ActivityVaccinationBinding binding;
    DatePickerDialog datePickerDialog;
    /**
     * Written only by addAttachment and read by postvaccinationstatus. Each stays null until a
     * file is picked for that dose. On Android Q and later a path holds the content URI as a
     * string, and on earlier versions it holds a file system path.
     */
    String first_dose_completion_certificatename,second_dose_completion_certificatename,
            second_dose_completion_certificatepath,first_dose_completion_certificatepath;
    /**
     * Today's date, refreshed on each openDatePicker call and used as the picker's initial
     * selection; nothing else reads these.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Taken from the server record in SetUi and sent back on save. It stays null when no record
     * was loaded, and org.json's put with a null value drops the key, so such a save carries no
     * vaccination_id.
     */
    String vaccination_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccination);
        // All later view access goes through this binding instead of findViewById.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vaccination);

        binding.tvfrstscheduleddate.setOnClickListener(this);
        binding.tvfrstcompletionddate.setOnClickListener(this);
        binding.tv2ndscheduleddate.setOnClickListener(this);
        binding.tv2ndcompletionddate.setOnClickListener(this);
        binding.tvattachment.setOnClickListener(this);
        binding.tv2nddoseattachment.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        binding.attachmentname.setOnClickListener(this);
        binding.attachmentname2nddose.setOnClickListener(this);
        // Installed before the fetch so that the setChecked calls SetUi makes on completed options
        // also fire these listeners and reveal the matching completion sections.
        radiobuttonchangedlistener();
        // The request runs asynchronously, so the form starts empty and is filled only when the
        // response callback runs.
        getVaccinationStatusFromserverFromServer();
    }

    /**
     * Listeners only toggle visibility; none changes another option's checked state. The
     * first-dose completed option controls both the first-dose completion block and the whole
     * second-dose block. As a result, the second dose can only be entered once the first dose is
     * marked completed.
     */
    public void radiobuttonchangedlistener() {
        // Completion sections are only shown while the matching "completed" option is checked
        binding.rdscheduled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Hiding is skipped while completed is also checked, so checking scheduled
                    // never hides a section the completed option has opened. Checking scheduled
                    // never shows anything.
                    if(!binding.rdcompleted.isChecked()){
                        binding.ll1stdosecompletelayout.setVisibility(View.GONE);
                        binding.ll2nddoselayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Unchecking completed hides both blocks. Values already typed into them stay in the views
        // and are still read on save.
        binding.rdcompleted.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.ll1stdosecompletelayout.setVisibility(View.VISIBLE);
                    binding.ll2nddoselayout.setVisibility(View.VISIBLE);
                }
                else {
                    binding.ll1stdosecompletelayout.setVisibility(View.GONE);
                    binding.ll2nddoselayout.setVisibility(View.GONE);
                }
            }
        });
        // Same rule as the first dose, but limited to the second dose's own completion block.
        binding.rdscheduled2nddose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if(!binding.rdcompleted2nddose.isChecked()){
                        binding.ll2nddosecompletelayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Unchecking hides only the second-dose completion block; the surrounding second-dose
        // block stays as the first-dose listener left it.
        binding.rdcompleted2nddose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.ll2nddosecompletelayout.setVisibility(View.VISIBLE);
                }
                else {
                    binding.ll2nddosecompletelayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The SharedPreference instance is created on every click but is used only by the two
     * attachment-name cases, which put the user id into the download URL.
     */
    @Override
    public void onClick(View v) {
        SharedPreference sharedPreference = new SharedPreference(VaccinationActivity.this);
        switch (v.getId()) {
            case R.id.tvfrstscheduleddate:
                openDatePicker(R.id.tvfrstscheduleddate);
                break;
            case R.id.tvfrstcompletionddate:
                // Completion dates loaded from the server are disabled by SetUi, so this branch
                // marks the field with an error instead of opening a picker.
                if(!binding.tvfrstcompletionddate.isEnabled()){
                    binding.tvfrstcompletionddate.setError("you cannot edit");
                }else{
                    openDatePicker(R.id.tvfrstcompletionddate);
                }
                break;
            case R.id.tv2ndscheduleddate:
                // Both second-dose date pickers require text in the first-dose completion date;
                // any non-empty text passes the check.
                if(binding.tvfrstcompletionddate.getText().length() > 0) {
                    openDatePicker(R.id.tv2ndscheduleddate);
                }else{
                    ToastUtils.showLongToast(this,"you need to fill 1st dose data first");
                }
                break;
            case R.id.tv2ndcompletionddate:
                if(binding.tvfrstcompletionddate.getText().length() > 0) {
                    openDatePicker(R.id.tv2ndcompletionddate);
                }else{
                    ToastUtils.showLongToast(this,"you need to fill 1st dose data first");
                }
                break;
            case R.id.tvattachment:
                // Opens the system picker for any MIME type, limited to openable, local content.
                // The result comes back to onActivityResult with code 101, which addAttachment
                // maps to the first dose.
                Intent chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
                chooseFile.setType("*/*");
                chooseFile.addCategory(Intent.CATEGORY_OPENABLE);

                chooseFile.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                startActivityForResult(chooseFile, 101);
                break;
            case R.id.tv2nddoseattachment:
                // Uses the same gate as the second-dose dates. Request code 102 routes the picked
                // file to the second-dose fields.
                if(binding.tvfrstcompletionddate.getText().length() > 0) {
                    Intent chooseFile1 = new Intent(Intent.ACTION_GET_CONTENT);
                    chooseFile1.setType("*/*");
                    chooseFile1.addCategory(Intent.CATEGORY_OPENABLE);

                    chooseFile1.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                    startActivityForResult(chooseFile1, 102);
                }else{
                    ToastUtils.showLongToast(this,"you need to fill 1st dose data first");
                }
                break;
            case R.id.tvSave:
                // The form is read only at this moment, so values typed after a failed validation
                // are picked up on the next tap.
                if(validateForm()) {
                    postvaccinationstatus();
                }
                break;
            case R.id.btnback:
                finish();
                break;
            case R.id.attachmentname:
            {
                // The text shown here was set by SetUi from the server's stored certificate path.
                // The download URL is that upload folder plus the user id plus this name.
                String attachment = binding.attachmentname.getText().toString();
                String url = "https://attendance.facility.example/staff_attendance\\/upload\\/vaccination\\/" +
                        sharedPreference.getUserId() + "\\/"+binding.attachmentname.getText().toString();
                // A name without a dot, including an empty one, starts no download. For
                // "cert.pdf", ext is ".pdf" and fileName is
                // "cert". replace strips every occurrence, so "a.pdf.pdf" gives "a".
                if (attachment.lastIndexOf(".") < 0) {
                    break;
                }
                String ext = attachment.substring((attachment.lastIndexOf(".")));
                String fileName = attachment;
                try {
                    fileName = attachment.replace(ext, "");
                }
                catch (Exception e){
                }
                // DownloadTask receives the extension with its leading dot and the name without
                // it, for example ".pdf" and "cert".
                new DownloadTask(url, ext, fileName, this).execute();
            }
            break;
            case R.id.attachmentname2nddose:
            {
                // Mirrors the first-dose case for the second certificate. A name without a dot,
                // including an empty one, starts no download.
                String attachment = binding.attachmentname2nddose.getText().toString();
                String url = "https://attendance.facility.example/staff_attendance\\/upload\\/vaccination\\/" +
                        sharedPreference.getUserId() + "\\/"+binding.attachmentname2nddose.getText().toString();
                if (attachment.lastIndexOf(".") < 0) {
                    break;
                }
                String ext = attachment.substring((attachment.lastIndexOf(".")));
                String fileName = attachment;
                try {
                    fileName = attachment.replace(ext, "");
                }
                catch (Exception e){
                }
                new DownloadTask(url, ext, fileName, this).execute();
            }
            break;
        }
    }

    /**
     * The chosen date is written into the field whose id matches clickid, always as zero-padded
     * dd-MM-yyyy. For example, month index 2 and day 5 give "05-03-" followed by the year. Any
     * other id writes nothing.
     */
    private void openDatePicker(int clickid) {

        // A fresh Calendar is read on each call, so the picker always opens on today's date rather
        // than on the field's current value.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


                        // DatePicker months run from 0 to 11, hence the +1 before padding; index
                        // 11 becomes "12" and needs no leading zero.
                        String monthdisplay = (monthOfYear + 1) + "";

                        if (monthOfYear + 1 < 10) {
                            monthdisplay = "0" + monthdisplay;
                        }

                        String daydisplay = dayOfMonth + "";
                        if (dayOfMonth < 10) {
                            daydisplay = "0" + daydisplay;
                        }

                        // clickid is captured by the anonymous listener, so each dialog writes
                        // only to the field that opened it, even if another picker is opened
                        // later.
                        if (clickid == R.id.tv2ndcompletionddate) {
                            binding.tv2ndcompletionddate.setText(daydisplay + "-" + monthdisplay + "-" + year);
                        } else if (clickid == R.id.tv2ndscheduleddate) {
                            binding.tv2ndscheduleddate.setText(daydisplay + "-" + monthdisplay + "-" + year);

                        } else if (clickid == R.id.tvfrstscheduleddate) {
                            binding.tvfrstscheduleddate.setText(daydisplay + "-" + monthdisplay + "-" + year);

                        } else if (clickid == R.id.tvfrstcompletionddate) {
                            binding.tvfrstcompletionddate.setText(daydisplay + "-" + monthdisplay + "-" + year);
                        }

                    }
                }, mYear, mMonth, mDay);

        // A later dose date may not be earlier than the date it follows
        Date mindate =null;
        // For the second completion date, the second scheduled date is the bound when it is set;
        // otherwise the first completion date is used. With neither set, no minimum applies.
        if (clickid == R.id.tv2ndcompletionddate) {
            if(binding.tv2ndscheduleddate.getText().length() > 0){
                // The pattern must match the dd-MM-yyyy text written by onDateSet. Locale.ENGLISH
                // keeps the parse independent of the device's language settings.
                DateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                try {
                    mindate = format.parse(binding.tv2ndscheduleddate.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                System.out.println(mindate);
                // setMinDate takes epoch milliseconds. The parsed date is midnight local time of
                // that day, so the bounding day itself stays selectable.
                datePickerDialog.getDatePicker().setMinDate(mindate.getTime());
            }else if(binding.tvfrstcompletionddate.getText().length() > 0){
                DateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                try {
                    mindate = format.parse(binding.tvfrstcompletionddate.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                System.out.println(mindate);
                datePickerDialog.getDatePicker().setMinDate(mindate.getTime());
            }
        }else if (clickid == R.id.tv2ndscheduleddate) {
            // The second scheduled date is bounded only by the first completion date, never by the
            // first scheduled date.
            if(binding.tvfrstcompletionddate.getText().length() > 0){
                DateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                try {
                    mindate = format.parse(binding.tvfrstcompletionddate.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                System.out.println(mindate);
                datePickerDialog.getDatePicker().setMinDate(mindate.getTime());

            }
        }else if (clickid == R.id.tvfrstcompletionddate) {
            // Only the first completion date depends on the first scheduled date. The first
            // scheduled date itself has no lower bound.
            if(binding.tvfrstscheduleddate.getText().length() > 0){
                DateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                try {
                    mindate = format.parse(binding.tvfrstscheduleddate.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                System.out.println(mindate);
                datePickerDialog.getDatePicker().setMinDate(mindate.getTime());
            }
        }
        // The dialog is shown only after the minimum date is applied, so the bound is already in
        // force when it appears.
        datePickerDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and any request code other than 101 or 102 are ignored, and the
        // previously chosen attachment stays in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101 || requestCode == 102) {
                if (data != null) {
                    Uri fileUri = data.getData();

                    if (fileUri != null) {
                        try {
                            String filePath = "";
                            // On Q and later the URI's own path is kept, and it only has to
                            // contain a slash to be accepted. On earlier versions FileUtils
                            // resolves the URI to a file system path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                filePath = fileUri.getPath();

                            } else {
                                filePath = FileUtils.getRealPathFromURI_API19(VaccinationActivity.this, fileUri);
                            }

                            // A null or slash-less path records no attachment and shows no
                            // message.
                            if (filePath != null && filePath.contains("/")) {


                                File file = new File(filePath);
                                long fileSizeInKB = file.length() / 1024;

                                int fileSizeInKBInt = Integer.parseInt(String.valueOf(fileSizeInKB));

                                addAttachment(filePath, requestCode, fileUri);

                            }
                        } catch (Exception e) {
                            // Any failure while reading the picked file is only logged, and the
                            // attachment fields keep their previous values.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the display name and the upload path for the dose chosen by requestcode. On Q and
     * later the name comes from FileUtils.getFileName on the URI. Earlier versions use the last
     * path segment, so "/storage/x/cert.pdf" gives "cert.pdf".
     */
    private void addAttachment(String attachmentfilePath, int requestcode, Uri fileUri) {
        // tvattachment is made visible for both request codes, including a second-dose pick.
        binding.tvattachment.setVisibility(View.VISIBLE);

        String filename;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            filename = FileUtils.getFileName(this, fileUri);
        } else {
            // String.split drops trailing empty pieces, so a path ending in "/" still yields its
            // last real segment.
            String path[] = attachmentfilePath.split("/");
            filename = attachmentfilePath.split("/")[path.length - 1];
        }

        if (requestcode == 101) {
            binding.tvattachment.setText(filename);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The stored value differs by version: a URI string on Q and later, a file path
                // before. The uploader receives whichever form was stored.
                first_dose_completion_certificatepath = String.valueOf(fileUri);
            } else {
                first_dose_completion_certificatepath = attachmentfilePath;
            }
            first_dose_completion_certificatename = filename;
        }
        else if(requestcode == 102){
            binding.tv2nddoseattachment.setText(filename);
            second_dose_completion_certificatename = filename;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                second_dose_completion_certificatepath = String.valueOf(fileUri);
            } else {
                second_dose_completion_certificatepath = attachmentfilePath;
            }
        }
    }

    /**
     * Builds the response callback first and then issues the GET request. The callback is the only
     * place the local VaccinationVo table and the form are updated from the server.
     */
    private void getVaccinationStatusFromserverFromServer() {

        ParserCallbackInterface mListener;
        mListener = new ParserCallbackInterface() {
            @Override
            public void run(Object object) {

                // A null response does nothing, with no toast and no change to the form.
                if (object != null) {
                    try {

                        String vaccinationStatusListResult = object.toString();
                        PacificCustomLog.error("vaccination_status _api_response", vaccinationStatusListResult);

                        JSONObject jsonObject = new JSONObject(vaccinationStatusListResult);

                        String status = jsonObject.getString("status");
                        PacificCustomLog.debug("status ", status);

                        // Status is compared as text, so a numeric or string "200" in the JSON
                        // both match after getString.
                        if ("200".equalsIgnoreCase(status)) {
                            VaccinationResponseVo vaccinationResponseVo = AbstractSKVJsonParser.parseServerResponse(vaccinationStatusListResult, VaccinationResponseVo.class);

                            // Every local VaccinationVo row is deleted before the new data is
                            // saved in one Sugar transaction, so only the latest server record
                            // remains stored.
                            VaccinationVo.deleteAll(VaccinationVo.class);
                            SugarRecord.saveInTx(vaccinationResponseVo.getData());
                            // The form is filled only in the 200 branch; all other statuses leave
                            // it empty and editable.
                            SetUi(vaccinationResponseVo.getData());

                        } else if ("404".equalsIgnoreCase(status)) {
                            // Shows the server's msg. Only the exact text "No data found"
                            // (ignoring case) also clears the local table; other 404 messages
                            // leave it untouched.
                            ToastUtils.showLongToast(VaccinationActivity.this, new JSONObject(vaccinationStatusListResult).getString("msg"));
                            String data = new JSONObject(vaccinationStatusListResult).getString("msg");
                            if( data != null && data.equalsIgnoreCase("No data found")){
                                VaccinationVo.deleteAll(VaccinationVo.class);
                            }

                        } else if ("420".equalsIgnoreCase(status)) {
                            // Statuses 420, 419 and 440, and any other value, each get a generic
                            // toast with a distinct tag, so they can be told apart in reports.
                            ToastUtils.showToast(VaccinationActivity.this, String.format("Oops something went wrong, please try again! - Status11 - %s", status));
                        } else if ("419".equalsIgnoreCase(status)) {
                            ToastUtils.showToast(VaccinationActivity.this, String.format("Oops something went wrong, please try again! - Status12 - %s", status));
                        } else if ("440".equalsIgnoreCase(status)) {
                            ToastUtils.showToast(VaccinationActivity.this, String.format("Oops something went wrong, please try again! - Status13 - %s", status));
                        } else {
                            ToastUtils.showToast(VaccinationActivity.this, String.format("Oops something went wrong, please try again! - Status14 - %s", "" + status));
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a missing status or msg key lands here and is shown
                        // with the exception message.
                        PacificCustomLog.error(e);
                        ToastUtils.showToast(VaccinationActivity.this, String.format("Oops something went wrong, please try again! - Status15 - %s", "" + e.getMessage()));
                    }

                }
            }
        };

        try {
            JSONObject jsonObject = new JSONObject();
            SharedPreference sharedPreference = new SharedPreference(VaccinationActivity.this);
            // The request JSON carries only user_id, taken from SharedPreference.
            jsonObject.put("user_id", sharedPreference.getUserId());
            // When offline, only a toast is shown and the form stays empty.
            if (MethodUtils.isNetworkAvailable(VaccinationActivity.this)) {
                HashMap<String, String> param = new HashMap<>();
                param.put("task", "getvaccinationstatus");
                // The task parameter carries getvaccinationstatus, and mListener receives the
                // response text.
                new AsyncRequest(this, mListener, "GET", "https://attendance.facility.example/staff_attendance/index.php/api/guardapi/Vaccination", param, jsonObject, true, getString(R.string.please_wait), null).execute();
            } else {
                ToastUtils.showToast(this, getString(R.string.no_internet));
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * A null record changes nothing. Each non-null value is shown and then disabled and greyed, so
     * server-held data cannot be edited here; null values leave their fields editable.
     */
    public void SetUi(VaccinationVo vaccinationVo) {
        if(vaccinationVo != null){
            SharedPreference sharedPreference = new SharedPreference(VaccinationActivity.this);
            vaccination_id = vaccinationVo.getVaccination_id();

            if(vaccinationVo.getDose1st_status() != null){
                // Status "1" checks only scheduled and leaves both options enabled. "2" checks
                // completed and locks both. "3" checks both and locks them. Any other value leaves
                // the options untouched.
                if(vaccinationVo.getDose1st_status().equals("1")){
                    binding.rdscheduled.setChecked(true);
                }else if(vaccinationVo.getDose1st_status().equals("2")){
                    binding.rdcompleted.setChecked(true);
                    binding.rdcompleted.setEnabled(false);
                    binding.rdscheduled.setEnabled(false);
                }else if(vaccinationVo.getDose1st_status().equals("3")){
                    binding.rdscheduled.setChecked(true);
                    binding.rdcompleted.setChecked(true);
                    binding.rdcompleted.setEnabled(false);
                    binding.rdscheduled.setEnabled(false);
                }
            }

            // "1" checks and locks the registered option; any other value unchecks it but keeps it
            // enabled.
            if(vaccinationVo.getVaccination_registration_status().equals("1")){
                binding.rdregistered.setChecked(true);
                binding.rdregistered.setEnabled(false);
            }else{
                binding.rdregistered.setChecked(false);
            }


            if(vaccinationVo.getDose1st_scheduled_on() != null ) {
                // The server date is converted by DateUtil before display. The field is disabled,
                // so later taps do not open a picker.
                binding.tvfrstscheduleddate.setText(DateUtil.convertYYYYDDMMTODDMMYYYY(vaccinationVo.getDose1st_scheduled_on().toString()));
                binding.tvfrstscheduleddate.setEnabled(false);
                binding.tvfrstscheduleddate.setTextColor(getResources().getColor(R.color.grey_indicator));
            }
            if(vaccinationVo.getDose1st_completed_on() != null ) {
                binding.tvfrstcompletionddate.setText(DateUtil.convertYYYYDDMMTODDMMYYYY(vaccinationVo.getDose1st_completed_on().toString()));
                binding.tvfrstcompletionddate.setEnabled(false);
                binding.tvfrstcompletionddate.setTextColor(getResources().getColor(R.color.grey_indicator));
            }
            if(vaccinationVo.getDose1st_conducted_in_city() != null ) {
                binding.tvcity.setText(vaccinationVo.getDose1st_conducted_in_city());
                binding.tvcity.setEnabled(false);
                binding.tvcity.setTextColor(getResources().getColor(R.color.grey_indicator));
            }
            if(vaccinationVo.getDose1st_completion_certificate() != null ) {

                // The certificate path is split around the upload folder segment for this user,
                // and names[1] is the text after it. With user id 42,
                // ".../upload/vaccination/42/cert.pdf" gives "cert.pdf".
                String names[] = vaccinationVo.getDose1st_completion_certificate().split("upload\\/vaccination\\/"+sharedPreference.getUserId()+"\\/");
                binding.attachmentname.setText(names[1]);
                // Only the attach button is locked. The name field stays clickable, so the saved
                // certificate can still be downloaded through onClick.
                binding.tvattachment.setEnabled(false);
                binding.tvattachment.setHintTextColor(getResources().getColor(R.color.grey_indicator));
            }

            if(vaccinationVo.getDose2nd_status() != null ) {
                // The second-dose status uses the same "1", "2" and "3" encoding as the first
                // dose.
                if(vaccinationVo.getDose2nd_status().equals("1")){
                    binding.rdscheduled2nddose.setChecked(true);
                }else if(vaccinationVo.getDose2nd_status().equals("2")){
                    binding.rdcompleted2nddose.setChecked(true);
                    binding.rdcompleted2nddose.setEnabled(false);
                    binding.rdscheduled2nddose.setEnabled(false);
                }else if(vaccinationVo.getDose2nd_status().equals("3")){
                    binding.rdscheduled2nddose.setChecked(true);
                    binding.rdcompleted2nddose.setChecked(true);
                    binding.rdcompleted2nddose.setEnabled(false);
                    binding.rdscheduled2nddose.setEnabled(false);
                }
            }

            if(vaccinationVo.getDose2nd_scheduled_on() != null ) {
                binding.tv2ndscheduleddate.setText(DateUtil.convertYYYYDDMMTODDMMYYYY(vaccinationVo.getDose2nd_scheduled_on().toString()));
                binding.tv2ndscheduleddate.setEnabled(false);
                binding.tv2ndscheduleddate.setTextColor(getResources().getColor(R.color.grey_indicator));
            }
            if(vaccinationVo.getDose2nd_completed_on() != null ) {
                binding.tv2ndcompletionddate.setText(DateUtil.convertYYYYDDMMTODDMMYYYY(vaccinationVo.getDose2nd_completed_on().toString()));
                binding.tv2ndcompletionddate.setEnabled(false);
                binding.tv2ndcompletionddate.setTextColor(getResources().getColor(R.color.grey_indicator));
            }
            if(vaccinationVo.getDose2nd_conducted_in_city() != null ) {
                binding.tv2nddosecity.setText(vaccinationVo.getDose2nd_conducted_in_city());
                binding.tv2nddosecity.setEnabled(false);
                binding.tv2nddosecity.setTextColor(getResources().getColor(R.color.grey_indicator));
            }
            if(vaccinationVo.getDose2nd_completion_certificate() != null ) {

                // Uses the same split as the first certificate, so the second stored path must
                // also contain this user's upload folder segment.
                String names[] = vaccinationVo.getDose2nd_completion_certificate().split("upload\\/vaccination\\/"+sharedPreference.getUserId()+"\\/");
                binding.attachmentname2nddose.setText(names[1]);
                binding.tv2nddoseattachment.setEnabled(false);
                binding.tv2nddoseattachment.setHintTextColor(getResources().getColor(R.color.grey_indicator));
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast. A field is required
     * only while its option is checked, so with nothing checked the form always passes. Date order
     * is not checked here; the picker's minimum dates enforce it.
     */
    private boolean validateForm() {

        if (binding.rdscheduled.isChecked()&& binding.tvfrstscheduleddate.getText().toString().isEmpty()) {
            ToastUtils.showLongToast(this,"Please enter first dose scheduled date");
            return false;
        }
        if (binding.rdcompleted.isChecked()&& binding.tvfrstcompletionddate.getText().toString().isEmpty()) {
            ToastUtils.showLongToast(this,"Please enter first dose completion date");
            return false;
        }
        if (binding.rdcompleted.isChecked()&& binding.tvcity.getText().toString().isEmpty()){
            ToastUtils.showLongToast(this,"Please enter city in which first dose taken");
            return false;
        }
        if (binding.rdscheduled2nddose.isChecked() && binding.tv2ndscheduleddate.getText().toString().isEmpty()) {
            ToastUtils.showLongToast(this,"Please enter second dose scheduled date");
            return false;
        }
        if (binding.rdcompleted2nddose.isChecked() && binding.tv2ndcompletionddate.getText().toString().isEmpty()) {
            ToastUtils.showLongToast(this,"Please enter second dose completion date");
            return false;
        }
        if (binding.rdcompleted2nddose.isChecked() && binding.tv2nddosecity.getText().toString().isEmpty()) {
            ToastUtils.showLongToast(this,"Please enter city in which second dose taken");
            return false;
        }
        return true;
    }

    /**
     * Builds a JSON body from the current view state and picks the request type by whether
     * certificates were chosen. Every field is read at call time, so hidden but filled blocks are
     * still sent.
     */
    private void postvaccinationstatus(){

        ParserCallbackInterface mListener;
        mListener = new ParserCallbackInterface() {
            @Override
            public void run(Object object) {

                if (object != null) {
                    try {

                        String Result = object.toString();
                        PacificCustomLog.error("ScheduleMeeting_Response", Result);
                        // A literal "not saved" reply is shown as is, without parsing it as JSON.
                        if (Result.equalsIgnoreCase("not saved")) {
                            ToastUtils.showLongToast(VaccinationActivity.this, "not saved");
                        } else {
                            JSONObject jsonObject = new JSONObject(Result);
                            String status = jsonObject.getString("status");
                            PacificCustomLog.debug("status ", status);

                            if ("200".equalsIgnoreCase(status)) {
                                ToastUtils.showLongToast(VaccinationActivity.this,jsonObject.getString("msg"));
                                // Only a 200 closes the screen; all other statuses keep the form
                                // open so the user can retry.
                                finish();
                            } else if ("404".equalsIgnoreCase(status)) {
                                // A 404 shows the server's msg and keeps the entered data.
                                ToastUtils.showLongToast(VaccinationActivity.this,jsonObject.getString("msg"));
                            } else if ("420".equalsIgnoreCase(status)) {
                                ToastUtils.showToast(VaccinationActivity.this, String.format("Oops something went wrong, please try again! - Status11 - %s", status));
                            } else if ("419".equalsIgnoreCase(status)) {
                                ToastUtils.showToast(VaccinationActivity.this, String.format("Oops something went wrong, please try again! - Status12 - %s", status));
                            } else if ("440".equalsIgnoreCase(status)) {
                                ToastUtils.showToast(VaccinationActivity.this, String.format("Oops something went wrong, please try again! - Status13 - %s", status));
                            } else {
                                ToastUtils.showToast(VaccinationActivity.this, String.format("Oops something went wrong, please try again! - Status14 - %s", "" + status));
                            }
                        }
                    } catch (Exception e) {
                        PacificCustomLog.error(e);
                        // A reply that is not valid JSON or lacks status or msg is shown with the
                        // exception message.
                        ToastUtils.showToast(VaccinationActivity.this, String.format("Oops something went wrong, please try again! - Status15 - %s", "" + e.getMessage()));
                    }

                }
            }
        };

        try {
            if (MethodUtils.isNetworkAvailable(VaccinationActivity.this)) {
                JSONObject jsonObject = new JSONObject();
                SharedPreference sharedPreference = new SharedPreference(VaccinationActivity.this);
                jsonObject.put("user_id", sharedPreference.getUserId());

                // Both options checked send "3", scheduled alone "1" and completed alone "2",
                // matching the encoding SetUi reads. With neither checked, first_dose_status is
                // left out.
                if(binding.rdcompleted.isChecked() && binding.rdscheduled.isChecked()){
                    jsonObject.put("first_dose_status", "3");
                }else if(binding.rdscheduled.isChecked()){
                    jsonObject.put("first_dose_status", "1");
                }else if(binding.rdcompleted.isChecked()){
                    jsonObject.put("first_dose_status", "2");
                }
                // Date fields are always passed through DateUtil, including empty ones, so the
                // server receives whatever DateUtil returns for empty text.
                jsonObject.put("first_dose_scheduled_on", DateUtil.convertDDMMYYTOYYYYMMDD(binding.tvfrstscheduleddate.getText().toString()));
                jsonObject.put("first_dose_completed_on", DateUtil.convertDDMMYYTOYYYYMMDD(binding.tvfrstcompletionddate.getText().toString()));
                // A city is sent only when it is non-empty, so a cleared field omits the key
                // instead of sending an empty string.
                if (!binding.tvcity.getText().toString().isEmpty()) {
                    jsonObject.put("first_dose_conducted_in_city", binding.tvcity.getText().toString());
                }
                // The second dose uses the same status encoding, and second_dose_status is left
                // out when neither option is checked.
                if(binding.rdscheduled2nddose.isChecked() && binding.rdcompleted2nddose.isChecked()){
                    jsonObject.put("second_dose_status", "3");
                }else if(binding.rdscheduled2nddose.isChecked()){
                    jsonObject.put("second_dose_status", "1");
                }else if(binding.rdcompleted2nddose.isChecked()){
                    jsonObject.put("second_dose_status", "2");
                }
                jsonObject.put("second_dose_scheduled_on", DateUtil.convertDDMMYYTOYYYYMMDD(binding.tv2ndscheduleddate.getText().toString()));
                jsonObject.put("second_dose_completed_on", DateUtil.convertDDMMYYTOYYYYMMDD(binding.tv2ndcompletionddate.getText().toString()));
                if (!binding.tv2nddosecity.getText().toString().isEmpty()) {
                    jsonObject.put("second_dose_conducted_in_city", binding.tv2nddosecity.getText().toString());
                }

                jsonObject.put("vaccination_id", vaccination_id);
                // Unlike the dose statuses, the registration status is always present, as "1" or
                // "0".
                if(binding.rdregistered.isChecked()){
                    jsonObject.put("vaccination_registration_status", "1");
                }else{
                    jsonObject.put("vaccination_registration_status", "0");
                }

                HashMap<String, String> param = new HashMap<>();
                // The task parameter carries savevaccinationstatus; the JSON goes as the body
                // text.
                param.put("task", "savevaccinationstatus");
                // Without attachments a plain form request is enough
                if (first_dose_completion_certificatename == null && second_dose_completion_certificatepath == null) {
                    // Sends only the JSON body with no files.
                    new AsyncFormRequest(this, mListener, "POST", "https://attendance.facility.example/staff_attendance/index.php/api/guardapi/Vaccination", param, jsonObject.toString()).execute();
                } else {
                    // Sends the JSON together with the stored names and paths for both doses. On Q
                    // and later the paths are URI strings and on earlier versions file paths, as
                    // addAttachment stored them.
                    new AsyncSendFileforvaccination(this, first_dose_completion_certificatename, first_dose_completion_certificatepath, second_dose_completion_certificatename,second_dose_completion_certificatepath, mListener, "POST", "https://attendance.facility.example/staff_attendance/index.php/api/guardapi/Vaccination", param, jsonObject.toString()).execute();
                }

            } else {
                // When offline, nothing is sent and the entered data stays on screen.
                ToastUtils.showToast(VaccinationActivity.this, getString(R.string.no_internet));
            }
        } catch (Exception e) {
            // Failures while building the body or starting the request are only logged; the user
            // sees no message.
            PacificCustomLog.error(e);
        }

    }
}
