/*
 * Sends an SOS text message with the device's last known coordinates to a number stored in shared
 * preferences, triggered from a long-pressable layout on the home screen. startsos is the entry
 * point: it asks for one missing permission per call and proceeds only once SMS, fine location and
 * vibrate are all granted. It then reads the location, vibrates, sends the message and disables
 * long clicks on the SOS layout. Coordinates, the SIM status text and the sent-status receiver are
 * kept in fields so the send, the SIM check and the receiver can share them. A handler task
 * re-enables the layout three seconds later.
 */
package com.ixretec.attendance.utils;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.service.CioMasterService;

public class CommonLocAndSOS {

    private final RelativeLayout rlsos;
    private Context context;
    private double latitude, longitude;
    private Location location;
    /**
     * Request codes passed to requestPermissions; the activity's permission result callback gets
     * the same code back, which tells it which of the three requests was answered.
     */
    final int VIBRATE = 201;
    final int SEND_SMS = 202;
    final int ACCESS_FINE_LOCATION = 203;
    Vibrator vibrator;
    private String SENT;
    private PendingIntent sentPI;
    SmsManager smsManager;
    private String Username;
    private String Companyname;
    private String PhoneNo;
    private String SOSMOBILENUMBER;
    /**
     * Reason text from the last isSimExists call, put in front of the failure toast; SIM states
     * without a case leave it at its earlier value, which starts empty.
     */
    private String SimState = "";
    private HomeActivity homeActivity;
    /**
     * Holds the one live sent-status receiver, so a new send can unregister the previous one
     * before registering again.
     */
    private BroadcastReceiver sentReceiver;

    /**
     * The context must be a HomeActivity, since it is cast here and later used as an Activity for
     * permission requests; any other context fails with ClassCastException.
     */
    public CommonLocAndSOS(Context context, RelativeLayout rlsos) {
        this.context = context;
        this.rlsos = rlsos;
        this.homeActivity = (HomeActivity) context;
    }

