/*
 * Records geofence check-ins and check-outs from broadcasts that carry a place name, an event,
 * coordinates, a geofence id and a login mode. onReceive picks the path. An "Enter Into" event
 * first closes any open CHECK-IN row through updateData2, then saveData opens a new one; "Y"
 * limits that search to the same geofence and "QR" searches every geofence. An "Exit From" event
 * closes the newest row for the geofence through updateData. Each path writes an
 * AttendanceHistoryVO row, mirrors in and out times on the newest LastCheckInVO row for the
 * geofence, and takes its addresses from convertLatLongIntoAdress. The fields carry title, geoId,
 * inTime and updateId from onReceive into these helpers, so onReceive must set them first.
 */
package com.ixretec.attendance.receiver;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.MethodUtils;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.CioMasterVO;
import com.ixretec.attendance.vo.LastCheckInVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CioNotification extends WakefulBroadcastReceiver {
    /**
     * Result of the latest open-row query in onReceive; each query replaces it, and it is empty
     * when nothing matches.
     */
    List<AttendanceHistoryVO> attendanceHistory = new ArrayList<>();
    Context context;
    /**
     * title and geoId come from the intent and are written into new rows; inTime is copied from
     * the row being closed and feeds the total-time calculation.
     */
    private String title, inTime, event, geoId, completeAddress, userName, contextText;
    /**
     * Id of the AttendanceHistoryVO row that updateData or updateData2 will close.
     */
    private long updateId;
    SharedPreference sp;


    @Override
    public void onReceive(Context context, Intent intent) {
        // context must be stored before any helper runs, since saveData and
        // convertLatLongIntoAdress both use it.
        this.context = context;
        sp = new SharedPreference(context);
        userName = sp.getUserName();


        try {
            IxretecLogger.e("CioNotification", "CioNotification");

            title = intent.getStringExtra("name");
            event = intent.getStringExtra("event");

            double latitude = intent.getDoubleExtra("latitude", 0);
            double longitude = intent.getDoubleExtra("longitude", 0);
            String geoid = intent.getStringExtra("geoId");
            String login = intent.getStringExtra("login");


            // Without a geoId extra every row is filed under geofence "0", so entries and exits
            // that lack an id still match each other.
            if (geoid != null) {
                this.geoId = geoid;
            } else {
                this.geoId = "0";
            }

            // Event names match ignoring case; any other event, or a null name, writes nothing.
            if ("Enter Into".equalsIgnoreCase(event)) {
                if (title != null) {
                    if (login != null) {

                        // "Y" limits the open-row search to the current geofence and "QR" searches
                        // all geofences; any other value closes nothing before the new check-in is
                        // saved.
                        if(login.equalsIgnoreCase("Y")) {

                            attendanceHistory = AttendanceHistoryVO.find(AttendanceHistoryVO.class,
                                    "geo_fence_id = ? and SOURCE = ? and IN_TIME IS NOT NULL and OUT_TIME IS NULL ORDER BY id DESC LIMIT 1",
                                    geoId, "CHECK-IN");
                            // close the open check-in record for this geofence
                            if (attendanceHistory.size() > 0) {
                                AttendanceHistoryVO obj = attendanceHistory.get(0);
                                updateId = obj.getId();
                                inTime = obj.getInTime();
                                updateData2(latitude, longitude, inTime, updateId);
                            }

                        }else if(login.equalsIgnoreCase("QR")){

                            // Same open-row rule as above but with no geofence filter: IN_TIME
                            // set, OUT_TIME empty, newest id first.
                            String whereCondition=" SOURCE = ? and IN_TIME IS NOT NULL and OUT_TIME IS NULL ORDER BY id DESC LIMIT 1";
                            String [] whereValue={"CHECK-IN"};
                            attendanceHistory = AttendanceHistoryVO.find(AttendanceHistoryVO.class, whereCondition,whereValue);

                            if (attendanceHistory.size() > 0) {
                                AttendanceHistoryVO obj = attendanceHistory.get(0);
                                updateId = obj.getId();
                                inTime = obj.getInTime();
                                updateData2(latitude, longitude, inTime, updateId);
                            }

                        }
                    }else {
                        IxretecLogger.e("CioNotification: ", "login is null");
                    }

                    // Runs for every Enter event with a name, whether or not an earlier row was
                    // closed and whether or not the login extra was present.
                    saveData(latitude, longitude);

                }
            } else if ("Exit From".equalsIgnoreCase(event)) {
                if (title != null) {
                    updateData(latitude, longitude);
                }
            }
        } catch (NullPointerException e) {
            PacificCustomLog.error(e);
            PacificCustomLog.error("CioNotification: ", e + " p");
        }


    }


    /**
     * Closes the newest attendance row of the current geofence, whether or not it already has an
     * out time, then stamps the newest LastCheckInVO of that geofence. If no row is found,
     * updateId and inTime keep their current field values.
     */
    private void updateData(double latitude, double longitude) {
        try {
            completeAddress = this.convertLatLongIntoAdress(latitude, longitude);
            List<AttendanceHistoryVO> attendanceHistory = AttendanceHistoryVO.find(AttendanceHistoryVO.class,
                    "geo_fence_id = ? ORDER BY id DESC LIMIT 1", geoId);

            if (attendanceHistory.size() > 0) {
                AttendanceHistoryVO obj = attendanceHistory.get(0);
                updateId = obj.getId();
                inTime = obj.getInTime();
            }

            // The current time in two formats: outDate goes into the attendance row and is the end
            // point of the minute difference, and laton goes into the LastCheckInVO row, in the
            // same format saveData uses there.
            String outDate = DateUtil.getCurrentDateTimeddMMMYYYY();
            String laton = DateUtil.getCurrentDateTime();
            AttendanceHistoryVO obj = AttendanceHistoryVO.findById(AttendanceHistoryVO.class, updateId);
            obj.setOutTime(outDate);
            obj.setOutLat(String.valueOf(latitude));
            obj.setOutLong(String.valueOf(longitude));
            obj.setOutAddress(completeAddress);
            // Total time is DateUtil.timeDiffInMinutes from the stored in time to outDate, so the
            // in time must be in the same ddMMMYYYY format that saveData writes; the LastCheckInVO
            // row below copies this value.
            obj.setTotalTime(DateUtil.timeDiffInMinutes(inTime, outDate));
            obj.setIsSync("N");
            obj.save();
            List<LastCheckInVO> checkInVOList = LastCheckInVO.find(LastCheckInVO.class, "GEOFENCEID = ? ORDER BY id DESC LIMIT 1",
                    geoId);
            // -1 marks that no LastCheckInVO exists for the geofence, in which case only the
            // attendance row is updated.
            long id = -1;
            if (checkInVOList.size() > 0) {
                LastCheckInVO checkInVO = checkInVOList.get(0);
                id = checkInVO.getId();
            }

            if (id != -1) {
                LastCheckInVO lastOut = LastCheckInVO.findById(LastCheckInVO.class, id);
                lastOut.setOut_time(laton);
                lastOut.setTotal_time(obj.getTotalTime());
                lastOut.save();
            }
        } catch (Exception oe) {
            PacificCustomLog.error(oe);
        }

    }

    /**
     * Same close-out as updateData, but for a row the caller has already chosen, so inTime and id
     * arrive as arguments. The LastCheckInVO lookup uses the closed row's own geofence id, which
     * in the QR path can differ from the current geoId.
     */
    private void updateData2(double latitude, double longitude, String inTime, Long id) {
        try {
            completeAddress = this.convertLatLongIntoAdress(latitude, longitude);
            String outDate = DateUtil.getCurrentDateTimeddMMMYYYY();
            String laton = DateUtil.getCurrentDateTime();
            AttendanceHistoryVO obj = AttendanceHistoryVO.findById(AttendanceHistoryVO.class, id);
            obj.setOutTime(outDate);
            obj.setOutLat(String.valueOf(latitude));
            obj.setOutLong(String.valueOf(longitude));
            obj.setOutAddress(completeAddress);
            obj.setTotalTime(DateUtil.timeDiffInMinutes(inTime, outDate));
            obj.setIsSync("N");
            obj.save();

            List<LastCheckInVO> checkInVOList = LastCheckInVO.find(LastCheckInVO.class, "GEOFENCEID = ? ORDER BY id DESC LIMIT 1"
                    ,obj.getGeoFenceId());
            long lastid = -1;

            if (checkInVOList.size() > 0) {
                LastCheckInVO checkInVO = checkInVOList.get(0);
                lastid = checkInVO.getId();

            }

            if (lastid != -1) {
                LastCheckInVO lastOut = LastCheckInVO.findById(LastCheckInVO.class, lastid);
                lastOut.setOut_time(laton);
                lastOut.setTotal_time(obj.getTotalTime());
                lastOut.save();
            }

        } catch (Exception oe) {
            PacificCustomLog.error(oe);
        }

    }


    /**
     * Opens a new attendance row with source "CHECK-IN", the value the open-row queries in
     * onReceive look for. It also adds a matching LastCheckInVO row with the user id and name from
     * SharedPreference.
     */
    private void saveData(double latitude, double longitude) {
        try {

            completeAddress = this.convertLatLongIntoAdress(latitude, longitude);

            AttendanceHistoryVO historyVO = new AttendanceHistoryVO(context);
            historyVO.setName(title);
            historyVO.setGeoFenceId(geoId);
            String outDate = DateUtil.getCurrentDateTimeddMMMYYYY();
            String laton = DateUtil.getCurrentDateTime();
            historyVO.setDate(outDate);
            // Date and in time get the same timestamp; the out fields stay empty, which is what
            // leaves the row open for a later close.
            historyVO.setInTime(outDate);
            historyVO.setInLat(String.valueOf(latitude));
            historyVO.setInLong(String.valueOf(longitude));

            historyVO.setInAddress(completeAddress);
            historyVO.setSource("CHECK-IN");
            historyVO.save();

            LastCheckInVO checkInVO = new LastCheckInVO();
            checkInVO.setGeofence_id(geoId);
            checkInVO.setCreated_date(laton);
            checkInVO.setIn_time(laton);
            checkInVO.setInlat(String.valueOf(latitude));
            checkInVO.setInlong(String.valueOf(longitude));
            checkInVO.setUser_id(sp.getUserId());
            checkInVO.setUsername(sp.getUserName());
            checkInVO.save();


            // The first CioMasterVO for the geofence, if there is one, is loaded by id and saved
            // again without any field changes.
            List<CioMasterVO> cioMasterVO = CioMasterVO.find(CioMasterVO.class, "geofenceid=?", geoId);
            long id = -1;
            if (cioMasterVO.size() > 0) {
                CioMasterVO checkInVO1 = cioMasterVO.get(0);
                id = checkInVO1.getId();
            }

            if (id != -1) {
                CioMasterVO cioMasterVO1 = CioMasterVO.findById(CioMasterVO.class, id);
                cioMasterVO1.save();
            }

            IxretecLogger.e("CioNotification ", title + "  " + completeAddress);
        } catch (Exception oe) {
            PacificCustomLog.error(oe);
        }

    }

    /**
     * Returns the first address line of the first geocoder result, or an empty string when there
     * is no network, no result, or the lookup throws IOException.
     */
    public String convertLatLongIntoAdress(double latitude, double longitude) {
        String Location = "";
        if (MethodUtils.isNetworkAvailable(context)) {
            try {
                Geocoder geoCoder = new Geocoder(context);

                // The first lookup is only tested for null; the list from the second lookup is the
                // one used.
                if (geoCoder.getFromLocation(latitude, longitude, 1) != null) {
                    List<Address> addresses = geoCoder.getFromLocation(
                            latitude, longitude, 1);

                    if (addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);

                        Location = address.getAddressLine(0);

                    }
                }
            } catch (IOException ignored) {
                PacificCustomLog.error(ignored);
            }
        } else {
            Location = "";
        }

        return Location;

    }

}
