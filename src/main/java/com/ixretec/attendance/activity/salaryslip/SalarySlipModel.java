/*
 * Wraps one string; the view model creates one per click.
 */
package com.ixretec.attendance.activity.salaryslip;

public class SalarySlipModel {
    private String backClick;

    public SalarySlipModel(String backClick) {
        this.backClick = backClick;
    }


}
