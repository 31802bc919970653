/*
 * Stores one notification's source, id, time, message, title and image value in the Sugar ORM
 * table named by @Table, adding these fields to what PacificVO holds. Each accessor reads or
 * writes one String field unchanged.
 */
package com.ixretec.attendance.vo;

import android.content.Context;

import com.orm.dsl.Table;

import java.io.Serializable;

@Table(name = "NotificationDetail")
public class NotificationDetailVO extends PacificVO implements Serializable {
    private String sourcefrom;
    private String notificationID;
    private String time;
    private String message;
    private String title;
    private String notificationimage;

    /**
     * Leaves every field null and skips the PacificVO(Context) constructor path, because only the
     * implicit no-argument super call runs.
     */
    public NotificationDetailVO() {

    }

    public NotificationDetailVO(Context context) {
        super(context);

    }

    public void setnotificationID(String notificationID) {
        this.notificationID = notificationID;
    }

    public String getsourcefrom() {
        return sourcefrom;
    }

    public void setsourcefrom(String sourcefrom) {
        this.sourcefrom = sourcefrom;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getmessage() {
        return message;
    }

    public void setmessage(String message) {
        this.message = message;
    }


    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }
    /**
     * This is the only getter for notificationID, so callers must use the exact name
     * genotificationID.
     */
    public String genotificationID() {
        return notificationID;
    }

    public String getNotificationimage() {
        return notificationimage;
    }

    public void setNotificationimage(String notificationimage) {
        this.notificationimage = notificationimage;
    }

}
