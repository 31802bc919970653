/*
 * Accepts tracking calls, but both methods have empty bodies, so nothing is recorded or sent.
 */
package com.ixretec.attendance.utils;

import java.util.Map;

public class IxretecTracker {

    public void send(Map<String, String> params){
    }

    public void setScreenName(String name) {
    }
}
