/*
 * Wraps one string; SalarySlipListViewModel stringifies new instances as LiveData values.
 */
package com.ixretec.attendance.activity.salarysliplist;

public class SalarySlipListModel {

    private String backClick;

    public SalarySlipListModel( String backClick) {

        this.backClick = backClick;

    }
}
