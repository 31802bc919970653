/*
 * Logs a track of staff positions with running distance and time totals. Each intent to this
 * IntentService carries coordinates, accuracy, a provider value and a site name. onReceive
 * geocodes the coordinates, then saveStaffLocation appends a UserLocationVO row; its distance and
 * minutes are measured from the newest stored row and added to that row's totals. Totals restart
 * at zero when no row has been inserted since midnight of the current day. onCreate runs first and
 * puts the service in the foreground with a location-type notification.
 */
package com.ixretec.attendance.receiver;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;

import com.ixretec.attendance.R;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.UserLocationVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * IntentService handles intents one at a time on a worker thread, so saves never run concurrently
 * within this service.
 */
public class SaveStaffLocation extends IntentService {
    Context context;


    public SaveStaffLocation() {
        super("SaveStaffLocation");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android Q a foreground service that uses location must declare the location type;
        // earlier versions take no type. If getNotification returns null, the service does not
        // enter the foreground.
        Notification notification = MethodUtils.getNotification(this, getString(R.string.saving_location), null, true, false,"Save Location", "channel_peregrine_location_save",
                "Saves Location", NotificationManager.IMPORTANCE_LOW, null, R.drawable.peregrinelogoo);
        if (null != notification) {
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
                startForeground(1003, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            }else {
                startForeground(1003, notification);
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        IxretecLogger.d("SaveStaffLocation","onHandleIntent");
        onReceive(this, intent);
    }

    /**
     * Reads the extras with 0 as the default and replaces a null site name with ""; accuracy
     * arrives as a float and is widened to double.
     */
    private void onReceive(Context context, Intent intent) {
        this.context = context;

        try {
            double latitude = intent.getDoubleExtra("latitude", 0);
            double longitude = intent.getDoubleExtra("longitude", 0);
            double accuracy = intent.getFloatExtra("accuracy", 0);
            float locationprovider = intent.getFloatExtra("locationprovider", 0);
            String sitename = intent.getStringExtra("name");
            if (sitename == null) {

                sitename = "";

            }


            String completeAddress = this.convertLatLongIntoAdress(latitude, longitude);

            saveStaffLocation(latitude, longitude, accuracy, locationprovider, completeAddress, sitename);


        } catch (NullPointerException e) {
            PacificCustomLog.error(e);
        }

    }


    private void saveStaffLocation(double latitude, double longitude, double accuracy, float locationprovider, String completeAddress, String type) {

        List<UserLocationVO> userLocationVOS1;
        try {

            // Midnight of today as epoch milliseconds; if parsing fails, varLong stays 0 and every
            // stored row counts as today's.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date date = null;
            try {
                date = format.parse(DateUtil.getonlyCurrentDate0am());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long varLong = 0;
            if (date != null) {
                varLong = date.getTime();
            }

            // Rows inserted since midnight; only their count is used, to decide whether today's
            // totals continue or restart.
            String lastRcd = "Select * from UserLocation where insertdate >= ? ORDER BY ID DESC";

            userLocationVOS1 = UserLocationVO.findWithQuery(UserLocationVO.class, lastRcd, String.valueOf(varLong));

            String querystr = "Select * from UserLocation ORDER BY ID DESC";

            List<UserLocationVO> userLocationVOS = UserLocationVO.findWithQuery(UserLocationVO.class, querystr);

            double distance = 0;

            double totaldistance = 0;

            String timeconsumed = "";

            String totaltimeconsumed = "";

            // The newest row of any day is the reference point for the leg measured now.
            if (userLocationVOS.size() > 0) {

               UserLocationVO userLocation = userLocationVOS.get(0);

                Location startPoint = new Location("storedLocation");


                try {
                    startPoint.setLatitude(Double.parseDouble(userLocation.getLatitude()));

                    startPoint.setLongitude(Double.parseDouble(userLocation.getLongitude()));
                    // A stored position of 0.0, 0.0 is treated as unknown, so the start becomes
                    // the current point and the leg is 0 km.
                    if ("0.0".equals(userLocation.getLatitude()) && "0.0".equals(userLocation.getLongitude())) {
                        startPoint.setLatitude(latitude);
                        startPoint.setLongitude(longitude);
                    }
                } catch (Exception e) {
                }

                Location endPoint = new Location("currentLocation");

                endPoint.setLatitude(latitude);
                endPoint.setLongitude(longitude);
                // In the same way, a current fix of 0, 0 falls back to the stored point, giving a
                // 0 km leg.
                if (latitude == 0 && longitude == 0) {
                    endPoint.setLatitude(Double.parseDouble(userLocation.getLatitude()));
                    endPoint.setLongitude(Double.parseDouble(userLocation.getLongitude()));

                }

                // Metres to kilometres rounded to two places: 1234.5 m gives "1.23", and with a
                // stored total of 3.50 the new total is 4.73.
                String t = String.format(Locale.ENGLISH, "%.2f", (startPoint.distanceTo(endPoint)) / 1000.0);


                distance = Double.parseDouble(t);

                double distance1 = Double.parseDouble(userLocation.getTotaldistance());

                totaldistance = distance1 + distance;

                // Minutes since the stored row's time, kept as text for this leg and added as an
                // int to the stored total. A non-numeric stored total or difference throws, the
                // outer catch logs it, and no row is saved.
                timeconsumed = DateUtil.timeDiff(userLocation.getTime(), DateUtil.getCurrentDateTimeddMMMYYYY(), " min ");

                int totaltime = Integer.parseInt(DateUtil.timeDiff(userLocation.getTime(), DateUtil.getCurrentDateTimeddMMMYYYY(), " min "));

                int totaltime1 = Integer.parseInt(userLocation.getTotaltimeconsumed());
                int totaltime3 = totaltime + totaltime1;
                totaltimeconsumed = String.valueOf(totaltime3);
            } else {

                timeconsumed = "0";
                totaltimeconsumed = "0";

            }

            PacificCustomLog.error("SaveStaffLocation ", "receiver");

            // First fix of the day: the leg and the totals are zero, even though a reference row
            // from an earlier day was used above.
            if (userLocationVOS1.size() == 0) {

                timeconsumed = "0";
                totaltimeconsumed = "0";
                distance = 0;
                totaldistance = 0;
            }

            UserLocationVO userLocationVO = new UserLocationVO(context);
            userLocationVO.setLatitude(String.valueOf(latitude));
            userLocationVO.setLongitude(String.valueOf(longitude));
            userLocationVO.setAccuracy(String.valueOf(accuracy));
            userLocationVO.setlocationprovider(locationprovider);
            String now = DateUtil.getCurrentDateTimeddMMMYYYY();
            userLocationVO.setTime(now);
            userLocationVO.setAddress(completeAddress);
            userLocationVO.setDistance(String.valueOf(distance));
            userLocationVO.setTotaldistance(String.valueOf(totaldistance));
            userLocationVO.setTimeconsumed(timeconsumed);
            userLocationVO.setTotaltimeconsumed(totaltimeconsumed);
            // The value is chosen inside UserLocationVO; the since-midnight query above compares
            // the insertdate column with epoch milliseconds.
            userLocationVO.setInsertdate();
            userLocationVO.setsite(type);
            userLocationVO.setIsSync("N");
            userLocationVO.save();


        } catch (Exception e) {

            PacificCustomLog.error(e);
        }
    }


    /**
     * Returns the first address line of the first geocoder result, or "" when there is no network,
     * no result or any exception. It uses the context field, so onReceive must set that first.
     */
    public String convertLatLongIntoAdress(double latitude, double longitude) {
        String Location = "";
        if (MethodUtils.isNetworkAvailable(this)) {
            try {
                Geocoder geoCoder = new Geocoder(context);


                if (geoCoder.getFromLocation(latitude, longitude, 1) != null) {

                    List<Address> addresses = geoCoder.getFromLocation(
                            latitude, longitude, 1);

                    if (addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);

                        Location = address.getAddressLine(0);
                    }
                }
            } catch (Exception ignored) {
                PacificCustomLog.error(ignored);
            }
        } else {
            Location = "";
        }

        return Location;

    }

}
