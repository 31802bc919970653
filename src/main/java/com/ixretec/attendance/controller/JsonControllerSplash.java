/*
 * Handles the login response used at startup: it checks the status, parses the full response and
 * validates it. It then replaces the user, roster, CIO and shift tables, copies the first user
 * record into SharedPreference and saves geofence and reference rows. When a supervisor is stored,
 * it broadcasts a master sync. Any failure sets status "440" on the returned object and is logged
 * locally and to Crashlytics; a non-200 status is reported to Crashlytics with the raw server
 * text.
 */
package com.ixretec.attendance.controller;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orm.SugarRecord;
import com.ixretec.attendance.utils.AbstractSKVJsonParser;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.vo.CioMasterVO;
import com.ixretec.attendance.vo.CommonJsonVO;
import com.ixretec.attendance.vo.ReferenceMasterVO;
import com.ixretec.attendance.vo.RoasterVO;
import com.ixretec.attendance.vo.ShiftTiming;
import com.ixretec.attendance.vo.UserMasterVO;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonControllerSplash {

    private Context context;
    private JSONObject bundleObject;
    private boolean noOutTimeCaptured = true;


    public JsonControllerSplash(Context context) {
        this.context = context;
    }

    public CommonJsonVO handelLoginResponse(String serverData) {

        CommonJsonVO result = new CommonJsonVO();
        try {
            bundleObject = new JSONObject(serverData);
            String message = bundleObject.getString("msg");
            String status = bundleObject.getString("status");
            result.setStatus(status);
            result.setMsg(message);
            // Matched as a regular expression against "200", so only a status of exactly "200"
            // takes this branch.
            if ("200".matches(status)) {
                //For parsing API details
                result = AbstractSKVJsonParser.parseServerResponse(serverData, CommonJsonVO.class);
                // Every list is checked before any delete, so an incomplete response throws and
                // leaves the stored data as it was.
                if (result.getData() == null || result.getData().length == 0 || result.getGeofenceData() == null
                        || result.getShiftTiming() == null || result.getRoaster() == null
                        || result.getReferenceMasterVOs() == null)
                    throw new JSONException("Incomplete login data");
                //Delete old records to replace them with new ones
                UserMasterVO.deleteAll(UserMasterVO.class);
                RoasterVO.deleteAll(RoasterVO.class);
                CioMasterVO.deleteAll(CioMasterVO.class);
                ShiftTiming.deleteAll(ShiftTiming.class);
                // Geofence rows are not cleared before the loop below saves them, unlike the user,
                // roster, CIO and shift tables above.
                result.getData()[0].save();
                SharedPreference sharedPreference = new SharedPreference(context);

                // Passes null as the access token.
                sharedPreference.setUserData(result.getData()[0].getEmpCode(), result.getData()[0].getStaffId(),
                        result.getData()[0].getName(), result.getData()[0].getEmail(),
                        result.getData()[0].getPhoneNumber(), result.getData()[0].getCompanyName(),
                        result.getData()[0].getBranch(), result.getData()[0].getSos_phone_number(),
                        result.getData()[0].getCity(), result.getData()[0].getState(),
                        result.getData()[0].getLatitude(), result.getData()[0].getLongitude(),
                        result.getData()[0].getRadius(), result.getData()[0].getSite_id(),
                        result.getData()[0].getCode(), result.getData()[0].getSitename(),
                        result.getData()[0].getSupervisorName(), result.getData()[0].getShiftStartTime(),
                        result.getData()[0].getShiftEndTime(), result.getData()[0].getFace_register_status(), null);

                if (result.getData()[0].getSite_supervisor() != null)
                    sharedPreference.setSiteSupervisor(result.getData()[0].getSite_supervisor());

                sharedPreference.setFaceRegisterStatus(result.getData()[0].getFace_register_status());

                if (result.getGeofenceData().length > 0)
                    for (int i = 0; i < result.getGeofenceData().length; i++)
                        result.getGeofenceData()[i].save();

                if (result.getShiftTiming().length > 0)
                    for (int i = 0; i < result.getShiftTiming().length; i++)
                        result.getShiftTiming()[i].save();

                if (result.getRoaster().length > 0)
                    for (int i = 0; i < result.getRoaster().length; i++)
                        result.getRoaster()[i].save();

                // The reference table is always emptied here, so an empty list from the server
                // leaves it empty.
                ReferenceMasterVO.deleteAll(ReferenceMasterVO.class);

                SugarRecord.saveInTx(result.getReferenceMasterVOs());

                if (sharedPreference.getSiteSupervisor() != null) {
                    Intent intent = new Intent();
                    intent.setAction("com.ixretec.connect.MASTER_SYNC_SERVICEsupervisor");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }

            } else
                FirebaseCrashlytics.getInstance().recordException(new Exception("JsonControllerSplash handelLoginResponse " + serverData));
        } catch (JSONException e) {
            // Covers both JSON errors and the "Incomplete login data" thrown above. Any other
            // exception, such as a failed save, goes to the next catch with the same handling.
            PacificCustomLog.error(e);
            result.setStatus("440");
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception ex) {
            PacificCustomLog.error(ex);
            result.setStatus("440");
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return result;
    }

}
