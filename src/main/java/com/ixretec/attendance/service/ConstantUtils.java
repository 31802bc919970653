package com.ixretec.attendance.service;

/**
 * Interface fields are implicitly public static final. Every interval here is in milliseconds,
 * e.g. 1000 * 60 * 30 = 1,800,000.
 */
public interface ConstantUtils {

    /**
     * Time interval between 2 location update
     */
    long DEFAULT_TIME_INTERVAL = 1000 * 60 * 30;// 30 Min

    /**
     * Time interval to receive the location once foreground time interval reached
     */
    long FOREGROUND_TIME_INTERVAL = 1000 * 60;// 1 Min

    /**
     * Time interval between 2 location update to show in CheckIn Screen
     */
    long CHECKIN_SCREEN_TIME_INTERVAL = 1000 * 15;// 15 sec

    /**
     * Number of location update to fire request
     */
    int NUMBER_OF_LOCATION_UPDATE = 1;

    /**
     * Value to maintain google api connection request code
     */
    int GOOGLE_API_CONNECTION_FAILED_REQUEST = 102;

    /**
     * Identifier to return it to activity once services is finished
     */
    String CONNECT_RESULT_KEY = "connection_result";

    /**
     * Action when service broadcast the location information
     */
    String ACTION_LOCATION_UPDATE = "location_update";

    /**
     * Action when onDemandLocation requests comes
     */
    String ACTION_LOCATION_ON_DEMAND = "ondemandlocation";

    /**
     * Extra location object from broadcast
     */
    String EXTRA_LOCATION = "extra_location";


    /**
     * This key is distinct from EXTRA_LOCATION, and the two cannot be used interchangeably.
     */
    String LOCATION_EXTRA = "location_extra";

    String EXTRA_INFO_DATA = "extraInfoCallBack";
    /**
     * Fetch priority
     */
    String LOCATION_PRIORITY = "location_priority";

    /**
     * Fetch location interval
     */
    String FETCH_LOCATION_INTERVAL = "fetch_location_interval";

    /**
     * Receive location interval
     */
    String RECEIVE_LOCATION_INTERVAL = "receive_location_interval";

    /**
     * Each foreground service needs its own notification id, or one notification replaces another.
     */
    int FOREGROUND_SERVICE_ID = 1001;

    int FOREGROUND_MASTER_SYNC_SERVICE_ID = 1002;

    int FOREGROUND_SAVE_LOCATION_SERVICE_ID = 1003;

    String CLASS_NAME = "class_name";

    /**
     * Wake lock tag
     */
    String WAKE_LOCK_TAG = "location_wake_lock";
}
