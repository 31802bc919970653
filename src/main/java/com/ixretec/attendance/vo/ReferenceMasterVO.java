package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

import java.io.Serializable;

/**
 * One reference (settings) entry from the login and attendance replies. ref_key is the lookup
 * name (column REF_KEY, "ref_key=?"), value its setting, and category groups entries ("category=?"), e.g. the
 * items of "employee_accessories".
 */
public class ReferenceMasterVO extends SugarRecord implements Serializable {

    /**
     * The server's own id for the entry; the local row id is SugarRecord's id.
     */
    @SerializedName("reference_id")
    private String referenceId;
    @SerializedName("ref_key")
    private String refKey;
    @SerializedName("value")
    private String value;
    @SerializedName("category")
    private String category;

    public String getReferenceId() {
        return referenceId;
    }

    public String getRefKey() {
        return refKey;
    }

    public String getValue() {
        return value;
    }
}
