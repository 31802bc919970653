/*
 * Runs a chain of six server fetches that refresh locally stored master data: login, inspection
 * categories, customer balance, user directory, journey plan and group list. Each step's response
 * callback starts the next step, so the order is fixed and only one request is pending at a time.
 * A local broadcast with service_start true announces the start. One with false announces the end,
 * sent after the group list step or as soon as a step finds no context or no network. Response
 * handling runs on a new thread, and parse or status failures are logged without breaking the
 * chain.
 */
package com.ixretec.attendance.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ixretec.attendance.R;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.controller.JsonController;
import com.ixretec.attendance.controller.JsonControllerCl;
import com.ixretec.attendance.controller.JsonControllerSplash;
import com.ixretec.attendance.vo.Balance;
import com.ixretec.attendance.vo.CategoryClientMapMasterVO;
import com.ixretec.attendance.vo.CategoryMasterVO;
import com.ixretec.attendance.vo.DirectoryVO;
import com.ixretec.attendance.vo.InspectionMastersJsonVO;
import com.ixretec.attendance.vo.NotificationDetailVO;
import com.ixretec.attendance.vo.QuestionMasterVO;
import com.ixretec.attendance.vo.ResponseVO;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class MasterSyncUtil {
    /**
     * Created lazily by getInstance and then reused, so the context and preference captured by the
     * first call serve every later sync.
     */
    private static MasterSyncUtil myInstance;
    /**
     * Held softly so this long-lived singleton does not keep the context alive; the steps call
     * get() and skip work or stop the sync when it returns null.
     */
    private SoftReference<Context> context;
    /**
     * Read again at every step for the phone number and user id, so each request uses the values
     * stored at the moment it is sent.
     */
    private SharedPreference preference;

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private MasterSyncUtil(Context context) {
        preference = new SharedPreference(context);
        this.context = new SoftReference<>(context);
    }

    /**
     * The context argument only matters on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static MasterSyncUtil getInstance(Context context) {
        if (myInstance == null) {
            myInstance = new MasterSyncUtil(context);
        }
        return myInstance;
    }

    /**
     * Entry point of the chain. The start broadcast goes out before the login request so receivers
     * hear of the sync before any network work. showLoader is passed down unchanged to every
     * step's AsyncRequest.
     */
    public void startMasterSync(boolean showLoader) {
        Intent intent = new Intent("com.ixretec.connect.MASTER_SYNC_SERVICE").putExtra("service_start", true);
        LocalBroadcastManager.getInstance(context.get()).sendBroadcast(intent);
        callLoginApi(preference.getUserPhoneNo(), showLoader);
    }

    /**
     * Sends the same action as startMasterSync with service_start false, closing the start/stop
     * pair; nothing is sent if the context is gone.
     */
    private void stopService() {
        IxretecLogger.d("MasterSyncUtil", "stopService");
        if (context.get() != null) {
            Intent intent = new Intent("com.ixretec.connect.MASTER_SYNC_SERVICE").putExtra("service_start", false);
            LocalBroadcastManager.getInstance(context.get()).sendBroadcast(intent);
        }
    }

    /**
     * Login step: a status of 200 passes the raw response to JsonControllerSplash. The inspection
     * step follows whatever the outcome.
     */
    private void callLoginApi(final String phoneNo, boolean showLoader) {
        IxretecLogger.d("MasterSyncUtil", "callLoginApi");
        // The handler does its parsing and controller work on a new thread instead of on whichever
        // thread invokes run.
        ParserCallbackInterface callback = new ParserCallbackInterface() {
            @Override
            public void run(final Object result) {
                PacificCustomLog.error("response", "method run");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            try {
                                // The raw text is kept unchanged so the controller receives the
                                // full response, not just the status.
                                String mResult = String.valueOf(result);

                                IxretecLogger.d("Login_API_Complete_Response", result.toString());
                                JSONObject jsonObject = new JSONObject(result.toString());
                                // String.valueOf on the raw value matches both a numeric and a
                                // string status; for example {"status":200} gives "200" and passes
                                // the check below.
                                String statusCode = String.valueOf(jsonObject.get("status"));
                                // A missing context skips the controller, but the chain still
                                // moves on to the inspection step.
                                if ("200".equalsIgnoreCase(statusCode) && context.get() != null) {
                                    JsonControllerSplash jsonController = new JsonControllerSplash(context.get());
                                    jsonController.handelLoginResponse(mResult);
                                }

                            } catch (Exception ex) {
                                PacificCustomLog.error(ex);
                                FirebaseCrashlytics.getInstance().recordException(ex);
                            }
                        } else {
                            PacificCustomLog.error("response", "null is response");
                            FirebaseCrashlytics.getInstance().recordException(new Exception("MasterSyncUtil callLoginApi"));
                        }
                        // Placed after the if/else so the next step runs after success, a non-200
                        // status, a parse exception or a null result alike.
                        getInspectionFromServer(preference.getUserId(), showLoader);
                    }
                }).start();
            }
        };
        try {
            // With no context or no network the end broadcast is sent here and no later step runs.
            if (context.get() != null && MethodUtils.isNetworkAvailable(context.get())) {
                HashMap<String, String> headerMap = new HashMap<>();
                headerMap.put("task", "masterdata_version3");
                headerMap.put("phone_number", phoneNo);
                headerMap.put("userid", preference.getUserId());
                // The GET request for this step carries no request params; the loader text comes
                // from the please_wait string resource.
                new AsyncRequest(
                        context.get(), callback,
                        "GET",
                        "https://attendance.example/attendance/index.php/api/guardapi/Login",
                        headerMap, null, showLoader,
                        context.get().getResources().getString(R.string.please_wait), null).execute();
            } else {
                stopService();
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }

    /**
     * Second step: fetches inspection categories, questions and client mappings for the user and
     * hands them to JsonControllerCl.
     */
    private void getInspectionFromServer(String userId, boolean showLoader) {
        try {
            IxretecLogger.d("MasterSyncUtil", "getInspectionFromServer");
            ParserCallbackInterface callback;
            JSONObject requestParams = new JSONObject();
            // The user id goes in the request params here, while login sent it as a header.
            requestParams.put("user_id", userId);
            HashMap<String, String> headerMap = new HashMap<>();
            callback = new ParserCallbackInterface() {
                @Override
                public void run(final Object result) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                try {
                                    InspectionMastersJsonVO response = AbstractSKVJsonParser.parseServerResponse(result.toString(),
                                            InspectionMastersJsonVO.class);
                                    // The status is compared as a string, so only an exact "200"
                                    // reaches the category handler.
                                    if ("200".equals(response.getStatus())) {
                                        if (context.get() != null) {
                                            JsonControllerCl jsonController = new JsonControllerCl(context.get());
                                            jsonController.handleCategoryResponse(response);
                                        }
                                    } else if ("404".equals(response.getStatus())) {
                                        QuestionMasterVO.deleteAll(QuestionMasterVO.class);
                                        CategoryMasterVO.deleteAll(CategoryMasterVO.class);
                                        CategoryClientMapMasterVO.deleteAll(CategoryClientMapMasterVO.class);
                                    }

                                } catch (Exception ex) {
                                    PacificCustomLog.error(ex);
                                    FirebaseCrashlytics.getInstance().recordException(ex);
                                }
                            } else {
                                PacificCustomLog.error("response", "result is null");
                                FirebaseCrashlytics.getInstance().recordException(new Exception("MasterSyncUtil getInspectionFromServer"));
                            }
                            // Always continues to the balance step, whatever happened to this
                            // response.
                            getBalanceFromServer(preference.getUserId(), showLoader);
                        }
                    }).start();

                }
            };
            // Same guard as the other steps: no context or network ends the sync with the stop
            // broadcast.
            if (context.get() != null && MethodUtils.isNetworkAvailable(context.get())) {
                headerMap.put("task", "Getcategory");
                new AsyncRequest(context.get(), callback, "GET",
                        "https://attendance.example/attendance/index.php/api/guardapi/Inspection",
                        headerMap,
                        requestParams, showLoader,
                        context.get().getResources().getString(R.string.please_wait),
                        null).execute();
            } else {
                stopService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Third step: replaces stored customer balances and creates one local notification per balance
     * row.
     */
    private void getBalanceFromServer(String userId, boolean showLoader) {
        try {
            IxretecLogger.d("MasterSyncUtil", "getBalanceFromServer");
            ParserCallbackInterface callback;
            JSONObject requestParams = new JSONObject();
            requestParams.put("user_id", userId);
            HashMap<String, String> headerMap = new HashMap<>();
            callback = new ParserCallbackInterface() {
                @Override
                public void run(final Object result) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                // Stays null when Gson cannot parse the text; then neither status
                                // branch runs and only the next step follows.
                                ResponseVO response = null;
                                try {
                                    response = new Gson().fromJson(result.toString(), ResponseVO.class);
                                } catch (Exception ex) {
                                    PacificCustomLog.error(ex);
                                    FirebaseCrashlytics.getInstance().recordException(ex);
                                }
                                // Needs a parsed response, a live context for the notification
                                // objects, and status "200".
                                if (response != null && context.get() != null && "200".equals(response.getStatus())) {
                                    try {
                                        JSONObject jsonObject_result = new JSONObject(result.toString());
                                        // The balance rows are read from the "data" array and
                                        // turned back into JSON text so Gson can map them to a
                                        // Balance array.
                                        JSONArray jsonArray_data = jsonObject_result.getJSONArray("data");
                                        Gson gson = new Gson();
                                        String json = jsonArray_data.toString();
                                        Balance[] balanceDetails = gson.fromJson(json, Balance[].class);
                                        // Old balances are deleted only after the new rows have
                                        // parsed, so a malformed data array leaves the existing
                                        // table untouched.
                                        Balance.deleteAll(Balance.class);
                                        String[] whereArgs3 = {"SOURCENOTIFICATIONCRM"};
                                        // Removes every notification whose sourcefrom is not
                                        // SOURCENOTIFICATIONCRM, which clears the balance
                                        // notifications made by the previous run along with those
                                        // of any other source.
                                        NotificationDetailVO.deleteAll(NotificationDetailVO.class, "sourcefrom NOT IN(?)", whereArgs3);
                                        // Each balance is saved and paired with one notification,
                                        // so three rows in data produce three balances and three
                                        // notifications.
                                        for (int i = 0; i < balanceDetails.length; i++) {
                                            balanceDetails[i].save();
                                            // A fresh Random picks an ID from 0 to 999 for each
                                            // notification.
                                            int rn = new Random().nextInt(1000);

                                            NotificationDetailVO notificationDetailVO = new NotificationDetailVO(context.get());
                                            // With an outstanding balance of 1500 the title reads
                                            // "Outstanding Balance  -  Rs.1500", and the message
                                            // is the location name.
                                            notificationDetailVO.settitle("Outstanding Balance  -  Rs." + balanceDetails[i].getOutstanding_balance());
                                            notificationDetailVO.setmessage(balanceDetails[i].getLocation_name());
                                            notificationDetailVO.setnotificationID(String.valueOf(rn));
                                            // Tags the row as a balance notification; the CRM
                                            // filter on the delete above does not protect this
                                            // tag, so the next run removes it.
                                            notificationDetailVO.setsourcefrom("SOURCENOTIFICATIONBLNC");

                                            notificationDetailVO.setTime(DateUtil.getCurrentDateTimeddMMMYYYY());
                                            notificationDetailVO.setIsSync("N");

                                            notificationDetailVO.save();
                                        }
                                    } catch (Exception ex) {
                                        PacificCustomLog.error(ex);
                                        FirebaseCrashlytics.getInstance().recordException(ex);
                                    }
                                } else if (response != null && "404".equals(response.getStatus())) {
                                    PacificCustomLog.debug("response", result.toString());
                                }
                            } else {
                                PacificCustomLog.error("response", "result is null");
                                FirebaseCrashlytics.getInstance().recordException(new Exception("MasterSyncUtil getBalanceFromServer"));
                            }
                            // Always continues to the directory step.
                            getUserDirectoryFromServer(preference.getUserId(), showLoader);
                        }
                    }).start();
                }
            };
            if (context.get() != null && MethodUtils.isNetworkAvailable(context.get())) {
                headerMap.put("task", "GetBalance");
                new AsyncRequest(context.get(), callback, "GET",
                        "https://attendance.example/attendance/index.php/api/guardapi/Customer_balance",
                        headerMap, requestParams, showLoader,
                        context.get().getResources().getString(R.string.please_wait),
                        null).execute();
            } else {
                stopService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fourth step: replaces the locally stored user directory with the list returned by the
     * server.
     */
    private void getUserDirectoryFromServer(String userId, boolean showLoader) {

        try {
            IxretecLogger.d("MasterSyncUtil", "getUserDirectoryFromServer");
            ParserCallbackInterface callback;
            JSONObject requestParams = new JSONObject();
            requestParams.put("user_id", userId);
            HashMap<String, String> headerMap = new HashMap<>();
            callback = new ParserCallbackInterface() {
                @Override
                public void run(final Object result) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                try {
                                    ResponseVO response = AbstractSKVJsonParser.parseServerResponse(result.toString(), ResponseVO.class);
                                    // Unlike the other steps, this endpoint signals success with
                                    // the word "success" rather than "200".
                                    if ("success".equals(response.getStatus())) {
                                        JSONObject jsonObject_result = new JSONObject(result.toString());
                                        // The rows are under "result" here, not "data" as in the
                                        // balance step.
                                        JSONArray jsonArray_data = jsonObject_result.getJSONArray("result");
                                        // The table is cleared before rows are read; getString
                                        // throws if any of the five fields is missing, so the loop
                                        // stops with only the earlier rows saved.
                                        DirectoryVO.deleteAll(DirectoryVO.class);
                                        for (int i = 0; i < jsonArray_data.length(); i++) {
                                            JSONObject jsonObject_ind = jsonArray_data.getJSONObject(i);
                                            DirectoryVO directoryVO = new DirectoryVO();
                                            directoryVO.setName(jsonObject_ind.getString("name"));
                                            directoryVO.setTitle(jsonObject_ind.getString("title"));
                                            directoryVO.setEmail(jsonObject_ind.getString("email"));
                                            directoryVO.setPhoneNo(jsonObject_ind.getString("phone_number"));
                                            directoryVO.setCompany(jsonObject_ind.getString("company"));
                                            directoryVO.save();
                                        }
                                    } else if ("404".equals(response.getStatus())) {
                                        // A 404 only logs the response and keeps the existing
                                        // directory.
                                        PacificCustomLog.debug("response", result.toString());
                                    }

                                } catch (Exception ex) {
                                    PacificCustomLog.error(ex);
                                    FirebaseCrashlytics.getInstance().recordException(ex);
                                }
                            } else {
                                PacificCustomLog.error("response", "result is null");
                                FirebaseCrashlytics.getInstance().recordException(new Exception("MasterSyncUtil getUserDirectoryFromServer"));
                            }
                            // Always continues to the journey plan step.
                            getPJPListFromServer(preference.getUserId(), showLoader);
                        }
                    }).start();
                }
            };
            if (context.get() != null && MethodUtils.isNetworkAvailable(context.get())) {
                headerMap.put("task", "getuser");
                new AsyncRequest(context.get(), callback,
                        "GET",
                        "https://attendance.example/attendance/index.php/api/guardapi/login",
                        headerMap, requestParams,
                        showLoader,
                        context.get().getResources().getString(R.string.please_wait),
                        null).execute();
            } else {
                stopService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fifth step: fetches the user's permanent journey plan and passes the raw text to
     * JsonController.
     */
    private void getPJPListFromServer(String userId, boolean showLoader) {
        IxretecLogger.d("MasterSyncUtil", "getPJPListFromServer");
        ParserCallbackInterface callback = new ParserCallbackInterface() {
            @Override
            public void run(final Object result) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            try {
                                String mResult = String.valueOf(result);
                                JSONObject jsonObject = new JSONObject(mResult);
                                // getString returns the status as text, and the check below needs
                                // "200" (letter case is ignored).
                                String statusCode = jsonObject.getString("status");
                                if (context.get() != null && "200".equalsIgnoreCase(statusCode)) {
                                    JsonController jsonController = new JsonController(context.get());
                                    jsonController.handlePJPListResponse(mResult);
                                }
                            } catch (Exception ex) {
                                PacificCustomLog.error(ex);
                                FirebaseCrashlytics.getInstance().recordException(ex);
                            }
                        } else {
                            PacificCustomLog.error("getPJPListFromServer", "result is null");
                            FirebaseCrashlytics.getInstance().recordException(new Exception("MasterSyncUtil getPJPListFromServer"));
                        }
                        // Always continues to the group list step, the last in the chain.
                        getGroupList(preference.getUserId(), showLoader);
                    }
                }).start();
            }
        };
        // The network check sits outside the try here, so an exception while building the request
        // is logged without sending the stop broadcast.
        if (context.get() != null && MethodUtils.isNetworkAvailable(context.get())) {
            try {
                JSONObject requestParams = new JSONObject();
                requestParams.put("user_id", userId);
                HashMap<String, String> headerMap = new HashMap<>();
                headerMap.put("task", "Permanentjourneyplanget");
                new AsyncRequest(context.get(), callback,
                        "GET",
                        "https://attendance.example/attendance/index.php/api/guardapi/Permanent_journey_plan",
                        headerMap, requestParams,
                        showLoader,
                        context.get().getResources().getString(R.string.please_wait), null).execute();

            } catch (Exception e) {
                PacificCustomLog.error(e);
            }
        } else {
            stopService();
        }
    }

    /**
     * Last step: fetches the user's groups and then ends the sync with the stop broadcast.
     */
    private void getGroupList(String userId, boolean showLoader) {
        IxretecLogger.d("MasterSyncUtil", "getGroupList");
        ParserCallbackInterface callback = new ParserCallbackInterface() {
            @Override
            public void run(final Object result) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            try {
                                String mResult = String.valueOf(result);
                                JSONObject jsonObject = new JSONObject(mResult);
                                String statusCode = jsonObject.getString("status");

                                PacificCustomLog.debug("status ", statusCode);
                                if (context.get() != null && "200".equalsIgnoreCase(statusCode)) {
                                    JsonController jsonController = new JsonController(context.get());
                                    // This handler also receives the context, unlike the journey
                                    // plan handler.
                                    jsonController.handleGroupListResponse(context.get(), mResult);
                                }
                            } catch (Exception ex) {
                                PacificCustomLog.error(ex);
                                FirebaseCrashlytics.getInstance().recordException(ex);
                            }
                        } else {
                            PacificCustomLog.error("getGroupList", "result is null");
                            FirebaseCrashlytics.getInstance().recordException(new Exception("MasterSyncUtil getGroupList"));
                        }
                        // The stop broadcast is posted to the main looper rather than sent from
                        // this worker thread; it runs after the group response is handled or the
                        // handling fails.
                        new Handler(context.get().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                stopService();
                            }
                        });

                    }
                }).start();
            }

        };
        try {
            if (context.get() != null && MethodUtils.isNetworkAvailable(context.get())) {
                HashMap<String, String> headerMap = new HashMap<>();
                headerMap.put("task", "Getgroup");
                // The user id is added to the URL query string, so this request passes null
                // request params.
                String url = "https://attendance.example/attendance/index.php/api/guardapi/Group?user_id=" + userId;
                new AsyncRequest(context.get(), callback, "GET", url, headerMap, null, showLoader, context.get().getResources().getString(R.string.please_wait), null).execute();
            } else {
                // With no network the sync ends here, the same as in earlier steps.
                stopService();
            }
        } catch (Exception e) {
            PacificCustomLog.error(e);
        }
    }
}
