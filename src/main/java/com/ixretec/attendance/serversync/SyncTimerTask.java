/*
 * Uploads locally stored records to the server on each timer tick while the device has a network
 * connection. run() hands one job to a thread pool, and that job calls twenty uploaders in a fixed
 * order. Each uploader queries the oldest unsynced row of one table, builds a JSON body, sends it
 * with a "task" header and, when the reply carries status "200", marks the row synced and stores
 * the server ids it returned. Later uploaders depend on those ids: image, tour detail and
 * interaction uploads only pick rows whose parent record already has one. The uploaders share this
 * class's request fields, and several use 0/1 flags so that a record is not sent again while its
 * request is open.
 */
package com.ixretec.attendance.serversync;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixretec.attendance.appinterface.ParserCallbackInterface;
import com.ixretec.attendance.async.AsyncFormRequest;
import com.ixretec.attendance.async.AsyncRequest;
import com.ixretec.attendance.async.AsyncSendImage;
import com.ixretec.attendance.async.AsyncSendMultipleImage;
import com.ixretec.attendance.utils.CommonHelper;
import com.ixretec.attendance.utils.DateUtil;
import com.ixretec.attendance.utils.PacificCustomLog;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.ixretec.attendance.vo.Challanvo;
import com.ixretec.attendance.vo.ExpenseMasterVO;
import com.ixretec.attendance.vo.Feed;
import com.ixretec.attendance.vo.GuardMasterVO;
import com.ixretec.attendance.vo.InteractionVO;
import com.ixretec.attendance.vo.LeaveMasterVO;
import com.ixretec.attendance.vo.Location;
import com.ixretec.attendance.vo.Question;
import com.ixretec.attendance.vo.TourDetailVO;
import com.ixretec.attendance.vo.TourMasterVO;
import com.ixretec.attendance.vo.UserLocationVO;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance holds all mutable state used by the inner uploader classes and their callbacks.
 * Those classes are non-static inner classes, so every uploader and every callback reads and
 * writes the same fields of the enclosing instance.
 */
public class SyncTimerTask extends TimerTask {
    /**
     * Built once in the constructor. Each tick of run() submits exactly one job to it, and that
     * job does all of the tick's uploads in sequence.
     */
    private ThreadPoolExecutor executor;
    /**
     * Read once, when the class is loaded. The pool size is four times this value.
     */
    private static int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
    /**
     * Holds the tour master row that SendTourMasterToServer is sending. The callback reads a final
     * copy of it instead, so a later reassignment of this field does not change which row gets
     * updated.
     */
    private TourMasterVO objectTourMasterVO;
    private TourDetailVO tourDetailVO;
    /**
     * Shared by getTourMasterServerId, the tour master callback and SendImageToServer. Each of
     * them overwrites it with the row it is working on.
     */
    private TourMasterVO tourMasterVO;
    private InteractionVO interactionVO;
    private List<TourDetailVO> tourDetailVOList;
    private List<TourMasterVO> tourMasterVOList;
    private GuardMasterVO guardMasterVO;
    private ExpenseMasterVO expenseMasterVO;
    private Location locationobj;
    /**
     * Server id of the record whose image is about to be uploaded. Each image uploader sets it
     * before its own check, so its value only matters inside the uploader that set it.
     */
    String serverId;
    private List<InteractionVO> InteractionVOList;
    private List<InteractionVO> InteractionVOdataList;
    private List<InteractionVO> InteractionVOimageList;
    private List<GuardMasterVO> guardMasterVOList;
    private List<ExpenseMasterVO> expenseMasterVOList;
    /**
     * Receives the long returned by each save() call in the callbacks.
     */
    private long status;
    private CommonHelper commonHelper;
    private SharedPreference sharedPreference;
    /**
     * The "task" header, the body parts and the parsed reply are shared by every uploader. Each
     * uploader assigns new objects to them before filling them, so values from the previous
     * uploader are not carried into its request.
     */
    private HashMap<String, String> header;
    private JSONObject jsonData;
    private JSONObject data;
    private JSONObject responseData;
    private int queued;
    private int pending;
    /**
     * These flags are 0 when idle and 1 while a request of that kind is open. An uploader sets its
     * flag just before sending and skips its work while the flag is 1. Its callback sets the flag
     * back to 0, except in the attendance error cases described below.
     */
    private int attendanceSyncing;
    private int inspectionSyncing;
    private int challanSyncing;
    private int inspectionImageSyncing;
    private int userLocationSyncing;
    private int challanImageSyncing;
    Intent batteryIntent;
    /**
     * Filled by getBatteryLevel from the sticky battery intent.
     */
    int level;
    int scale;
    /**
     * Formats the two status timestamps sent by SendGpsAndInternetStatusToServer as year-month-day
     * and 24-hour time, using English digits whatever the device locale.
     */
    SimpleDateFormat simpleDateFormat;
    /**
     * time holds the epoch second of the last status report and starts at 0. The first check
     * therefore gives a very large diff, and the first report is sent on the first connected tick.
     */
    long diff = 0, time = 0;
    /**
     * gcm caches the messaging token fetched by getgcmregid. completeAddress keeps the last result
     * of convertLatLongIntoAdress.
     */
    String gcm, completeAddress = "";
    boolean gpsStatus;
    List<Address> addresses;
    Geocoder geocoder;
    /**
     * Interaction rows whose beatid matches a user location that was just synced. The user
     * location callback sets the field and clears it again after copying the server id into those
     * rows.
     */
    List<InteractionVO> interaction;
    LocationManager manager;
    private Context context;
    /**
     * File paths for one inspection's image upload: the question photos first, then four fixed
     * slots for three inspector photos and the client photo.
     */
    private String[] imagePath;

