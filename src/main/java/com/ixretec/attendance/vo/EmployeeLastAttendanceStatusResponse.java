package com.ixretec.attendance.vo;

/**
 * Reply of VerifyOtpAndGetLastAttendance. Only its status and msg are read, straight from the
 * JSON, so nothing is bound here.
 */
public class EmployeeLastAttendanceStatusResponse {
}
