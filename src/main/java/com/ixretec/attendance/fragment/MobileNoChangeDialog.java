/*
 * Runs a two-step dialog that changes the user's registered mobile number. A typed number is
 * checked and posted to the send-OTP endpoint; a 200 status hides the number panel, shows the OTP
 * panel, starts the SMS Retriever and starts a one-minute countdown. The OTP then arrives either
 * through onOtpReceived, which fills the field and submits it, or by hand once the field is
 * enabled again. Submission posts the number, OTP and stored user id to the update endpoint; on a
 * 200 status the new number is saved and a status popup is shown. The fields timer, new_mob and
 * binding are shared by these steps, and location, address and settings helpers sit alongside
 * them.
 */
package com.ixretec.attendance.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.databinding.FragmentMobileNoChangeDialogBinding;
import com.ixretec.attendance.receiver.MySMSBroadcastReceiver;
import com.ixretec.attendance.utils.LocationHelper;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.OtpReceivedInterface;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Implements OtpReceivedInterface so the SMS broadcast receiver can call onOtpReceived and
 * onOtpTimeout. The receiver only calls back once startSmsListener has registered this instance,
 * and onDestroyView removes it again.
 */
public class MobileNoChangeDialog extends DialogFragment implements OtpReceivedInterface {
    FragmentMobileNoChangeDialogBinding binding;
    private ProgressDialog progressDialog;
    /**
     * Filled by convertLatLongIntoAdress's background thread, and also by getLocation from that
     * method's return value. It becomes an empty string on a lookup failure.
     */
    private String completeAddress = null;//Current address
    private double latitude = 0.00; //Current latitude
    private double longitutde = 0.00; //Current longitude
    private CountDownTimer timer;
    /**
     * Set only when the send-OTP call returns 200, so the number saved after a successful update
     * is the one the OTP was sent to, not whatever was typed later.
     */
    private String new_mob="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mobile_no_change_dialog, container, false);
        if (getActivity() != null) {
            // Hides the home screen's notification icon while this dialog is open. The check skips
            // it when the fragment is not attached.
            HomeActivity.img_notification.setVisibility(View.GONE);
        }
        progressDialog = new ProgressDialog(getActivity());
        binding.tvMobileLogin.setOnClickListener(new View.OnClickListener() {//send otp on click
            @Override
            public void onClick(View v) {
                // An empty field is caught here before the keyboard is hidden or the network is
                // checked; isMobileValidate repeats the check for its own callers.
                if (!binding.etEnterMobile.getText().toString().isEmpty()) {
                    new MethodUtils().hideSoftKeyboard(getActivity());
                    if (isNetworkAvailable()) {
                        if (isMobileValidate()) {
                            callMobileOtpSendApi();
                        }
                    } else {
                        // With no active network, the user is offered a cancelable prompt that
                        // opens system settings instead of making the request.
                        enabledInternerSetting(true);
                    }

                } else {
                    ToastUtils.showLongToast(getActivity(), getString(R.string.enter_mobile_number));
                }
            }
        });
        // Removes the dialog's title bar. This runs while the view is being created, before the
        // dialog is shown.
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding.tvOTPLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOTP();
            }
        });

        return binding.getRoot();
    }

    /**
     * Rejects a number shorter than 10 characters, for example "98765" (5 characters) fails. It
     * also rejects a number equal to the one already stored, so the same number is never
     * re-registered. Longer input is not rejected here.
     */
    private boolean isMobileValidate() {
        if (binding.etEnterMobile.getText().toString().isEmpty()) {
            ToastUtils.showLongToast(getActivity(), getString(R.string.enter_mobile_number));
            return false;
        } else if (binding.etEnterMobile.getText().toString().length() < 10) {
            ToastUtils.showLongToast(getActivity(), getString(R.string.correctmobile));
            return false;
        } else if (new SharedPreference(getActivity()).getUserPhoneNo().equals(binding.etEnterMobile.getText().toString())) {
            ToastUtils.showLongToast(getActivity(), getString(R.string.same_mobile));
            return false;
        }
        return true;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that some network is active; it does not test whether the server can be
        // reached.
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    private void callMobileOtpSendApi() {
        ParserCallbackInterface callbackInterface = new ParserCallbackInterface() {
            @Override
            public void run(Object result) {
                // A null result is ignored silently, with no toast.
                if (result != null) {
                    try {
                        String response = result.toString();
                        PacificCustomLog.error("send_otp_api_response", response);
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.optString("msg");
                        String status = jsonObject.optString("status");

                        PacificCustomLog.debug("status ", status);
                        // Status is compared as a string. optString returns "" when the key is
                        // absent, so such a reply falls through to the final else and shows an
                        // empty status.
                        if ("200".equalsIgnoreCase(status)) {
                            // After this point back and outside taps no longer dismiss the dialog,
                            // so the user stays in the OTP step until the update reply dismisses
                            // it.
                            setCancelable(false);
                            new_mob=binding.etEnterMobile.getText().toString();
                            binding.rlMobileLogin.setVisibility(View.GONE);
                            binding.rlOTPLogin.setVisibility(View.VISIBLE);
                            // Listening starts only after the server confirms the OTP was sent, so
                            // the countdown matches the SMS actually on its way.
                            startSmsListener();
                        } else if ("404".equalsIgnoreCase(status)) {
                            ToastUtils.showLongToast(getActivity(), msg);
                        } else if ("420".equalsIgnoreCase(status)) {
                            // Each generic-error branch carries its own label (Status6 to
                            // Status10) so a toast shows which branch or exception produced it.
                            ToastUtils.showToast(getActivity(), String.format(getString(R.string.generic_error) + " - Status6 - %s", status));
                        } else if ("419".equalsIgnoreCase(status)) {
                            ToastUtils.showToast(getActivity(), String.format(getString(R.string.generic_error) + " - Status7 - %s", status));
                        } else if ("440".equalsIgnoreCase(status)) {
                            ToastUtils.showToast(getActivity(), String.format(getString(R.string.generic_error) + " - Status8 - %s", status));
                        } else {
                            ToastUtils.showToast(getActivity(), String.format(getString(R.string.generic_error) + " - Status9 - %s", "" + status));
                        }
                    } catch (Exception e) {
                        PacificCustomLog.error(e);
                        ToastUtils.showToast(getActivity(), String.format(getString(R.string.generic_error) + " - Status10 - %s", "" + e.getMessage()));
                    }
                }
            }
        };

        try {
            JSONObject personalInfo = new JSONObject();
            // The request body takes the form {"data":{"phone_number":..., "source":"mob",
            // "action":"2"}}, and the task name travels separately in parms.
            personalInfo.put("phone_number", binding.etEnterMobile.getText().toString());
            personalInfo.put("source", "mob");
            personalInfo.put("action",  "2");
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("data", personalInfo);
            String dummyData = new Gson().toJson(jsonBody);
            IxretecLogger.e("dummyData: ", dummyData);
            // The network is checked again because this method can run after the click handler's
            // check has gone stale.
            if (isNetworkAvailable()) {

                HashMap<String, String> parms = new HashMap<>();
                parms.put("task", "Sendotp");
                // The reply, whether success or error, comes back through callbackInterface above.
                new AsyncRequest(getActivity(), callbackInterface,
                        "POST", "https://attendance-server.example/attendance_app/index.php/api/guardapi/Login",
                        parms, jsonBody, true, getString(R.string.please_wait), null).execute();
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.enable_internet));
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    private void startSmsListener() {

        // Shows the full minute at once, because CountDownTimer's first onTick comes only after
        // the timer starts.
        binding.tvOtpMessage.setText("01:00");
        // Manual OTP entry stays disabled while the SMS Retriever waits. The field is enabled
        // again on retriever failure, timer finish, receiver timeout, or an SMS's arrival.
        binding.etEnterOTP.setEnabled(false);


        // Registers this dialog in the receiver's static listener slot. onDestroyView clears it so
        // a late SMS does not reach a dismissed dialog.
        MySMSBroadcastReceiver.setOnOtpListeners(this);

        // Start listening for the OTP SMS
        Task<Void> task = SmsRetriever.getClient(getActivity()).startSmsRetriever();

        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                IxretecLogger.v("change number dialog", "onsuccess");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                binding.etEnterOTP.setEnabled(true);
                binding.tvOtpMessage.setText(R.string.otp_timer);
                Toast.makeText(getActivity(), getString(R.string.otp_timer), Toast.LENGTH_LONG).show();
            }
        });

        // Cancels a countdown left from an earlier send, so two timers never write to the same
        // label.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Sixty seconds (1 * 60 * 1000 = 60000 ms) with a tick every second. onFinish re-enables
        // manual entry if no SMS or timeout has done so first.
        timer = new CountDownTimer(1 * 60 * 1000, 1000) {
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.ENGLISH);

            public void onTick(long millisUntilFinished) {
                String time = secondsToString(millisUntilFinished);
                binding.tvOtpMessage.setText("" + time);
            }

            public void onFinish() {
                binding.etEnterOTP.setEnabled(true);
                binding.tvOtpMessage.setText(getString(R.string.otp_timer));
                Toast.makeText(getActivity(), getString(R.string.otp_timer), Toast.LENGTH_LONG).show();
            }

        }.start();
    }

    /**
     * Drops sub-second remainders and formats minutes and seconds with two digits. For example
     * 59500 ms gives 59 s, shown as "00:59", and 60000 ms gives "01:00".
     */
    private String secondsToString(long pTime) {
        long seconds = pTime / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * convert lat long into address
     *
     */
    public String convertLatLongIntoAdress(final double latitude,
                                            final double longitude) {
        // Without an active network no thread is started, and the current completeAddress is
        // returned as it is.
        if(isNetworkAvailable()) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        Geocoder geocoder;
                        List<Address> addresses;
                        geocoder = new Geocoder(getActivity());
                        // The first call only guards against a null list; the second fetches the
                        // list actually used.
                        if (geocoder.getFromLocation(latitude, longitude, 1) != null) {
                            addresses = geocoder.getFromLocation(latitude, longitude, 1);
                            // 1 is the max number of results returned
                            String address = "";
                            // An empty result list leaves the address as an empty string, which is
                            // still stored.
                            if (addresses != null && addresses.size() > 0) {
                                address = addresses.get(0).getAddressLine(0);
                            }
                            completeAddress = address;
                        }
                    } catch (Exception e) {
                        completeAddress = "";
                        PacificCustomLog.error(e);
                    }
                }
            }.start();
        }
        // Returns completeAddress as it stands when the thread is started; the thread writes the
        // field itself whenever the lookup finishes.
        return completeAddress;
    }
    private void getLocation() {
        getCurrentLocationOnPunchIn(new HomeActivity.LocationCallBack() {
            @Override
            public void locationReceived(Location location) {
                // A null location, reported on failure or unavailability, leaves latitude,
                // longitude and address unchanged.
                if (null == location) {
                    IxretecLogger.e("login_getLocation", "no location");

                   return;
                }
                latitude = location.getLatitude();
                longitutde = location.getLongitude();

                completeAddress = convertLatLongIntoAdress(latitude, longitutde);
                PacificCustomLog.error("lat_long", latitude + "\n" + longitutde);
                IxretecLogger.e("login_getLocation", latitude + "\n" + longitutde + "  pp");
            }
        });
    }


    /**
     * This method provides current location details in response
     *
     * @param callBack pass locationCallback for getting data
     */
    public void getCurrentLocationOnPunchIn(final HomeActivity.LocationCallBack callBack) {
        LocationHelper mLocationHelper = new LocationHelper(getActivity(), new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Passes on only the last location of a batch; a null result is dropped without
                // calling the callback.
                if (locationResult != null) {
                    super.onLocationResult(locationResult);
                    IxretecLogger.e("login_getLocation", "locationResult " + locationResult);
                    callBack.locationReceived(locationResult.getLastLocation());
                }
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                // Reports null to the caller only when location becomes unavailable; an available
                // status triggers nothing here.
                if (!locationAvailability.isLocationAvailable()) {
                    IxretecLogger.e("login_getLocation", "no LocationAvailable");
                    callBack.locationReceived(null);
                }
            }
        }, null,0.0);


        // Any result other than 1 is treated as no location, and the callback receives null at
        // once.
        int result = mLocationHelper.getCurrentLocation();
        if (result != 1) {
            IxretecLogger.e("login_getLocation", "result " + result);
            callBack.locationReceived(null);
        }
    }

    /**
     * This method cancels the timer and submits the entered OTP
     */
    private void submitOTP() {
        // Stops the countdown first so its onFinish cannot re-enable the field and toast after the
        // OTP has been submitted.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        new MethodUtils().hideSoftKeyboard(getActivity());
        // An empty OTP does nothing: no toast and no request. The countdown has still been
        // stopped.
        if (!binding.etEnterOTP.getText().toString().isEmpty()) {
            if (isNetworkAvailable()) {
                callMobileOtpLoginApi();
            } else {
                enabledInternerSetting(true);
            }

        }

    }

    /**
     * This method will start progress dialog
     *
     * @param msgToDisplay Set Message that u want display in progress dialog
     */
    public void startProgressDialog(String msgToDisplay) {
        // A dialog that is already showing is dismissed first, so the new message replaces the old
        // one rather than stacking.
        if (isProgressVisible())
            stopProgressDialog();

        progressDialog.setMessage(msgToDisplay);
        progressDialog.setCancelable(false);
        progressDialog.onStart();
        progressDialog.show();

    }

    /**
     * This method will stop Progress dialog if it is visible
     */
    public void stopProgressDialog() {
        // Dismisses a visible dialog and then hides it. Any exception from a dialog whose window
        // is gone is swallowed.
        try {
            if (null != progressDialog) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog.hide();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * This method will check for progress dialog is visible or not
     *
     * @return Return true if progress is visible and return false if progress is not visible
     */
    public boolean isProgressVisible() {
        return (progressDialog != null && progressDialog.isShowing());
    }

    /**
     * Check GPS is available or not
     *
     * @return true or false on the basis of it
     */
    public boolean isGpsAvailable() {
        // Defaults to false, so any exception while reading the provider, such as a detached
        // fragment, reports GPS as off.
        boolean isEnabled = false;
        try {
            LocationManager service = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // getting GPS status
            isEnabled = service
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
        return isEnabled;
    }

    /**
     * This method will do login process for
     * Mobile number
     */
    private void callMobileOtpLoginApi() {

        ParserCallbackInterface callbackInterface = new ParserCallbackInterface() {
            @Override
            public void run(Object result) {
                startProgressDialog(getString(R.string.please_wait));
                // The reply shows toasts, the popup and the dismissal, so it is handled on the
                // main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (isProgressVisible())
                            stopProgressDialog();
                        if (result != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result.toString());
                                // get throws when "status" is missing. The catch below then shows
                                // a Status15 toast, and the dialog is still dismissed afterwards.
                                String status = jsonObject.get("status").toString();
                                if ("200".equalsIgnoreCase(status)) {
                                    // Saves the number captured at send-OTP time, so later checks
                                    // in isMobileValidate compare against the new number.
                                    new SharedPreference(getActivity()).setUserPhoneNo(new_mob);
                                    FaceRegisterStatusPopup faceRegisterStatusPopup = new FaceRegisterStatusPopup();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("status", "4");
                                    faceRegisterStatusPopup.setArguments(bundle);
                                    // Links the popup to this fragment with request code 2, and
                                    // passes "4" as the status it displays.
                                    faceRegisterStatusPopup.setTargetFragment(MobileNoChangeDialog.this, 2);
                                    faceRegisterStatusPopup.show(getActivity().getSupportFragmentManager(), FaceRegisterStatusPopup.TAG);
                                    ToastUtils.showLongToast(getActivity(), jsonObject.get("msg").toString());

                                } else {
                                    ToastUtils.showLongToast(getActivity(), "error:" + jsonObject.get("msg").toString());
                                }
                            } catch (Exception e) {
                                PacificCustomLog.error(e);
                                ToastUtils.showToast(getActivity(), String.format(getString(R.string.generic_error) + " - Status15 - %s", "" + e.getMessage()));
                            }
                        } else FirebaseCrashlytics.getInstance().recordException(new Exception("callMobileOtpLoginApi --"));
                        // Runs after every reply, whether success, error status, parse failure or
                        // null, so the dialog always closes once the update call answers.
                        getDialog().dismiss();

                    }
                });
            }
        };

        try {
            JSONObject personalInfo = new JSONObject();
            // Reads the number field again; it is hidden once the OTP panel is shown, so it still
            // holds the number the OTP was sent to.
            personalInfo.put("phone_number", binding.etEnterMobile.getText().toString());
            personalInfo.put("otp", binding.etEnterOTP.getText().toString());
            // The same stored user id is sent both as the user being changed and as the user
            // making the change.
            personalInfo.put("userid", new SharedPreference(getActivity()).getUserId());
            personalInfo.put("updatedby", new SharedPreference(getActivity()).getUserId());
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("data", personalInfo);
            if (isNetworkAvailable()) {
                HashMap<String, String> parms = new HashMap<>();
                parms.put("task", "mobileupdate");
                new AsyncRequest(getActivity(), callbackInterface,
                        "POST", "https://attendance-server.example/attendance_app/index.php/api/common/Common",
                        parms, jsonBody, true, getString(R.string.please_wait), null).execute();
            } else {
                enabledInternerSetting(true);
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * This method will provide dialogue for
     * if any setting is disable like GPS
     *
     * @param cancelable pass true or false
     */
    public void showDialogueGps(boolean cancelable) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // cancelable decides whether back or outside taps can close the prompt; only the
            // ENABLE button is offered.
            builder.setMessage("Looks like your GPS is not enable, please enable ?")
                    .setCancelable(cancelable)
                    .setPositiveButton("ENABLE",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // Opens the location settings screen with request code 10.
                                    startActivityForResult(intent, 10);
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * This method will provide dialogue for
     * if any setting is disable like internet
     *
     * @param cancelable pass true or false
     */
    public void enabledInternerSetting(boolean cancelable) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.enable_internet))
                    .setCancelable(cancelable)
                    .setPositiveButton(getString(R.string.enable),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent myIntent = new Intent(Settings.ACTION_SETTINGS);
                                    // Opens the general settings screen with request code 20; the
                                    // dialog stays in its current step meanwhile.
                                    startActivityForResult(myIntent, 20);
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so onTick and onFinish never touch the binding after the view is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        MySMSBroadcastReceiver.setOnOtpListeners(null);
        super.onDestroyView();
    }

    @Override
    public void onOtpReceived(String otp) {
        // Reduces the SMS text to the six-character code; a message without the marker yields an
        // empty string.
        String parsedotp = parseOTPFromSMS(otp);
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "Otp Received " + parsedotp, Toast.LENGTH_LONG).show();
        }
        // The field is filled before submitOTP, which reads the OTP from it. An empty parse
        // therefore submits nothing.
        binding.etEnterOTP.setText(parsedotp);
        if (timer != null) {
            timer.cancel();
        }
        // The timer is cleared even if it was already null. The cancel inside submitOTP then does
        // nothing. With the countdown gone, the field is opened for manual entry here, in case the
        // SMS gave no OTP or a wrong one.
        timer = null;
        binding.etEnterOTP.setEnabled(true);
        submitOTP();
    }

    private String parseOTPFromSMS(String strNewMessge) {
        String otpVal = "";
        try {

            // Example: for "<#> 123456 is your code" the marker is at index 0, so characters 4 to
            // 9 give "123456". The offset of 4 skips the marker and one separator.
            int starting_number = strNewMessge.indexOf("<#>");
            if (starting_number == -1) return otpVal;
            // A message too short for six characters after the marker makes substring throw. The
            // catch then leaves otpVal as "".
            otpVal = strNewMessge.substring(starting_number + 4, starting_number + 4 + 6);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return otpVal;
    }

    @Override
    public void onOtpTimeout() {
        // Handles the receiver's timeout the same way as the countdown finishing: manual entry
        // opens and the timer is stopped.
        binding.etEnterOTP.setEnabled(true);
        binding.tvOtpMessage.setText(getString(R.string.otp_timer));
        Toast.makeText(getActivity(), getString(R.string.otp_timer), Toast.LENGTH_LONG).show();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
