package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of RequestOtp: the employee's guard id and whether the OTP must be checked ("1").
 */
public class GetOtpResponseVo {

    @SerializedName("guard_id")
    private String guard_id;
    @SerializedName("is_otp_required")
    private String isOtpRequired;

    public String getGuard_id() {
        return guard_id;
    }

    public String getIsOtpRequired() {
        return isOtpRequired;
    }
}
