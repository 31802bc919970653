package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getvaccinationstatus; data is the single vaccination record.
 */
public class VaccinationResponseVo {

    @SerializedName("data")
    private VaccinationVo data;

    public VaccinationVo getData() {
        return data;
    }
}
