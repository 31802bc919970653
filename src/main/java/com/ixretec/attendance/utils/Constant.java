package com.ixretec.attendance.utils;

import okhttp3.MediaType;

/**
 * App-wide constants: request keys, status values compared with server replies, texts shown for
 * them and shared-preference keys.
 */
public class Constant {

    /**
     * Body type of the JSON POSTs sent by AsyncRequest.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Path of the last camera capture; ManualCheckInActivity uses the file there and then clears
     * it.
     */
    public static String path = "";

    // Accessories request keys
    public static final String KEY_REQ_ID = "request_id";
    public static final String KEY_REQ_ITEM_ID = "request_item";
    public static final String KEY_REQ_DESCRIPTION = "request_description";
    public static final String KEY_REQ_REMARK = "request_remark";
    public static final String KEY_REQ_CONF = "user_confirmation";
    public static final String KEY_REQ_CONF_REMARK = "confirmation_remark";

    // Campaign request keys
    public static final String KEY_CAMPAIGN_ID = "campaign_id";
    public static final String KEY_USER_ACTION = "user_action";
    public static final String KEY_REMARK2 = "remark";
    public static final String CAMPAIGNS_LIST_TYPE = "list_type";
    public static final String CAMPAIGNS_LIST_TYPE_ALL = "all";

    /**
     * Request status of a delivered accessory; only these rows ask the user to confirm receipt.
     */
    public static final String ACCESSORIES_STATUS_DLV = "3";

    /**
     * Reply status of a successful request.
     */
    public static final String SUCCESS_200 = "200";

    // Texts shown for an outcome or a confirmation state
    public static final String SUCCESS = "Success";
    public static final String ALERT = "Alert";
    public static final String NOT_RECEIVED = "Not Received";
    public static final String STATUS_PENDING2 = "Pending";

    /**
     * Seconds after which a tour stops counting time (3 hr).
     */
    public static final long TOUR_TIME_LIMIT = 3 * 60 * 60;

    // Shared-preference keys
    public static final String LAST_DATE_TIME_OF_CAMPAIGN_API = "last_date_time_of_campaign_api";
    public static final String CALL_CAMPAIGN_API_AFTER_MINUTES = "call_campaign_api_after_minutes";
    public static final String LAST_LOGIN_TIME = "last_login_time";
}
