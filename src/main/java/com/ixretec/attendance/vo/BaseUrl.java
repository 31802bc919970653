/*
 * A SugarRecord, so each instance is stored as a row whose columns come from these three field
 * names. It has no Gson annotations, so any JSON keys must equal the field names.
 */
package com.ixretec.attendance.vo;

import com.orm.SugarRecord;

public class BaseUrl extends SugarRecord {
    String address;
    String baseurl;
    String pathsegment;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBaseurl() {
        return baseurl;
    }

    public void setBaseurl(String baseurl) {
        this.baseurl = baseurl;
    }

    public String getPathsegment() {
        return pathsegment;
    }

    public void setPathsegment(String pathsegment) {
        this.pathsegment = pathsegment;
    }
}
