/*
 * Gson binds the search reply into a list of GuardData by the JSON keys named in @SerializedName.
 * A missing key leaves its field null, so guard_data is null when the reply has no guard_data.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of SearchGuardByPhoneOrCodeOrName: the employees found, in guard_data.
 */
public class SearchEmployeeResponse {

    @SerializedName("guard_data")
    private List<GuardData> guard_data;

    public List<GuardData> getGuard_data() {
        return guard_data;
    }

    /**
     * One employee found. is_otp_required "1" means the OTP must be verified before marking.
     */
    public static class GuardData {

        @SerializedName("name")
        private String name;
        @SerializedName("code")
        private String code;
        @SerializedName("phone_number")
        private String phone_number;
        @SerializedName("guard_id")
        private String guard_id;
        /**
         * The field name differs from the JSON key, so only the annotation ties it to
         * is_otp_required.
         */
        @SerializedName("is_otp_required")
        private String isOtpRequired;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getGuard_id() {
            return guard_id;
        }

        public String getIsOtpRequired() {
            return isOtpRequired;
        }

        /**
         * The one setter, so the OTP flag can be changed after Gson has bound the reply, while the
         * other fields keep what the server sent.
         */
        public void setIsOtpRequired(String isOtpRequired) {
            this.isOtpRequired = isOtpRequired;
        }
    }
}
