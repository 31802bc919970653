package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Just the status of a reply; a numeric status is read as its text.
 */
public class ResponseVO {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
