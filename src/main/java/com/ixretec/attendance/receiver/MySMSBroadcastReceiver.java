package com.ixretec.attendance.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.ixretec.attendance.utils.OtpReceivedInterface;

/**
 * Receives the SMS Retriever result and hands it to the screen waiting for an OTP: the whole
 * message text on success, a timeout call when no SMS came in time. Nothing is passed on while no
 * listener is set.
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {

    private static OtpReceivedInterface otpReceiveInterface;

    /**
     * Sets the screen that gets the next OTP; null stops delivery.
     */
    public static void setOnOtpListeners(OtpReceivedInterface otpReceiveInterface) {
        MySMSBroadcastReceiver.otpReceiveInterface = otpReceiveInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        OtpReceivedInterface listener = otpReceiveInterface;
        if (extras == null || listener == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (message != null) {
                    listener.onOtpReceived(message);
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                listener.onOtpTimeout();
                break;
            default:
                break;
        }
    }
}
