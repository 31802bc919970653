/*
 * Turns JSON text returned by the server into stored records: login data goes to the Sugar ORM
 * tables and to SharedPreference, PJP rows and groups go to their tables, and groups for an
 * executive go to the in-memory TempExecutiveDataStore. Each handler catches every exception and
 * sends it to PacificCustomLog, so callers never see a throw. Only the login handler reports
 * failure to its caller, through the status of the returned CommonJsonVO. No handler undoes the
 * deletes or saves it made before a failure.
 */
package com.ixretec.attendance.controller;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orm.SugarRecord;
import com.ixretec.attendance.utils.AbstractSKVJsonParser;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.vo.CommonJsonVO;
import com.ixretec.attendance.vo.GroupDataVO;
import com.ixretec.attendance.vo.PJPDataVO;
import com.ixretec.attendance.vo.PJPListResponse;
import com.ixretec.attendance.vo.ReferenceMasterVO;
import com.ixretec.attendance.vo.TempExecutiveDataStore;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonController {

    private Context context;
    private JSONObject bundleObject;
    private boolean noOutTimeCaptured = true;


    public JsonController(Context context) {
        this.context = context;
    }


    /**
     * Returns the server's status on success. Returns "440" when msg or status is missing, the
     * text is not JSON, or saving the login data fails, as with an empty data array; records
     * saved before the failure stay saved.
     */
    public CommonJsonVO handleLoginResponse(String serverData) {

        // On a non-200 status this object goes back holding only the server's status and msg. On a
        // 200 status it is replaced by the fully parsed response.
        CommonJsonVO result = new CommonJsonVO();
        try {
            bundleObject = new JSONObject(serverData);
            // getString throws a JSONException when the key is absent, so a missing msg or status
            // goes to the catch.
            String message = bundleObject.getString("msg");
            String status = bundleObject.getString("status");
            result.setStatus(status);
            result.setMsg(message);
            // String.matches treats status as a regular expression and must match all of "200". A
            // status of "200" passes, while "20" or "2000" do not.
            if ("200".matches(status)) {
                //For parsing API details

                result = AbstractSKVJsonParser.parseServerResponse(serverData, CommonJsonVO.class);

                // Only the first user record is stored and copied to preferences; any further
                // entries in data are ignored.
                result.getData()[0].save();
                SharedPreference sharedPreference = new SharedPreference(context);
                // The access token comes from the top level of the response, not from the user
                // record.
                sharedPreference.setUserData(result.getData()[0].getEmpCode(), result.getData()[0].getStaffId(),
                        result.getData()[0].getName(), result.getData()[0].getEmail(),
                        result.getData()[0].getPhoneNumber(), result.getData()[0].getCompanyName(),
                        result.getData()[0].getBranch(), result.getData()[0].getSos_phone_number(),
                        result.getData()[0].getCity(), result.getData()[0].getState(),
                        result.getData()[0].getLatitude(), result.getData()[0].getLongitude(),
                        result.getData()[0].getRadius(), result.getData()[0].getSite_id(),
                        result.getData()[0].getCode(), result.getData()[0].getSitename(),
                        result.getData()[0].getSupervisorName(), result.getData()[0].getShiftStartTime(),
                        result.getData()[0].getShiftEndTime(), result.getData()[0].getFace_register_status(), result.getAccessToken());

                // A previously stored supervisor is left in place when this response carries none.
                if (result.getData()[0].getSite_supervisor() != null)
                    sharedPreference.setSiteSupervisor(result.getData()[0].getSite_supervisor());

                sharedPreference.setFaceRegisterStatus(result.getData()[0].getFace_register_status());


                Date date = new Date();
                Date d1 = new Date();
                // A null array here throws NullPointerException, which the catch turns into status
                // "440" after the user data above is already saved.
                if (result.getRoaster().length > 0)
                    for (int i = 0; i < result.getRoaster().length; i++)
                        result.getRoaster()[i].save();

                if (result.getShiftTiming().length > 0)
                    for (int i = 0; i < result.getShiftTiming().length; i++)
                        result.getShiftTiming()[i].save();

                if (result.getGeofenceData().length > 0)
                    for (int i = 0; i < result.getGeofenceData().length; i++)
                        result.getGeofenceData()[i].save();

                // The reference master table is cleared only when new rows arrived, so an empty
                // list keeps the old rows. saveInTx writes the new rows in one transaction.
                if (result.getReferenceMasterVOs().length > 0) {
                    ReferenceMasterVO.deleteAll(ReferenceMasterVO.class);

                    SugarRecord.saveInTx(result.getReferenceMasterVOs());
                }

                // The check reads back from preferences, so a supervisor stored by an earlier
                // login also triggers the master sync broadcast.
                if (sharedPreference.getSiteSupervisor() != null) {
                    Intent intent = new Intent();
                    intent.setAction("com.ixretec.connect.MASTER_SYNC_SERVICEsupervisor");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }

            }
        } catch (Exception ex) {
            PacificCustomLog.error(ex);
            result.setStatus("440");
        }
        return result;
    }

    /**
     * Replaces the rows previously received from the server, which are marked is_sync = "Y", and
     * keeps rows whose is_sync is not "Y". Every parsed row is marked "Y" so that the next call
     * removes it in turn.
     */
    public void handlePJPListResponse(String serverData) {
        try {
            // Parsing first makes non-JSON text throw before anything is deleted.
            JSONObject jsonObject = new JSONObject(serverData);
            String[] values = {"Y"};
            PJPDataVO.deleteAll(PJPDataVO.class, "is_sync=?", values);
            PJPListResponse result = AbstractSKVJsonParser.parseServerResponse(serverData, PJPListResponse.class);
            // A parse that yields no data still leaves the table with the old synced rows removed.
            if (result != null && result.getData() != null) {
                for (int i = 0; i < result.getData().length; i++) {
                    PJPDataVO pjpDataVO = result.getData()[i];
                    pjpDataVO.setIsSync("Y");
                    pjpDataVO.save();
                }
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * The context parameter, not the field, is handed to each GroupDataVO.
     */
    public void handleGroupListResponse(Context context,String serverData) {
        try {
            JSONObject jsonObject = new JSONObject(serverData);
            JSONArray array = jsonObject.getJSONArray("data");
            // The delete comes after getJSONArray, so a response without "data" keeps the old
            // groups. A missing key partway through the loop leaves only the groups saved before
            // it.
            GroupDataVO.deleteAll(GroupDataVO.class);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                GroupDataVO groupDataVO = new GroupDataVO(context);
                groupDataVO.setUserid(object.getString("userid"));
                groupDataVO.setGroupid(object.getString("id"));
                groupDataVO.setName(object.getString("group_name"));
                groupDataVO.setSite_id(object.getString("site_id"));
                groupDataVO.save();
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * Builds the same objects as handleGroupListResponse but keeps them in memory instead of the
     * database. The store receives the array only after every entry parses, so a bad entry leaves
     * the store unchanged.
     */
    public void handleGroupListResponseForExecutive(Context context,String serverData) {
        try {
            JSONObject jsonObject = new JSONObject(serverData);
            JSONArray array = jsonObject.getJSONArray("data");
            GroupDataVO[] groupDataVOS=new GroupDataVO[array.length()];
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                GroupDataVO groupDataVO = new GroupDataVO(context);
                groupDataVO.setUserid(object.getString("userid"));
                groupDataVO.setGroupid(object.getString("id"));
                groupDataVO.setName(object.getString("group_name"));
                groupDataVO.setSite_id(object.getString("site_id"));
                groupDataVOS[i]=groupDataVO;
            }
            TempExecutiveDataStore.getInstance().setGroupList(groupDataVOS);
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

}
