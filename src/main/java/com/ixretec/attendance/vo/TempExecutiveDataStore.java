/*
 * Keeps customers, journey plans and site groups as arrays in one instance held by a static field,
 * which getInstance creates on first use. Everything lives only in memory and is never written to
 * storage here, and reset empties all three lists at once.
 */
package com.ixretec.attendance.vo;

import com.google.gson.annotations.SerializedName;

public class TempExecutiveDataStore {
    private static  TempExecutiveDataStore myInstance;

    @SerializedName("customer_list")
    private CioMasterVO[] customerList;

    @SerializedName("permanent_journey_plan")
    private PJPDataVO[] pjpList;

    @SerializedName("site_group")
    private GroupDataVO[] groupList;

    private TempExecutiveDataStore(){

    }

    /**
     * The first call creates the instance and later calls return that same object, so data set
     * through one caller is visible to all the others.
     */
    public static TempExecutiveDataStore getInstance(){
        if(myInstance == null){
            myInstance = new TempExecutiveDataStore();
        }
        return myInstance;
    }

    /**
     * Returns the stored array itself, not a copy, and null until set or after reset.
     */
    public CioMasterVO[] getCustomerList() {
        return customerList;
    }

    public void setCustomerList(CioMasterVO[] customerList) {
        this.customerList = customerList;
    }

    public PJPDataVO[] getPjpList() {
        return pjpList;
    }

    public void setPjpList(PJPDataVO[] pjpList) {
        this.pjpList = pjpList;
    }

    public GroupDataVO[] getGroupList() {
        return groupList;
    }

    public void setGroupList(GroupDataVO[] groupList) {
        this.groupList = groupList;
    }

    /**
     * After this, all three getters return null, so callers must check for null before iterating.
     */
    public void reset(){
        setCustomerList(null);
        setGroupList(null);
        setPjpList(null);
    }
}
