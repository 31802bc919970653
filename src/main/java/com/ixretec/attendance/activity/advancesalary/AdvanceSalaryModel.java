/*
 * Holds one string given at construction; nothing reads it back.
 */
package com.ixretec.attendance.activity.advancesalary;

public class AdvanceSalaryModel {

    private String onClick;

    public AdvanceSalaryModel(String onClick) {
        this.onClick = onClick;
    }

}
