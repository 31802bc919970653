package com.ixretec.attendance.vo;

/**
 * An executive_data entry of the login reply; it is not read, so nothing is bound.
 */
public class StaffMasterVO {
}
