package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of Permanentjourneyplanget; data is null when the key is missing.
 */
public class PJPListResponse {

    @SerializedName("data")
    private PJPDataVO[] data;

    public PJPDataVO[] getData() {
        return data;
    }
}
