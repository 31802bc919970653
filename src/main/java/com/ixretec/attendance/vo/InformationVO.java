/*
 * Stores one row of the Information table through Sugar ORM: up to three name/data pairs, the
 * geofence id they belong to and a sort value. Nothing here carries a JSON key annotation, so each
 * column name comes from the field name alone.
 */
package com.ixretec.attendance.vo;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

@Table(name = "Information")
public class InformationVO extends SugarRecord {

    /**
     * Each colN_name pairs with the colN_data of the same number. The two are set separately, so
     * nothing keeps a pair complete.
     */
    private String col1_name;

    private String col1_data;

    private String col2_name;

    private String col2_data;

    private String col3_name;

    private String col3_data;

    private String geofenceId;

    /**
     * A primitive int, so a row saved without calling setSort stores 0 rather than null.
     */
    private int sort;

    public String getCol1_name() {
        return col1_name;
    }

    public void setCol1_name(String col1_name) {
        this.col1_name = col1_name;
    }

    public String getCol1_data() {
        return col1_data;
    }

    public void setCol1_data(String col1_data) {
        this.col1_data = col1_data;
    }

    public String getCol2_name() {
        return col2_name;
    }

    public void setCol2_name(String col2_name) {
        this.col2_name = col2_name;
    }

    public String getCol2_data() {
        return col2_data;
    }

    public void setCol2_data(String col2_data) {
        this.col2_data = col2_data;
    }

    public String getCol3_name() {
        return col3_name;
    }

    public void setCol3_name(String col3_name) {
        this.col3_name = col3_name;
    }

    public String getCol3_data() {
        return col3_data;
    }

    public void setCol3_data(String col3_data) {
        this.col3_data = col3_data;
    }

    public String getGeofenceId() {
        return geofenceId;
    }

    public void setGeofenceId(String geofenceId) {
        this.geofenceId = geofenceId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
