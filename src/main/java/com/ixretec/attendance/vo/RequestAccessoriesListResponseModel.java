/*
 * Mirrors a JSON response that lists accessory requests: a status, a message and a list of
 * entries, with each field matched by Gson under its own name.
 */
package com.ixretec.attendance.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestAccessoriesListResponseModel implements Serializable {

    public String status;
    public String msg;
    public ArrayList<data> data;

    /**
     * This is a non-static inner class, so each entry keeps a hidden reference to its enclosing
     * model.
     */
    public class data implements Serializable {
        public String request_id;
        public String request_item;
        public String request_description;
        public String request_remark;
        public String confirmation_remark;
        public String proof_image;
        public String created_date;
        public String user_confirmation;
        public String status;
    }
}
