/*
 * Wraps one string, supplied at construction, in a private field.
 */
package com.ixretec.attendance.activity.empletterghicard;

public class EmpEsiModel {

    private String onClick;

    public EmpEsiModel(String onClick) {
        this.onClick=onClick;

    }
}