    public void startsos(View view) {
        vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        SENT = "SMS_SENT";
        // The broadcast carries the SMS_SENT action that the receiver in sendSmstoReciever filters
        // on, so the radio's send result reaches that receiver.
        sentPI = PendingIntent.getBroadcast(context, 0, new Intent(SENT), 0);
        //if the permission for SMS is not granted then asking for the permission
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            // Only one permission is requested per tap; after granting it the user must trigger
            // startsos again, and the next missing permission is then asked for, in the order SMS,
            // location, vibrate.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.SEND_SMS}, SEND_SMS);
        }
        //if permission for accessing location is not granted then asking for the permission
        else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //triggering request access fine location permission event
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_FINE_LOCATION);
        }
        //if the permission for vibrate is not granted then asking for the permission
        else if (ContextCompat.checkSelfPermission(context, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.VIBRATE}, VIBRATE);

        }
        //if all permission are granted then reading the location and sending the sos
        else {
            //if gps is available, then fetching lat long and if lat long is available then setting it to variables
            if (homeActivity.isGpsAvailable()) {
                // Coordinates come from the location the service last stored; when GPS is off or
                // there is no fix both stay 0.0, so the message reads lat: 0.0 and lng: 0.0.
                location = CioMasterService.getCurrentLocation();
                if (location != null) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                } else {
                    //if lat long is not available then making lat long 0
                    longitude = 0.0;
                    latitude = 0.0;
                }
            } else {
                //if gps is not available then making lat long 0
                latitude = 0.0;
                longitude = 0.0;
            }

            vibrator.vibrate(600);

            setsmallbanganimate(view);
            //triggering sms sent function
            sendSmstoReciever();
            // Blocking long clicks here stops a second press from sending a duplicate SOS until
            // updatesosbuttonafterclick restores it.
            rlsos.setLongClickable(false);
            //triggering double click fixing function
            updatesosbuttonafterclick();
        }

    }

    private void setsmallbanganimate(View view) {
    }

    //sms sent function
    private void sendSmstoReciever() {
        // Nothing is sent unless the SIM reports READY; otherwise the reason stored in SimState is
        // shown instead.
        if (isSimExists()) {
            try {
                smsManager = SmsManager.getDefault();
                SharedPreference sharedPreference = new SharedPreference(context);
                Username = sharedPreference.getUserName();
                PhoneNo = sharedPreference.getUserPhoneNo();
                Companyname = sharedPreference.getUserCompanyName();
                SOSMOBILENUMBER = sharedPreference.getSOSPHONENUMBER();
                //converting lat long to strings
                String latitudeSTring = Double.toString(latitude);
                String longitudeString = Double.toString(longitude);
                //making a sos message
                String message = "SOS By "
                        .concat(Username)
                        .concat(" from ")
                        .concat(Companyname)
                        .concat("\n").concat("lat: " + latitudeSTring)
                        .concat("\n")
                        .concat("lng: " + longitudeString)
                        .concat("\n");
                IxretecLogger.d("message", message);
                //if the message is longer than 160 characters then sending it as a multipart message
                if (message.length() > 160) {
                    SmsManager.getDefault().sendMultipartTextMessage(SOSMOBILENUMBER, null, smsManager.divideMessage(message), null, null);

                } else {
                    try {
                        // An IllegalArgumentException, such as from an empty destination number,
                        // is caught here so that the receiver below is still registered.
                        SmsManager.getDefault().sendTextMessage(SOSMOBILENUMBER, null, message, sentPI, null);
                    } catch (IllegalArgumentException e) {
                        Toast.makeText(context, e.getMessage() + "!\nFailed to send SMS", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }

                //registering a reciever as broadcast reciever for fetching status
                if (sentReceiver != null) {
                    context.unregisterReceiver(sentReceiver);
                }
                sentReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context arg0, Intent arg1) {
                        // The receiver unregisters itself on its first result and clears the
                        // field, so the check above will not unregister it a second time; result
                        // codes not listed show no toast.
                        context.unregisterReceiver(this);
                        sentReceiver = null;
                        switch (getResultCode()) {
                            case Activity.RESULT_OK:
                                Toast.makeText(context, "SMS sent", Toast.LENGTH_LONG).show();
                                break;
                            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                                Toast.makeText(context, "Generic failure", Toast.LENGTH_LONG).show();
                                break;
                            case SmsManager.RESULT_ERROR_NO_SERVICE:
                                Toast.makeText(context, "No service", Toast.LENGTH_LONG).show();
                                break;
                            case SmsManager.RESULT_ERROR_NULL_PDU:
                                Toast.makeText(context, "Null PDU", Toast.LENGTH_LONG).show();
                                break;
                            case SmsManager.RESULT_ERROR_RADIO_OFF:
                                Toast.makeText(context, "Radio off", Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                };
                context.registerReceiver(sentReceiver, new IntentFilter(SENT));

            } catch (Exception e) {
                Toast.makeText(context, e.getMessage() + "!\nFailed to send SMS", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, SimState + " Cannot send SMS", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only for READY; each blocking state also records a reason text for the toast,
     * while states not listed return false without changing SimState.
     */
    public boolean isSimExists() {

        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);

        int SIM_STATE = telephonyManager.getSimState();
        boolean flag = false;
        switch (SIM_STATE) {
            case TelephonyManager.SIM_STATE_ABSENT:
                SimState = "No Sim Found!";
                flag = false;
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                SimState = "Network Locked!";
                flag = false;
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                SimState = "PIN Required to access SIM!";
                flag = false;
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                SimState = "PUK Required to access SIM!";
                flag = false;
                break;
            case TelephonyManager.SIM_STATE_READY:
                flag = true;
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                SimState = "Unknown SIM State!";
                flag = false;
                break;
        }
        return flag;
    }

    private void updatesosbuttonafterclick() {
        // The Handler binds to the calling thread's looper; after 3000 ms it re-enables long
        // clicks and resets the background to the red circle drawable.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rlsos.setLongClickable(true);
                rlsos.setBackgroundResource(R.drawable.circle_red);
            }
        }, 3000);
    }

}