    /**
     * Keeps the context for database-independent work such as broadcasts, system services, the
     * geocoder and the request classes. The helper and preference objects are created once and
     * reused on every tick.
     */
    public SyncTimerTask(Context context) {
        this.context = context;
        this.commonHelper = new CommonHelper(context);
        this.sharedPreference = new SharedPreference(context);
        // Used only for the battery and GPS status times in the status report.
        this.simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past cores * 4 (for example, 8 cores gives 32 threads). Core threads may time out, so
        // the 60-second keep-alive ends idle threads.
        executor = new ThreadPoolExecutor(NUMBER_OF_CORES * 4,
                NUMBER_OF_CORES * 4, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void run() {
        // When there is no connection the tick does nothing. Unsynced rows stay in the database
        // and are picked up on the first connected tick.
        if (commonHelper.isConnectingToInternet()) {
            // The timer thread only hands off the work. The requests are built on a pool thread so a
            // slow database query cannot delay the next tick; the uploaders take turns there, as
            // they share this class's request fields.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The order matters. Each parent upload comes before the upload that needs its
                    // server id: guard before guard image, expense before expense image, challan
                    // before challan image, feedback before feedback image, inspection before
                    // inspection image, tour master before tour detail and tour image, and user
                    // location before the interaction, signature and interaction-image uploads.
                    // Because replies arrive through callbacks, a child row may still only qualify
                    // on a later tick, once the parent's server id has been saved.
                    for (Runnable upload : new Runnable[]{new SendAttendanceToServer(), new sendGuardAttendanceToServer(),
                            new SendGuardImageToServer(), new sendExpenseToServer(), new SendExpenseImageToServer(),
                            new sendChallanToServer(), new SendChallanImageToServer(), new sendFeedBackToServer(),
                            new SendFeedImageToServer(), new SendInspectionCategory(), new SendInspectionImageToServer(),
                            new SendTourMasterToServer(), new SendTourDetailToServer(), new SendImageToServer(),
                            new SendLeaveToServer(), new SendUserLocationToServer(), new SendInteractionToServer(),
                            new SendSignatureImageToServer(), new SendInteractionImageToServer(),
                            new SendGpsAndInternetStatusToServer()}) {
                        // The uploaders are called directly, not submitted, so they run one after
                        // another on this pool thread. Each one catches Exception inside its own
                        // run, so a failure in one does not stop the ones after it.
                        upload.run();
                    }
                }
            });
        }
    }// end  run

    /**
     * Sends the oldest guard row with is_sync "N" under the SaveGuard task. On success it saves
     * the server id the server assigned, which SendGuardImageToServer needs before it uploads the
     * guard's image.
     */
    public class sendGuardAttendanceToServer implements Runnable {
        @Override
        public void run() {
            try {
                // This sets the priority of the pool thread itself. Since the uploaders share one
                // thread per tick, the background priority set here stays in force until
                // SendGpsAndInternetStatusToServer switches the thread back to default.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // ORDER BY id ASC LIMIT 1 returns at most the single oldest unsynced row. So each
                // tick sends at most one guard record; five waiting rows need at least five ticks.
                guardMasterVOList = GuardMasterVO.find(GuardMasterVO.class, "is_sync=? ORDER BY id ASC LIMIT 1 ", new String[]{"N"});

                // An empty or null result means nothing is waiting, and no request is made.
                if (guardMasterVOList != null && guardMasterVOList.size() > 0) {
                    header = new HashMap<>();
                    header.put("task", "SaveGuard");
                    data = new JSONObject();
                    jsonData = new JSONObject();
                    guardMasterVO = guardMasterVOList.get(0);

                    data.put("server_id", guardMasterVO.getServerId());
                    data.put("user_id", guardMasterVO.getUserId());
                    // The date key is left out entirely when the stored date is null or empty,
                    // instead of being sent blank.
                    if (guardMasterVO.getDate() != null && !guardMasterVO.getDate().isEmpty())
                        data.put("date", guardMasterVO.getDate());
                    // updated_date is the time of sending, not the time the row was edited.
                    data.put("updated_date", DateUtil.getCurrentDateTime());
                    data.put("location_name", guardMasterVO.getLocationname());
                    data.put("location_id", guardMasterVO.getLocationid());
                    data.put("guard_name", guardMasterVO.getguardname());
                    data.put("created_date", guardMasterVO.getCreatedDate());
                    data.put("created_by", guardMasterVO.getUserId());
                    data.put("active", guardMasterVO.getActive());
                    jsonData.put("data", data);
                    // The callback gets a final local copy because the guardMasterVO field is
                    // overwritten by SendGuardImageToServer and by later ticks before the reply
                    // may arrive. The copy makes sure the row that was sent is the one that gets
                    // marked.
                    final GuardMasterVO sentGuardMasterVO = guardMasterVO;

                    ParserCallbackInterface callback = new ParserCallbackInterface() {
                        @Override
                        public void run(Object result) {
                            if (result != null) {
                                try {
                                    responseData = new JSONObject(result.toString());
                                    if (responseData.has("status")) {
                                        // Success requires the reply's status to be the JSON
                                        // string "200". A numeric 200 would parse as an Integer
                                        // and not equal the string, so the row would stay
                                        // unsynced.
                                        if ("200".equals(responseData.get("status"))) {
                                            sentGuardMasterVO.setIsSync("Y");
                                            // If the reply has no server_id, getString throws
                                            // before save(). The exception is swallowed and the
                                            // row, still "N" in the database, is sent again on a
                                            // later tick.
                                            sentGuardMasterVO.setServerId(responseData.getString("server_id"));// update guard server id
                                            status = sentGuardMasterVO.save();//data sync successfully
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    };

                    new AsyncRequest(context, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/guard", header, jsonData, false, null, null).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the oldest unsynced expense under the SaveExpense task. On success it stores the
     * returned server id, which is the precondition for SendExpenseImageToServer.
     */
    public class sendExpenseToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                expenseMasterVOList = ExpenseMasterVO.find(ExpenseMasterVO.class, "is_sync=? ORDER BY id ASC LIMIT 1 ", new String[]{"N"});
                if (expenseMasterVOList != null && expenseMasterVOList.size() > 0) {
                    header = new HashMap<>();
                    header.put("task", "SaveExpense");
                    data = new JSONObject();
                    jsonData = new JSONObject();
                    expenseMasterVO = expenseMasterVOList.get(0);
                    data.put("server_id", expenseMasterVO.getServerId());
                    data.put("user_id", expenseMasterVO.getUserId());
                    // Unlike the guard upload, the expense date goes through
                    // DateUtil.convertDD_MM_YYYY_Into_ServerFormat before sending. The key is
                    // omitted when the date is null or empty.
                    if (expenseMasterVO.getDate() != null && !expenseMasterVO.getDate().isEmpty())
                        data.put("date", DateUtil.convertDD_MM_YYYY_Into_ServerFormat(expenseMasterVO.getDate()));
                    data.put("updated_date", DateUtil.getCurrentDateTime());
                    data.put("expense_type", expenseMasterVO.getExpenseType());
                    data.put("amount", expenseMasterVO.getAmount());
                    data.put("notes", expenseMasterVO.getNotes());
                    // "status" here is the expense's own status field in the request body. It is
                    // separate from the "status" key that the callback reads in the reply.
                    data.put("status", expenseMasterVO.getStatus());
                    data.put("created_date", expenseMasterVO.getCreatedDate());
                    data.put("created_by", expenseMasterVO.getCreatedBy());
                    data.put("supervisor_comment", expenseMasterVO.getComments());
                    data.put("active", expenseMasterVO.getActive());
                    jsonData.put("data", data);
                    // A final copy, for the same reason as in the guard upload: the
                    // expenseMasterVO field is reused by SendExpenseImageToServer in the same
                    // pass.
                    final ExpenseMasterVO sentExpenseMasterVO = expenseMasterVO;

                    ParserCallbackInterface callback = new ParserCallbackInterface() {
                        public void run(Object result) {
                            if (result != null) {
                                try {
                                    responseData = new JSONObject(result.toString());
                                    if (responseData.has("status")) {
                                        if ("200".equals(responseData.get("status"))) {
                                            sentExpenseMasterVO.setIsSync("Y");
                                            sentExpenseMasterVO.setServerId(responseData.getString("server_id"));
                                            /**
                                             * After data sync successfully.
                                             * update server id in our sqlite db.
                                             */
                                            status = sentExpenseMasterVO.save();//data sync successfully
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    };
                    new AsyncRequest(context, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Expense",
                            header, jsonData, false, null, null).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads the image of the oldest expense whose IS_IMAGE_SYNC is "N", as a file together with
     * the expense's server id. It is done only once that expense has a server id.
     */
    public class SendExpenseImageToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // Rows are taken strictly in id order. If the oldest row still has no server id or
                // no image path, the query returns that same row on every tick, and later expense
                // images wait behind it.
                expenseMasterVOList = ExpenseMasterVO.find(ExpenseMasterVO.class, "IS_IMAGE_SYNC=? ORDER BY id ASC LIMIT 1 ", new String[]{"N"});
                if (expenseMasterVOList != null && expenseMasterVOList.size() > 0) {
                    header = new HashMap<>();
                    header.put("task", "UploadExpenseImage");
                    data = new JSONObject();
                    expenseMasterVO = expenseMasterVOList.get(0);
                    String imagePath = expenseMasterVO.getImageUrl();
                    serverId = expenseMasterVO.getServerId();
                    // A null or "0" server id means the expense itself has not been saved on the
                    // server yet, so the upload is skipped without changing the row.
                    if (serverId != null && !serverId.equals("0") && imagePath != null) {
                        data.put("server_id", serverId);
                        final ExpenseMasterVO imageExpenseMasterVO = expenseMasterVO;
                        ParserCallbackInterface callback = new ParserCallbackInterface() {
                            public void run(Object result) {
                                if (result != null) {
                                    try {
                                        responseData = new JSONObject(result.toString());
                                        if (responseData.has("status")) {
                                            if ("200".equals(responseData.get("status"))) {
                                                imageExpenseMasterVO.setIsImageSync("Y");
                                                status = imageExpenseMasterVO.save();// image sync successfully
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        };
                        // The JSON goes as a string next to the image file; the other request type
                        // takes a JSONObject. The callback only flips IS_IMAGE_SYNC, because the
                        // server id is already stored.
                        new AsyncSendImage(imagePath, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Expense",
                                header, data.toString()).execute();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the oldest unsynced challan under the SaveChallan task. On success it stores the
     * returned challan_id, which SendChallanImageToServer later sends as the key for its image.
     */
    public class sendChallanToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                List<Challanvo> challanvoList = Challanvo.find(Challanvo.class, "issync=? ORDER BY id ASC LIMIT 1 ", new String[]{"N"});
                // challanSyncing is set here and cleared when the callback runs, whatever the
                // outcome, so an unsynced challan is retried on a later run.
                if (challanvoList != null && challanvoList.size() > 0 && challanSyncing == 0) {
                    challanSyncing = 1;
                    header = new HashMap<>();
                    jsonData = new JSONObject();
                    header.put("task", "SaveChallan");
                    // A final local rather than a field, so the callback always updates the row
                    // that was sent, even if another tick has picked a different row since.
                    final Challanvo challanvo = challanvoList.get(0);
                    data = new JSONObject();
                    data.put("location_id", challanvo.getLocationid());
                    data.put("location_name", challanvo.getLocationid());
                    data.put("client_location_id", challanvo.getInspectionid());
                    data.put("client_location_name", challanvo.getInspection_name());
                    // Staff name, staff id, created_by and company come from the signed-in user's
                    // preferences at send time, not from the challan row.
                    data.put("staff_name", sharedPreference.getUserName());
                    data.put("staff_id", sharedPreference.getUserId());
                    data.put("created_by", sharedPreference.getUserId());
                    // created_date and challan_date are both set from the stored challan date.
                    data.put("created_date", challanvo.getChallandate());
                    data.put("challan_date", challanvo.getChallandate());
                    data.put("company", sharedPreference.getUserCompanyName());
                    data.put("imagename", challanvo.getImagename());
                    jsonData.put("data", data);
                    // Logs the whole request body before sending.
                    PacificCustomLog.error("sendChallanToServer", String.valueOf(jsonData));
                    ParserCallbackInterface callback = new ParserCallbackInterface() {
                        public void run(Object result) {
                            if (result != null) {
                                try {
                                    PacificCustomLog.error("sendChallanToServer", String.valueOf(result));
                                    responseData = new JSONObject(result.toString());
                                    if (responseData.has("status")) {
                                        if ("200".equals(responseData.get("status"))) {
                                            challanvo.setIssync("Y");
                                            // challan_id is stored before save(). If the reply
                                            // lacks it, getString throws and issync stays "N" in
                                            // the database, so the challan is resent later.
                                            challanvo.setChallanid(responseData.getString("challan_id"));
                                            challanvo.save();
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                            challanSyncing = 0;
                        }
                    };
                    new AsyncRequest(context, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/challan",
                            header, jsonData, false, null, null).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads the image of the oldest challan that is already synced but whose image is not. At
     * most one challan image request is open at a time.
     */
    public class SendChallanImageToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // The issync "Y" condition keeps challans that do not yet have a challan_id from
                // the server out of this upload.
                List<Challanvo> challanvoList = Challanvo.find(Challanvo.class, "issync=? And isimagesync=? ORDER BY id ASC LIMIT 1 ", new String[]{"Y", "N"});
                if (challanvoList != null && challanvoList.size() > 0 && challanImageSyncing == 0) {
                    header = new HashMap<>();
                    header.put("task", "UploadChallanImage");
                    data = new JSONObject();
                    jsonData = new JSONObject();
                    final Challanvo challanvo = challanvoList.get(0);
                    serverId = challanvo.getChallanid();
                    String imagePath = challanvo.getImagepath();
                    if (serverId != null && !String.valueOf(0).equals(serverId) && imagePath != null) {
                        // The flag is raised only after the id and path checks pass. A row that is
                        // skipped therefore does not block the next tick's attempt.
                        challanImageSyncing = 1;
                        data.put("challan_id", serverId);
                        ParserCallbackInterface callback = new ParserCallbackInterface() {
                            public void run(Object result) {
                                // This callback does not check result for null. A null result ends
                                // in the catch, and challanImageSyncing is cleared after it.
                                try {
                                    responseData = new JSONObject(result.toString());
                                    if (responseData.has("status")) {
                                        if ("200".equals(responseData.get("status"))) {
                                            challanvo.setIsimagesync("Y");
                                            status = challanvo.save();//image sync successfully
                                            PacificCustomLog.error("send image to server", String.valueOf(responseData));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                challanImageSyncing = 0;
                            }
                        };
                        new AsyncSendImage(imagePath, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/challan",
                                header, data.toString()).execute();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the oldest location whose feedback is unsynced, together with every Feed rating stored
     * for the same inspection id. The body has the shape {"data":{"details":[…],"feedback":{…}}}.
     */
    public class sendFeedBackToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                List<Location> locationList = Location.find(Location.class, "isfeedbacksync=? ORDER BY id ASC LIMIT 1 ", new String[]{"N"});
                JSONObject feedbackfinal = new JSONObject();
                if (locationList != null && locationList.size() > 0) {
                    header = new HashMap<>();
                    header.put("task", "SaveFeedback");
                    data = new JSONObject();
                    jsonData = new JSONObject();
                    JSONArray jsonioArray = new JSONArray();
                    locationobj = locationList.get(0);
                    // Feed rows are matched only on inspectionid. All ratings recorded for that
                    // inspection go into the details array, in the order the query returns them.
                    List<Feed> feedList = Feed.find(Feed.class, "inspectionid=?", locationobj.getInspectionid());
                    for (Feed feed : feedList) {
                        // A new object for each feed row, so every array entry is separate. The
                        // shared data field ends up holding the summary object built below.
                        data = new JSONObject();
                        data.put("question_name", feed.getQuestionname());
                        // A missing rating is sent as "0" and a missing remark or signature name
                        // as "", so those keys are always present in the body.
                        data.put("rating", feed.getRating() != null ? feed.getRating() : "0");
                        data.put("service_type", feed.getServiceprovided());
                        jsonioArray.put(data);
                    }
                    data = new JSONObject();
                    data.put("location_name", locationList.get(0).getLocationname());
                    data.put("location_id", locationList.get(0).getLocationid());
                    data.put("client_location_name", locationList.get(0).getInspection_name());
                    data.put("client_location_id", locationList.get(0).getInspectionid());
                    data.put("staff_name", sharedPreference.getUserName());
                    data.put("staff_id", sharedPreference.getUserId());
                    data.put("date", locationList.get(0).getFeedbackdate());
                    data.put("remarks", locationList.get(0).getRemarks() != null ? locationList.get(0).getRemarks() : "");
                    data.put("signature", locationList.get(0).getFeedbacksignaturename() != null ? locationList.get(0).getFeedbacksignaturename() : "");
                    data.put("company", sharedPreference.getUserCompanyName());
                    jsonData.put("details", jsonioArray);
                    jsonData.put("feedback", data);
                    feedbackfinal.put("data", jsonData);

                    PacificCustomLog.error("sendFeedBackToServer", String.valueOf(feedbackfinal));
                    final Location feedbackLocation = locationobj;
                    ParserCallbackInterface callback = new ParserCallbackInterface() {
                        public void run(Object result) {
                            if (result != null) {
                                try {
                                    responseData = new JSONObject(result.toString());
                                    if (responseData.has("status")) {
                                        if ("200".equals(responseData.get("status"))) {
                                            feedbackLocation.setIsfeedbacksync("Y");
                                            // feedback_id is kept on the location row.
                                            // SendFeedImageToServer needs it before it uploads the
                                            // signature image.
                                            feedbackLocation.setFeedbackid(responseData.getString("feedback_id"));
                                            feedbackLocation.save();
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    };
                    new AsyncRequest(context, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Feedback", header, feedbackfinal, false, null, null).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads the feedback signature image of the oldest location with isfeedbackimagesync "N".
     * The stored feedback_id identifies the feedback record on the server.
     */
    public class SendFeedImageToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                List<Location> locationList = Location.find(Location.class, "isfeedbackimagesync=? ORDER BY id ASC LIMIT 1 ", new String[]{"N"});
                if (locationList != null && locationList.size() > 0) {
                    header = new HashMap<>();
                    header.put("task", "UploadFeedbackImage");
                    data = new JSONObject();
                    jsonData = new JSONObject();
                    locationobj = locationList.get(0);
                    serverId = locationobj.getFeedbackid();
                    String imagePath = locationobj.getFeedbacksignature();
                    // Rows without a feedback id, or with "0", are skipped. Because the query
                    // always returns the oldest such row, newer feedback images wait behind it.
                    if (serverId != null && !String.valueOf(0).equals(serverId) && imagePath != null) {
                        data.put("feedback_id", serverId);
                        final Location feedImageLocation = locationobj;
                        ParserCallbackInterface callback = new ParserCallbackInterface() {
                            @Override
                            public void run(Object result) {
                                // There is no null check on result here. A null result throws
                                // inside the try, is printed, and leaves the row unsynced for a
                                // later tick.
                                try {
                                    responseData = new JSONObject(result.toString());
                                    if (responseData.has("status")) {
                                        if ("200".equals(responseData.get("status"))) {
                                            feedImageLocation.setIsfeedbackimagesync("Y");
                                            status = feedImageLocation.save();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        new AsyncSendImage(imagePath, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Feedback", header, data.toString()).execute();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends one finished, unsynced inspection. It combines a details array with one entry per
     * question saved against the location's local id and an inspection summary object. At most one
     * inspection request is open at a time.
     */
    public class SendInspectionCategory implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // Only inspections with finishaudit "Y" are sent, so one that is still in progress
                // is never uploaded.
                List<Location> locationList = Location.find(Location.class, "finishaudit=? and issync=? ORDER BY id ASC LIMIT 1 ", new String[]{"Y", "N"});
                if (locationList != null && locationList.size() > 0 && inspectionSyncing == 0) {

                    // 1 while an inspection request is in flight, so the same record is not sent twice
                    inspectionSyncing = 1;
                    final Location location = locationList.get(0);
                    JSONObject inspectionfinal = new JSONObject();
                    header = new HashMap<>();
                    header.put("task", "SaveInspection");
                    jsonData = new JSONObject();
                    JSONArray jsonIOarrays = new JSONArray();
                    // Questions are linked by LOCATION_LOCAL_DB_ID, the location row's local
                    // database id, and not by the server-side location id.
                    List<Question> questionList = Question.find(Question.class, "LOCATION_LOCAL_DB_ID=?", String.valueOf(location.getId()));
                    for (Question question : questionList) {
                        data = new JSONObject();
                        data.put("response", question.getIsopen());
                        data.put("category_id", question.getCat_id());
                        data.put("category_name", question.getCategoryname());
                        // score here and total_score in the summary are always sent as empty
                        // strings.
                        data.put("score", "");
                        data.put("sub_cat_id", question.getSubcategoryid());
                        data.put("section_id", question.getSectionid());
                        data.put("section_name", question.getSectionname());
                        data.put("sub_cat_name", question.getSubcatname());
                        data.put("comment", question.getComments() != null ? question.getComments() : "");
                        data.put("question", question.getName());
                        data.put("question_id", question.getQuestion_id());
                        // photo and photopath are sent as "" when unset. The image files
                        // themselves go later in SendInspectionImageToServer.
                        data.put("photo", question.getPhotoname() != null ? question.getPhotoname() : "");
                        data.put("photopath", question.getPhotopath() != null ? question.getPhotopath() : "");
                        jsonIOarrays.put(data);
                    }
                    data = new JSONObject();
                    data.put("completion_id", location.getCompletion_id());
                    data.put("comment1", location.getInpectorcomment1() != null ? location.getInpectorcomment1() : "");
                    data.put("comment2", location.getInpectorcomment2() != null ? location.getInpectorcomment2() : "");
                    data.put("comment3", location.getInpectorcomment3() != null ? location.getInpectorcomment3() : "");
                    data.put("client_comment", location.getClientcomment() != null ? location.getClientcomment() : "");
                    data.put("location_name", location.getLocationname());
                    data.put("location_id", location.getLocationid());
                    data.put("client_location_name", location.getInspection_name());
                    data.put("client_location_id", location.getInspectionid());
                    data.put("total_score", "");
                    data.put("latitude", location.getLatitude());
                    data.put("longitude", location.getLongitude());
                    data.put("photo1", location.getInpectorphoto1() != null ? location.getInpectorphoto1() : "");
                    data.put("photo2", location.getInpectorphoto2() != null ? location.getInpectorphoto2() : "");
                    data.put("photo3", location.getInpectorphoto3() != null ? location.getInpectorphoto3() : "");
                    data.put("staff_name", sharedPreference.getUserName());
                    data.put("staff_id", sharedPreference.getUserId());
                    data.put("inspection_date", location.getDate());
                    data.put("inspection_end_date", location.getInspectionenddate());
                    data.put("client_comment", location.getClientcomment() != null ? location.getClientcomment() : "");
                    data.put("client_signature", location.getClientphoto() != null ? location.getClientphoto() : "");
                    data.put("submit_error", location.getSubmitError() != null ? location.getSubmitError() : "");
                    data.put("submit_latitude", location.getSubmitLatitude() != null ? location.getSubmitLatitude() : "");
                    data.put("submit_longitude", location.getSubmitLongitude() != null ? location.getSubmitLongitude() : "");
                    data.put("company", sharedPreference.getUserCompanyName());
                    jsonData.put("details", jsonIOarrays);
                    jsonData.put("inspection", data);
                    // Wraps the body as {"data":{"details":[…],"inspection":{…}}}.
                    inspectionfinal.put("data", jsonData);

                    PacificCustomLog.error("SendInspectionCategory", String.valueOf(inspectionfinal));

                    ParserCallbackInterface callback = new ParserCallbackInterface() {
                        public void run(Object result) {
                            PacificCustomLog.error("SendInspectionCategoryResponse", "result - " + result);
                            if (result != null) {
                                try {
                                    responseData = new JSONObject(result.toString());
                                    if (responseData.has("status")) {
                                        if ("200".equals(responseData.get("status"))) {
                                            location.setIsSync("Y");
                                            // The returned inspection_id is stored as serverid.
                                            // SendInspectionImageToServer only selects locations
                                            // whose serverid is not "0".
                                            location.setServerid(responseData.getString("inspection_id"));
                                            status = location.save(); //data sync successfully.
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            inspectionSyncing = 0;
                        }
                    };
                    new AsyncRequest(context, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Inspection", header, inspectionfinal, false, null, null).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads every photo of one synced inspection in a single multi-file request: question photos
     * plus the three inspector photos and the client photo. At most one such request is open at a
     * time.
     */
    public class SendInspectionImageToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // Besides excluding "0", the NOT IN test also drops rows whose serverid is NULL,
                // because an SQL comparison with NULL is never true.
                List<Location> locationList = Location.find(Location.class, "ISIMAGESYNC=? and serverid NOT IN(?) ORDER BY id ASC LIMIT 1 ", new String[]{"N", "0"});
                if (locationList != null && locationList.size() > 0 && inspectionImageSyncing == 0) {
                    inspectionImageSyncing = 1;
                    header = new HashMap<>();
                    header.put("task", "UploadInspectionImage");
                    data = new JSONObject();
                    locationobj = locationList.get(0);
                    // Only questions flagged photo "1" for this location and this local location
                    // row are included. NOT IN('') also drops null photopath values, so each path
                    // collected below is non-empty.
                    List<Question> list = Question.find(Question.class, "photo=? and locationid=? and LOCATION_LOCAL_DB_ID=? and photopath NOT IN(?)", "1", locationobj.getLocationid(), "" + locationobj.getId(), "");
                    // The array has room for the question photos plus four fixed slots. For
                    // example, 3 question photos give length 7: indexes 0–2 hold the photos, 3–5
                    // inspector photos 1–3, and 6 the client photo. Slots whose photo is missing
                    // hold "".
                    imagePath = new String[list.size() + 4];
                    for (int i = 0; i < list.size(); i++) {
                        imagePath[i] = list.get(i).getPhotopath();
                    }
                    imagePath[list.size()] = locationobj.getInpectorphotopath1() != null ? locationobj.getInpectorphotopath1() : "";
                    imagePath[list.size() + 1] = locationobj.getInpectorphotopath2() != null ? locationobj.getInpectorphotopath2() : "";
                    imagePath[list.size() + 2] = locationobj.getInpectorphotopath3() != null ? locationobj.getInpectorphotopath3() : "";
                    imagePath[list.size() + 3] = locationobj.getClientphotopath() != null ? locationobj.getClientphotopath() : "";
                    serverId = locationobj.getServerid();
                    if (serverId != null && !serverId.equals("0") && imagePath != null) {
                        data.put("inspection_id", serverId);
                        final Location inspectionImageLocation = locationobj;
                        ParserCallbackInterface callback = new ParserCallbackInterface() {
                            public void run(Object result) {
                                PacificCustomLog.error("sendInspectionImageToServerResponse", String.valueOf(responseData));
                                if (result != null) {
                                    try {
                                        responseData = new JSONObject(result.toString());
                                        if (responseData.has("status")) {
                                            if ("200".equals(responseData.get("status"))) {
                                                inspectionImageLocation.setIsimagesync("Y");
                                                status = inspectionImageLocation.save();//image sync successfully
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                                inspectionImageSyncing = 0;
                            }
                        };
                        new AsyncSendMultipleImage(imagePath, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Inspection",
                                header, data.toString()).execute();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the oldest unsynced user location under the SaveStaffLocation task, but only while a
     * user id is stored. On success it copies the returned server id into every interaction linked
     * to that location.
     */
    public class SendUserLocationToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // An empty user id means no one is signed in, and no location is sent.
                if (!"".equals(sharedPreference.getUserId())) {
                    // At most one location request in flight. The flag is cleared when the
                    // callback runs, whatever the outcome.
                    if (userLocationSyncing == 0) { //check already syncing going on or not
                        List<UserLocationVO> guardLocationVOList = UserLocationVO.find(UserLocationVO.class, "is_sync=? ORDER BY id ASC LIMIT 1 ", new String[]{"N"});
                        if (guardLocationVOList != null && guardLocationVOList.size() > 0) {
                            userLocationSyncing = 1;
                            header = new HashMap<>();
                            header.put("task", "SaveStaffLocation");
                            data = new JSONObject();
                            jsonData = new JSONObject();
                            final UserLocationVO userLocationVO = guardLocationVOList.get(0);
                            data.put("created_by", userLocationVO.getCreatedBy());
                            data.put("created_date", userLocationVO.getCreatedDate());
                            data.put("active", userLocationVO.getActive());
                            data.put("user_id", userLocationVO.getUserId());
                            data.put("accuracy", userLocationVO.getAccuracy());
                            data.put("lat", userLocationVO.getLatitude());
                            data.put("lon", userLocationVO.getLongitude());
                            if (!userLocationVO.getAddress().equals(""))
                                data.put("address", userLocationVO.getAddress());
                            else
                                data.put("address", convertLatLongIntoAdress(Double.parseDouble(userLocationVO.getLatitude()), Double.parseDouble(userLocationVO.getLongitude())));
                            data.put("distance", userLocationVO.getDistance());
                            data.put("total_distance", userLocationVO.getTotaldistance());
                            data.put("consume_time", userLocationVO.getTimeconsumed());
                            data.put("total_time", userLocationVO.getTotaltimeconsumed());
                            data.put("site", userLocationVO.getsite());
                            data.put("time", DateUtil.convertDateAccordingToServer(userLocationVO.getTime()));
                            jsonData.put("data", data);
                            ParserCallbackInterface callback = new ParserCallbackInterface() {
                                public void run(Object result) {
                                    if (result != null) {
                                        try {
                                            responseData = new JSONObject(result.toString());
                                            if (responseData.has("status")) {
                                                if ("200".equals(responseData.get("status"))) {
                                                    userLocationVO.setIsSync("Y");
                                                    userLocationVO.setServerId(responseData.getString("server_id"));//update guard location master server id
                                                    status = userLocationVO.save();// data sync successfully
                                                    /** After data sync successfully in server,
                                                     change all interaction when there beatid == userLocationVO.getId()
                                                     set server id in our sqlite db */
                                                    interaction = InteractionVO.findWithQuery(InteractionVO.class,
                                                            "Select * from Interaction where beatid=?",
                                                            String.valueOf(userLocationVO.getId()));
                                                    for (InteractionVO interactionVO : interaction) {
                                                        interactionVO.setServerId(responseData.getString("server_id"));
                                                        // A non-numeric server_id throws here into the empty
                                                        // catch after the location row is already saved.
                                                        interactionVO.setIdserver(Long.parseLong(responseData.getString("server_id")));
                                                        interactionVO.save();
                                                    }
                                                    //all data pushed successfully now reset variable.
                                                    interaction = null;
                                                    geocoder = null;
                                                    addresses = null;
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                    userLocationSyncing = 0;
                                }
                            };
                            new AsyncRequest(context, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Login", header, jsonData, false, null, null).execute();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the oldest unsynced attendance punch. It is sent as multipart with the face image when
     * one exists, and as a plain form otherwise. The callback reports every outcome through local
     * broadcasts.
     */
    public class SendAttendanceToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                // This query orders by in_time rather than id, so punches go in the order they
                // were made, whatever order the rows were inserted in.
                List<AttendanceHistoryVO> attendanceHistoryVOS = AttendanceHistoryVO.find(AttendanceHistoryVO.class, "is_sync=? ORDER BY in_time ASC LIMIT 1", new String[]{"N"});

                if (attendanceHistoryVOS != null && attendanceHistoryVOS.size() > 0 && attendanceSyncing == 0) {
                    attendanceSyncing = 1;
                    header = new HashMap<>();
                    header.put("task", "SaveAttendance");

                    final AttendanceHistoryVO attendanceHistoryVO = attendanceHistoryVOS.get(0);

                    data = new JSONObject();
                    jsonData = new JSONObject();

                    // requesttype, datetime_source and in_time are only added when in_time is set.
                    // A source other than PUNCH-IN or PUNCH-OUT gets no requesttype.
                    if (attendanceHistoryVO.getInTime() != null && !attendanceHistoryVO.getInTime().isEmpty()) {
                        if (attendanceHistoryVO.getSource().equals("PUNCH-IN")) {
                            data.put("requesttype", "1");
                        } else if (attendanceHistoryVO.getSource().equals("PUNCH-OUT")) {
                            data.put("requesttype", "2");
                        }
                        // A manual time, when present, replaces the recorded in_time, and
                        // datetime_source becomes "m" instead of "s". For example, an empty
                        // manual_time sends the recorded in_time with "s".
                        if (TextUtils.isEmpty(attendanceHistoryVO.getManual_time())) {
                            data.put("datetime_source", "s");
                            data.put("in_time", attendanceHistoryVO.getInTime());
                        } else {
                            data.put("datetime_source", "m");
                            data.put("in_time", attendanceHistoryVO.getManual_time());
                        }
                    }
                    data.put("remarks", attendanceHistoryVO.getRemark());
                    data.put("requestmode", "offline");
                    data.put("userid", sharedPreference.getUserId());
                    data.put("inlat", attendanceHistoryVO.getInLat());
                    data.put("date", attendanceHistoryVO.getDate());
                    data.put("geofence_id", attendanceHistoryVO.getGeoFenceId());
                    data.put("inlong", attendanceHistoryVO.getInLong());

                    String address = attendanceHistoryVO.getInAddress();
                    if (!TextUtils.isEmpty(address)) {
                        data.put("inaddress", address);
                    } else {
                        data.put("inaddress", "");
                    }

                    data.put("active", "Y");
                    // The shift chosen in preferences is the default. put replaces it with the
                    // record's own shift_id when that is not null.
                    data.put("shift_id", sharedPreference.getSelectedShift());
                    if (attendanceHistoryVO.getShift_id() != null) {
                        data.put("shift_id", attendanceHistoryVO.getShift_id());
                    }

                    IxretecLogger.e("attendanceHistoryVO__ ", attendanceHistoryVO.getInAddress() + "  pp");
                    IxretecLogger.e("SendAttendanceToServer", String.valueOf(data));

                    ParserCallbackInterface callback = new ParserCallbackInterface() {
                        @Override
                        public void run(Object result) {
                            try {
                                if (result != null) {
                                    PacificCustomLog.error("SendAttendanceToServerbef", result.toString());
                                    responseData = new JSONObject(result.toString());
                                    if (responseData.has("status")) {
                                        // The comparison puts the reply value on the left. A
                                        // missing "status" is filtered out by the has check above,
                                        // and a numeric 200 does not count as success.
                                        if (responseData.get("status").equals("200")) {
                                            //data sync successfully
                                            attendanceHistoryVO.setIsSync("Y");
                                            // After a successful upload, the face image bytes are
                                            // dropped from the row before it is saved.
                                            attendanceHistoryVO.setByteface_path(null);
                                            status = attendanceHistoryVO.save();
                                            IxretecLogger.e("attendanceHistoryVO__in", attendanceHistoryVO.getInAddress() + "  pp");
                                            attendanceSyncing = 0;
                                            PacificCustomLog.error("SendAttendanceToServeraft", result.toString());
                                        } else if (responseData.get("status").equals("404")) {
                                            attendanceHistoryVO.setIsSync("Y");
                                            status = attendanceHistoryVO.save();
                                            attendanceSyncing = 0;
                                        } else {
                                            IxretecLogger.e("SendAttendanceToServeraft", result.toString());
                                            Intent intent = new Intent();
                                            intent.putExtra("ErrorMeaasage", "" + responseData.toString());
                                            intent.setAction("Ixretec AttendanceStop Timer");
                                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                        }
                                    }
                                } else {
                                    // A null result, meaning no response reached the callback,
                                    // leaves the row unsynced so a later run retries it.
                                    IxretecLogger.e("SynctimerTask", "Attendanceignored ");
                                    attendanceSyncing = 0;
                                }
                            } catch (Exception e) {
                                IxretecLogger.e("SendAttendanceToServeraft", "Exception1" + e.getMessage());
                                Intent intent = new Intent();
                                intent.setAction("Ixretec AttendanceStop Timer");
                                intent.putExtra("ErrorMeaasage", e.getMessage());
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            }
                            // The count-update broadcast goes out after every callback, whatever
                            // the outcome, so listeners can refresh the number of unsynced
                            // records.
                            Intent in = new Intent();
                            in.setAction("Ixretec Attendanceupdate cloud count");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(in);
                        }
                    };

                    // && binds tighter than ||, so the image path is taken when face_path is
                    // non-empty or when byteface_path is non-null; either one is enough.
                    if (attendanceHistoryVO.getFace_path() != null && !attendanceHistoryVO.getFace_path().isEmpty() || attendanceHistoryVO.getByteface_path() != null) {
                        new AsyncSendImage(context, attendanceHistoryVO.getFace_path(), attendanceHistoryVO.getByteface_path(), callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Attendance", header, data.toString()).execute();
                    } else {
                        new AsyncFormRequest(callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Attendance", header, data.toString()).execute();
                    }
                }
            } catch (Exception e) {
                IxretecLogger.e("SendAttendanceToServeraft", "Exception2" + e.getMessage());
                PacificCustomLog.error("SendAttendanceToServeraft", "Exception" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the oldest unsynced tour master with its times, distance, speed and fare figures under
     * the SaveTourMaster task. The server id it gets back lets SendTourDetailToServer and
     * SendImageToServer send that tour's details and image.
     */
    public class SendTourMasterToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                tourMasterVOList = TourMasterVO.find(TourMasterVO.class, "is_sync=? ORDER BY id ASC LIMIT 1 ", new String[]{"N"});
                if (tourMasterVOList != null && tourMasterVOList.size() > 0) {
                    header = new HashMap<>();
                    data = new JSONObject();
                    jsonData = new JSONObject();
                    header.put("task", "SaveTourMaster");
                    objectTourMasterVO = tourMasterVOList.get(0);
                    data.put("server_id", objectTourMasterVO.getServerId());
                    data.put("user_id", objectTourMasterVO.getUserId());
                    data.put("contact_person", objectTourMasterVO.getContactPerson());
                    data.put("contact_person_phone", objectTourMasterVO.getContactPersonPhone());
                    data.put("orgnisation", objectTourMasterVO.getOrganization());
                    data.put("notes", objectTourMasterVO.getNotes());
                    data.put("image_url", objectTourMasterVO.getImageUrl());
                    data.put("start_lat", objectTourMasterVO.getStartLattitude());
                    data.put("start_long", objectTourMasterVO.getStartLongitude());
                    data.put("end_lat", objectTourMasterVO.getEndLattitude());
                    data.put("end_long", objectTourMasterVO.getEndLongitude());
                    data.put("start_time", DateUtil.convertDateAccordingToServer(objectTourMasterVO.getStartTime()));
                    // end_time is only added once the tour has one, so an open tour is sent
                    // without it.
                    if (objectTourMasterVO.getEndTime() != null && !objectTourMasterVO.getEndTime().isEmpty())
                        data.put("end_time", DateUtil.convertDateAccordingToServer(objectTourMasterVO.getEndTime()));
                    data.put("total_time", objectTourMasterVO.getTotalTime());
                    data.put("total_distance", objectTourMasterVO.getTotalDistance());
                    data.put("average_speed", objectTourMasterVO.getAverageSpeed());
                    data.put("tour_date", objectTourMasterVO.getTourDate());
                    data.put("tour_fare", objectTourMasterVO.getTotalFare());
                    data.put("fare_per_km", objectTourMasterVO.getFarePerKM());
                    data.put("active", objectTourMasterVO.getActive());
                    data.put("created_date", objectTourMasterVO.getCreatedDate());
                    data.put("updated_date", DateUtil.getCurrentDateTime());
                    data.put("created_by", objectTourMasterVO.getCreatedBy());
                    data.put("tour_status", objectTourMasterVO.getTourStatus());
                    data.put("staff_km", objectTourMasterVO.getStaffKm());
                    data.put("transportation", objectTourMasterVO.getTransportationType());

                    jsonData.put("data", data);
                    final TourMasterVO sentTourMasterVO = objectTourMasterVO;

                    ParserCallbackInterface callback = new ParserCallbackInterface() {
                        @Override
                        public void run(Object result) {
                            if (result != null) {
                                try {
                                    responseData = new JSONObject(result.toString());
                                    if (responseData.has("status")) {
                                        IxretecLogger.e("SendTourMasterToServer", responseData.toString());
                                        if ("200".equals(responseData.get("status"))) {
                                            // The row is read again from the database before it is
                                            // updated. Columns changed locally after the request
                                            // was built are kept, and only the server id and the
                                            // sync flag change.
                                            tourMasterVO = TourMasterVO.findById(TourMasterVO.class, sentTourMasterVO.getId());
                                            tourMasterVO.setServerId(responseData.getString("server_id"));
                                            tourMasterVO.setIsSync("Y");
                                            status = tourMasterVO.save(); //Tour master data sync successfully
                                            IxretecLogger.e("SendTourMasterToServer", status + "  " + responseData + "   " + tourMasterVO.getServerId());
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    };
                    new AsyncRequest(context, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Tour", header, jsonData, false, null, null).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the oldest unsynced tour point. Before sending, it replaces the local tour id with the
     * tour master's server id, and it waits while that master has none.
     */
    public class SendTourDetailToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                tourDetailVOList = TourDetailVO.find(TourDetailVO.class, "is_sync=? ORDER BY id ASC LIMIT 1 ", new String[]{"N"});
                if (tourDetailVOList != null && tourDetailVOList.size() > 0) {
                    header = new HashMap<>();
                    data = new JSONObject();
                    jsonData = new JSONObject();
                    header.put("task", "SaveTourDetails");
                    tourDetailVO = tourDetailVOList.get(0);
                    // The local tour id is parsed from a string. A non-numeric value, or a master
                    // row that no longer exists, throws into the outer catch.
                    final int tourServerId = getTourMasterServerId(Long.parseLong(tourDetailVO.getTourID()));
                    IxretecLogger.e("tourServerId", tourServerId + "");
                    // 0 means the tour master has not been synced yet. The point is skipped, and
                    // since the query returns the same oldest row again, later points wait too.
                    if (tourServerId != 0) {
                        data.put("server_id", tourDetailVO.getServerId());
                        data.put("tour_id", tourServerId);
                        data.put("lat", tourDetailVO.getLattitude());
                        data.put("lon", tourDetailVO.getLongitude());
                        data.put("time", tourDetailVO.getTime());
                        data.put("created_date", tourDetailVO.getCreatedDate());
                        data.put("created_by", tourDetailVO.getCreatedBy());
                        data.put("active", tourDetailVO.getActive());
                        jsonData.put("data", data);
                        final TourDetailVO sentTourDetailVO = tourDetailVO;
                        ParserCallbackInterface callback = new ParserCallbackInterface() {
                            @Override
                            public void run(Object result) {
                                if (result != null) {
                                    try {
                                        responseData = new JSONObject(result.toString());
                                        if (responseData.has("status")) {
                                            if ("200".equals(responseData.get("status"))) {
                                                sentTourDetailVO.setServerId(responseData.getString("server_id"));
                                                // After success the row's tour id holds the server's
                                                // tour id rather than the local one. This happens
                                                // after the query that selects unsynced rows, so it
                                                // has no effect on that selection.
                                                sentTourDetailVO.setTourID(String.valueOf(tourServerId));
                                                sentTourDetailVO.setIsSync("Y");
                                                status = sentTourDetailVO.save(); // tour detail sync successfully
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        };
                        new AsyncRequest(context, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Tour", header, jsonData, false, null, null).execute();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up a tour master by local id and returns its server id as an int, or 0 when none is
     * stored yet. For example, a stored "17" returns 17. A non-numeric server id throws
     * NumberFormatException to the caller. This method also overwrites the shared tourMasterVO
     * field.
     */
    public int getTourMasterServerId(long tourid) {
        int tour_server_id = 0;
        tourMasterVO = TourMasterVO.findById(TourMasterVO.class, tourid);
        if (tourMasterVO.getServerId() == null) {
            tour_server_id = 0;
        } else {
            tour_server_id = Integer.parseInt(tourMasterVO.getServerId());
        }
        return tour_server_id;
    }

    /**
     * Uploads the image of the oldest tour master whose IS_IMAGE_SYNC is "N". It waits until that
     * tour has a server id other than "0".
     */
    public class SendImageToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                tourMasterVOList = TourMasterVO.find(TourMasterVO.class, "IS_IMAGE_SYNC=? ORDER BY id ASC LIMIT 1 ", new String[]{"N"});
                if (tourMasterVOList != null && tourMasterVOList.size() > 0) {
                    header = new HashMap<>();
                    header.put("task", "UploadImage");
                    data = new JSONObject();
                    jsonData = new JSONObject();
                    tourMasterVO = tourMasterVOList.get(0);
                    final TourMasterVO imageTourMasterVO = tourMasterVO;
                    serverId = tourMasterVO.getServerId();
                    String imagePath = tourMasterVO.getImageUrl();
                    if (serverId != null && !String.valueOf(0).equals(serverId) && imagePath != null) {
                        data.put("server_id", serverId);
                        ParserCallbackInterface callback = new ParserCallbackInterface() {
                            @Override
                            public void run(Object result) {
                                // Like the feedback image callback, this one has no null check on
                                // result. A null reply is printed from the catch and the row stays
                                // unsynced.
                                try {
                                    responseData = new JSONObject(result.toString());
                                    if (responseData.has("status")) {
                                        if ("200".equals(responseData.get("status"))) {
                                            imageTourMasterVO.setIsImageSync("Y");
                                            status = imageTourMasterVO.save();//image sync successfully
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        new AsyncSendImage(imagePath, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Tour", header, data.toString()).execute();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the oldest unsynced leave request under the SaveLeave task. Both dates go through the
     * same conversion as expense dates, and the server id from a successful reply is stored on the
     * row.
     */
    public class SendLeaveToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                List<LeaveMasterVO> leaveMasterVOList = LeaveMasterVO.find(LeaveMasterVO.class, "is_sync=? ORDER BY id ASC LIMIT 1 ", new String[]{"N"});
                if (leaveMasterVOList != null && leaveMasterVOList.size() > 0) {
                    header = new HashMap<>();
                    header.put("task", "SaveLeave");
                    data = new JSONObject();
                    jsonData = new JSONObject();
                    final LeaveMasterVO leaveMasterVO = leaveMasterVOList.get(0);
                    data.put("server_id", leaveMasterVO.getServerId());
                    data.put("user_id", leaveMasterVO.getUserId());
                    data.put("start_date", DateUtil.convertDD_MM_YYYY_Into_ServerFormat(leaveMasterVO.getStartDate()));
                    data.put("end_date", DateUtil.convertDD_MM_YYYY_Into_ServerFormat(leaveMasterVO.getEndDate()));
                    data.put("num_days", leaveMasterVO.getNoOfDays());
                    data.put("shift", leaveMasterVO.getShift());
                    data.put("notes", leaveMasterVO.getNotes());
                    // updated_date is the time of sending, as in the guard, expense and tour
                    // uploads.
                    data.put("updated_date", DateUtil.getCurrentDateTime());
                    data.put("reason", leaveMasterVO.getReason());
                    data.put("status", leaveMasterVO.getStatus());
                    data.put("created_date", leaveMasterVO.getCreatedDate());
                    data.put("created_by", leaveMasterVO.getCreatedBy());
                    data.put("supervisor_comment", leaveMasterVO.getComments());
                    data.put("active", leaveMasterVO.getActive());
                    jsonData.put("data", data);
                    ParserCallbackInterface callback = new ParserCallbackInterface() {
                        public void run(Object result) {
                            if (result != null) {
                                try {
                                    responseData = new JSONObject(result.toString());
                                    if (responseData.has("status")) {
                                        if ("200".equals(responseData.get("status"))) {
                                            leaveMasterVO.setIsSync("Y");
                                            leaveMasterVO.setServerId(responseData.getString("server_id"));// update leave master server id
                                            status = leaveMasterVO.save();// leave sync successfully
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    };
                    new AsyncRequest(context, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Leave", header, jsonData, false, null, null).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads the signature image of the oldest interaction whose signature is unsynced. It only
     * runs once that interaction has idserver set, which happens in the user location callback.
     */
    public class SendSignatureImageToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                InteractionVOList = InteractionVO.find(InteractionVO.class, "issignatureimagesync=? and idserver>? ORDER BY id ASC LIMIT 1 ", new String[]{"N", "0"});
                if (InteractionVOList != null && InteractionVOList.size() > 0) {
                    header = new HashMap<>();
                    header.put("task", "UploadSignatureImage");
                    data = new JSONObject();
                    interactionVO = InteractionVOList.get(0);
                    String imagePath = interactionVO.getSignatureimageUrl();
                    // getIdserver is numeric, so String.valueOf never yields null here. The
                    // query's idserver>? condition with "0" already limits the rows to ones where
                    // this is not "0".
                    serverId = String.valueOf(interactionVO.getIdserver());
                    // An interaction with no signature path is marked as synced so it stops being
                    // selected.
                    if (imagePath == null || imagePath.equals("")) {
                        interactionVO.setIssignatureimagesync("Y");
                        status = interactionVO.save();// no signature to upload, mark as synced
                    }
                    if (!serverId.equals("0") && imagePath != null) {
                        data.put("server_id", serverId);
                        final InteractionVO signatureInteractionVO = interactionVO;
                        ParserCallbackInterface callback = new ParserCallbackInterface() {
                            public void run(Object result) {
                                if (result != null) {
                                    try {
                                        responseData = new JSONObject(result.toString());
                                        if (responseData.has("status")) {
                                            if ("200".equals(responseData.get("status"))) {
                                                signatureInteractionVO.setIssignatureimagesync("Y");
                                                status = signatureInteractionVO.save();//image sync successfully
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        };
                        new AsyncSendImage(imagePath, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Login",
                                header, data.toString()).execute();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads the attached image of the oldest interaction whose IS_IMAGE_SYNC is "N", under the
     * UploadWidgetImage task. It also waits for idserver from the user location callback.
     */
    public class SendInteractionImageToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                InteractionVOimageList = InteractionVO.find(InteractionVO.class, "IS_IMAGE_SYNC=? and idserver>? ORDER BY id ASC LIMIT 1 ", new String[]{"N", "0"});
                if (InteractionVOimageList != null && InteractionVOimageList.size() > 0) {
                    header = new HashMap<>();
                    header.put("task", "UploadWidgetImage");
                    data = new JSONObject();
                    final InteractionVO interactionimageVO = InteractionVOimageList.get(0);
                    String imagePath = interactionimageVO.getImageUrl();
                    serverId = String.valueOf(interactionimageVO.getIdserver());
                    if (!serverId.equals("0") && imagePath != null) {
                        data.put("server_id", serverId);
                        ParserCallbackInterface callback = new ParserCallbackInterface() {
                            public void run(Object result) {
                                if (result != null) {
                                    try {
                                        responseData = new JSONObject(result.toString());
                                        if (responseData.has("status")) {
                                            if ("200".equals(responseData.get("status"))) {
                                                interactionimageVO.setIsImageSync("Y");
                                                status = interactionimageVO.save();//image sync successfully
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        };
                        new AsyncSendImage(imagePath, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Login",
                                header, data.toString()).execute();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the oldest unsynced interaction that already has idserver, while a user is signed in.
     * On success it stores the visit_server_id from the reply.
     */
    public class SendInteractionToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                if (!"".equals(sharedPreference.getUserId())) {
                    InteractionVOdataList = InteractionVO.find(InteractionVO.class, "is_sync=? and idserver>? ORDER BY id ASC LIMIT 1 ", new String[]{"N", "0"});
                    if (InteractionVOdataList != null && InteractionVOdataList.size() > 0) {
                        header = new HashMap<>();
                        header.put("task", "SaveWidgetHistory");
                        data = new JSONObject();
                        jsonData = new JSONObject();
                        final InteractionVO interactionVOdata = InteractionVOdataList.get(0);
                        data.put("created_date", interactionVOdata.getCreatedDate());
                        data.put("contact_person", interactionVOdata.getContactPerson());
                        data.put("phone_no", interactionVOdata.getContactPersonPhone());
                        data.put("org_name", interactionVOdata.getOrganization());
                        data.put("notes", interactionVOdata.getNotes());
                        // location_id carries idserver, the server id copied from the user
                        // location this interaction belongs to.
                        data.put("location_id", interactionVOdata.getIdserver());
                        data.put("visit_server_id", String.valueOf(interactionVOdata.getVisit_server_id()));
                        data.put("status", interactionVOdata.getStatus());
                        data.put("location", "");
                        data.put("supervisor_comment", interactionVOdata.getComments());
                        data.put("active", interactionVOdata.getActive());
                        data.put("type", interactionVOdata.getType());
                        jsonData.put("data", data);
                        ParserCallbackInterface callback = new ParserCallbackInterface() {
                            public void run(Object result) {
                                if (result != null) {
                                    try {
                                        responseData = new JSONObject(result.toString());
                                        if (responseData.has("status")) {
                                            if ("200".equals(responseData.get("status"))) {
                                                interactionVOdata.setIsSync("Y");
                                                // Long.parseLong throws on a non-numeric
                                                // visit_server_id. The exception is swallowed before
                                                // save(), so the interaction stays unsynced in the
                                                // database.
                                                interactionVOdata.setVisit_server_id(Long.parseLong(responseData.getString("visit_server_id")));
                                                status = interactionVOdata.save();// interaction sync successfully
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        };
                        new AsyncRequest(context, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Login", header, jsonData, false, null, null).execute();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads the image of the oldest guard row whose IS_IMAGE_SYNC is "N". It waits until
     * sendGuardAttendanceToServer has stored a server id other than "0".
     */
    public class SendGuardImageToServer implements Runnable {
        @Override
        public void run() {
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                guardMasterVOList = GuardMasterVO.find(GuardMasterVO.class, "IS_IMAGE_SYNC=? ORDER BY id ASC LIMIT 1 ", new String[]{"N"});

                if (guardMasterVOList != null && guardMasterVOList.size() > 0) {
                    header = new HashMap<>();
                    header.put("task", "UploadGuardImage");
                    data = new JSONObject();
                    guardMasterVO = guardMasterVOList.get(0);
                    String imagePath = guardMasterVO.getImageUrl();
                    serverId = guardMasterVO.getServerId();
                    if (serverId != null && !serverId.equals("0") && imagePath != null) {
                        data.put("server_id", serverId);
                        final GuardMasterVO imageGuardMasterVO = guardMasterVO;
                        ParserCallbackInterface callback = new ParserCallbackInterface() {
                            public void run(Object result) {
                                if (result != null) {
                                    try {
                                        responseData = new JSONObject(result.toString());
                                        if (responseData.has("status")) {
                                            if ("200".equals(responseData.get("status"))) {
                                                imageGuardMasterVO.setIsImageSync("Y");
                                                status = imageGuardMasterVO.save();// image sync successfully
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        };
                        new AsyncSendImage(imagePath, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/guard",
                                header, data.toString()).execute();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports device status (GPS on or off, messaging token, battery level, location permission
     * and network state) for the signed-in user, at most once every 180 seconds.
     */
    public class SendGpsAndInternetStatusToServer implements Runnable {
        @Override
        public void run() {
            try {
                // diff is in whole seconds. For example, with the last send at second 1000, a tick
                // at 1100 gives 100 and is skipped, while one at 1190 gives 190 and sends.
                diff = (System.currentTimeMillis() / 1000) - time;
                // Sets the shared pool thread back to default priority, after the earlier
                // uploaders lowered it to background.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
                if (!"".equals(sharedPreference.getUserId()) && diff > 180) {
                    // time is updated before the request goes out. A failed send still waits the
                    // full 180 seconds before the next attempt.
                    time = System.currentTimeMillis() / 1000;
                    gpsStatus = isGpsAvailable();
                    if ("".equals(sharedPreference.getGcmregistrationid())) {
                        // The token is requested only while the stored id is empty. getgcmregid
                        // returns the cached gcm field, which is filled only by the completion
                        // listener, so it is null until that listener has run.
                        String token = getgcmregid();
                        sharedPreference.setGcmregistrationid(token);
                    }
                    header = new HashMap<>();
                    header.put("task", "UpdateMetaData");
                    data = new JSONObject();//Create the json object for set data.
                    jsonData = new JSONObject();
                    data.put("key", "gps");
                    // gps_value is sent as a JSON boolean, while location_permission and
                    // network_connected are sent as "Y"/"N" strings.
                    data.put("gps_value", gpsStatus);
                    data.put("gcm_id", sharedPreference.getGcmregistrationid());
                    data.put("server_id", sharedPreference.getUserId());
                    // Both status times are the current time in the class's date format, taken
                    // when the body is built.
                    data.put("battery_status_time", simpleDateFormat.format(Calendar.getInstance().getTime()));
                    data.put("battery_value", getBatteryLevel());
                    data.put("gps_status_time", simpleDateFormat.format(Calendar.getInstance().getTime()));
                    data.put("app_version", "1.0.91(91)");

                    if (CommonHelper.checkPermission(context, null, true)) {
                        data.put("location_permission", "Y");
                    } else {
                        data.put("location_permission", "N");
                    }

                    if (CommonHelper.isNetworkConnected(context)) {
                        data.put("network_connected", "Y");
                    } else {
                        data.put("network_connected", "N");
                    }

                    jsonData.put("data", data);
                    ParserCallbackInterface callback = new ParserCallbackInterface() {
                        public void run(Object result) {
                            if (result != null) {
                                try {
                                    responseData = new JSONObject(result.toString());
                                    if (responseData.has("status")) {
                                        if ("200".equals(responseData.get("status"))) {
                                            //data sync successfull
                                            header = null;
                                            data = null;
                                            jsonData = null;
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    };
                    new AsyncRequest(context, callback, "POST", "https://attendance.example/attendance/index.php/api/guardapi/Login", header, jsonData, false, null, null).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the LocationManager in a field and reports whether the GPS provider is enabled. Any
     * exception is reported as false.
     */
    public boolean isGpsAvailable() {
        try {
            manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Passing a null receiver reads the current sticky battery intent without registering
     * anything, so no unregister call is needed.
     */
    public float getBatteryLevel() {
        batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Fall back to 50% when the sticky battery intent or its extras are missing.
        level = batteryIntent != null ?
                batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
        scale = batteryIntent != null ?
                batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;
        // -1 is the default passed to getIntExtra and the value for a missing intent, so it means
        // the extra or intent was absent. In that case a fixed 50 is reported.
        if (level == -1 || scale == -1) {
            return 50.0f;
        }
        // Converts the level to a percentage of scale. For example, level 45 with scale 100 gives
        // 45.0, and level 90 with scale 200 also gives 45.0.
        return ((float) level / (float) scale) * 100.0f;
    }

    /**
     * Starts an asynchronous token request only while gcm is null, and returns gcm right away. The
     * listener stores the token only when the task succeeds, so a failed request leaves gcm null
     * and the next call asks again.
     */
    public String getgcmregid() {
        try {
            if (gcm == null) {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (task.isSuccessful()) {
                            gcm = task.getResult();
                        }
                    }
                });
            }
            return gcm;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * convert latlong into address.
     */
    public String convertLatLongIntoAdress(double lat, double lon) {
        // Reverse-geocodes on the calling pool thread. It returns the first address line of the
        // first result, or "" when there is no result or an exception is thrown. The result is
        // also stored in completeAddress.
        try {
            geocoder = new Geocoder(context);
            if (geocoder.getFromLocation(lat, lon, 1) != null) {
                List<Address> fromLocation = geocoder.getFromLocation(lat, lon, 1);
                completeAddress = (fromLocation != null && fromLocation.size() > 0) ? fromLocation.get(0).getAddressLine(0) : "";
            }
        } catch (Exception e) {
            completeAddress = "";
        }
        return completeAddress;
    }

}
