/*
 * Callback contract for either an OTP arriving or its wait timing out.
 */
package com.ixretec.attendance.utils;

public interface OtpReceivedInterface {
    public void onOtpReceived(String otp);

    public void onOtpTimeout();
}
