/*
 * Gson fills this object from a response with three keys, "status", "msg" and "result". The nested
 * ResultData object holds the version and flag values. Every flag comes back as a string, so
 * callers compare text values rather than testing booleans. The fields are package-private, so
 * code in this package can read them without the getters.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

public class UserDetailResponseVo {
    /**
     * Status is kept as whatever string the server sends; nothing here turns it into success or
     * failure.
     */
    @SerializedName("status")
    String status;
    @SerializedName("msg")
    String msg;
    /**
     * Null when the response has no "result" object, so callers must check before reading the
     * version fields.
     */
    @SerializedName("result")
    ResultData result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultData getResult() {
        return result;
    }

    public void setResult(ResultData result) {
        this.result = result;
    }

    public class ResultData{
        String is_master_refresh_mandatory;
        String nxt_vrsn_chk_aftr;
        /**
         * The mandatory flags and "active" are strings, so they are read as text such as a "1" or
         * "true" value, not as booleans.
         */
        String is_mandatory;
        String app_version;
        String active;
        String validation_msg;

        public String getIs_master_refresh_mandatory() {
            return is_master_refresh_mandatory;
        }

        public void setIs_master_refresh_mandatory(String is_master_refresh_mandatory) {
            this.is_master_refresh_mandatory = is_master_refresh_mandatory;
        }

        public String getIs_mandatory() {
            return is_mandatory;
        }

        public void setIs_mandatory(String is_mandatory) {
            this.is_mandatory = is_mandatory;
        }

        public String getNxt_vrsn_chk_aftr() {
            return nxt_vrsn_chk_aftr;
        }

        public void setNxt_vrsn_chk_aftr(String nxt_vrsn_chk_aftr) {
            this.nxt_vrsn_chk_aftr = nxt_vrsn_chk_aftr;
        }

        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getValidation_msg() {
            return validation_msg;
        }

        public void setValidation_msg(String validation_msg) {
            this.validation_msg = validation_msg;
        }
    }

}
