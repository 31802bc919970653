/*
 * Holds the parts of an SMS alert flow. onReceive only stores the context and takes the current
 * location from CioMasterService. sendSmstoReciever reads the user's name, phone, company and SOS
 * number from SharedPreference. It takes coordinates from that location when GPS is enabled,
 * otherwise 0.0, and then calls sendmessage, which shows a toast naming the SIM state when no SIM
 * is ready. isGpsAvailable and isSimExists read system services through the stored context, so
 * onReceive must run before them.
 */
package com.ixretec.attendance.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.ixretec.attendance.service.CioMasterService;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;

public class Smswork extends BroadcastReceiver{
    private String SENTT;
    private String Username;
    private String PhoneNo;
    private String Companyname;
    private String Email;
    private String SOSMOBILENUMBER;
    SmsManager smsManager;
    /**
     * Readable SIM state that isSimExists sets for the toast; it stays empty until a not-ready
     * state is seen.
     */
    private String SimState="";
    double longitude=0.0;
    double latitude=0.0;

    private Context context;
    private Location location;

    private PendingIntent sentPI;
    @Override
    public void onReceive(Context context, Intent intent) {

            this.context = context;
            // Static snapshot of the last location from CioMasterService; it may be null, which
            // sendSmstoReciever handles.
            location= CioMasterService.getCurrentLocation();
    }
    private void sendSmstoReciever() {
        smsManager = SmsManager.getDefault();



        SharedPreference sp1 = new SharedPreference(context);
        Username = sp1.getUserName();
        PhoneNo = sp1.getUserPhoneNo();
        Companyname = sp1.getUserCompanyName();
        SOSMOBILENUMBER=sp1.getSOSPHONENUMBER();

        // A null location and a disabled GPS provider both give coordinates 0.0, 0.0.
        if (isGpsAvailable() && location != null) {
            longitude = location
                    .getLongitude();
            latitude = location
                    .getLatitude();
        }else{
            longitude = 0.0;
            latitude = 0.0;
        }
        sendmessage();
    }

    private void sendmessage(){
        if (!isSimExists()) {
            Toast.makeText(context,SimState+" Cannot send SMS",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Returns true only when the GPS provider is enabled; any exception during the lookup gives
     * false.
     */
    public boolean isGpsAvailable() {
        LocationManager locationManager;
        boolean state = false;
        try {

            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);


            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                state = true;
            }

        } catch (Exception ignored) {
            PacificCustomLog.error(ignored);
        }

        return state;
    }

    /**
     * Returns true only for SIM_STATE_READY. For other states the matching message is stored in
     * SimState, and states outside 0 to 4 leave it unchanged.
     */
    public   boolean isSimExists() {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        int SIM_STATE = telephonyManager.getSimState();

        switch (SIM_STATE) {
            case TelephonyManager.SIM_STATE_READY:
                return true;
            default:
                //SIM is not available;
                switch (SIM_STATE){
                    case 0:
                        SimState = "Unknown SIM State!";
                        break;
                    case 1:
                        SimState ="No Sim Found!";
                        break;
                    case 2:
                        SimState ="PIN Required to access SIM!";
                        break;
                    case 3:
                        SimState ="PUK Required to access SIM!";
                        break;
                    case 4:
                        SimState ="Network Locked!";
                        break;
                }

        }

        return false;
    }

}
