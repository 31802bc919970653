/*
 * Static helpers that write attendance records to local storage and hand punch-out to the home
 * screen. saveDataforServer forwards all its arguments to inAndOutRadius, which fills an
 * attendance history record stamped with the current date and time and saves it marked as not
 * synced.
 */
package com.ixretec.attendance.utils;

import android.content.Context;

import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.AttendanceLocalVO;

public class DataUtil {

    /**
     * Stores a local attendance entry with the current server-format timestamp converted to
     * day-month-year as its date, the current time as in time and the fixed source LOGIN-IN.
     */
    public static void saveDataForLocal(Context context) {

        AttendanceLocalVO attendanceLocalVO = new AttendanceLocalVO(context);
        attendanceLocalVO.setDate(DateUtil.convertServerFormatIntoDD_MM_YYYY(DateUtil.getCurrentDateTime()));
        attendanceLocalVO.setInTime(DateUtil.getCurrentDateTimeddMMMYYYY());
        attendanceLocalVO.setSource("LOGIN-IN");
        attendanceLocalVO.save();

    }

    public static void saveDataforServer(Context context, double latitude, double longitude, String inaddress, String source,
                                         String geofence, String facePath, byte[] byte_path, String remark,
                                         String manuatl_time, String shift_id) {
        inAndOutRadius(context, latitude, longitude, inaddress, source, geofence, facePath, byte_path, remark, manuatl_time, shift_id);

    }

    /**
     * The context must be a HomeActivity, since it is cast directly; the punch-out itself is done
     * by that activity.
     */
    public static void checkTask(Context context) {


        HomeActivity homeActivity = (HomeActivity) context;
        homeActivity.checkOutAndPunchOut();
    }

    public static void inAndOutRadius(Context context, double latitude, double longitude, String inaddress, String source,
                                      String geofence, String facePath, byte[] byte_path, String remark,
                                      String manuatl_time, String shift_id) {
        AttendanceHistoryVO attendanceHistoryVO = new AttendanceHistoryVO(context);
        attendanceHistoryVO.setDate(DateUtil.getCurrentDateWithoutTime());
        attendanceHistoryVO.setInTime(DateUtil.getCurrentDateTime());
        // Coordinates are stored as text, so a missing fix passed as 0.0 is saved as "0.0";
        // String.valueOf turns a null address into the text "null".
        attendanceHistoryVO.setInLat(String.valueOf(latitude));
        attendanceHistoryVO.setInLong(String.valueOf(longitude));
        attendanceHistoryVO.setInAddress(String.valueOf(inaddress));
        attendanceHistoryVO.setSource(source);
        attendanceHistoryVO.setGeoFenceId(geofence);
        // N marks the record as not yet synced; the record is only saved locally here.
        attendanceHistoryVO.setIsSync("N");
        attendanceHistoryVO.setFace_path(facePath);
        attendanceHistoryVO.setByteface_path(byte_path);
        attendanceHistoryVO.setRemark(remark);
        attendanceHistoryVO.setShift_id(shift_id);
        attendanceHistoryVO.setManual_time(manuatl_time);
        attendanceHistoryVO.save();

        IxretecLogger.e("Data__Util", "save data for server");
    }


}
