/*
 * Covers changing the registered mobile number from the navigation drawer. open triggers the
 * drawer item and returns the dialog fragment's view. The tests type numbers, wait on OTPs created
 * by the stub server, and deliver the SMS through the receiver declared in the manifest. A
 * successful change is checked in preferences, in the stub's employee record, in the notice popup,
 * in the refresh broadcast and in the toolbar text. Refused numbers and a wrong OTP must leave
 * both stores on the old number.
 */
package com.ixretec.attendance.fragment;

import static com.ixretec.attendance.fragment.DashboardViewPagerFragmentTest.assertDrawnWide;
import static com.ixretec.attendance.fragment.DashboardViewPagerFragmentTest.popup;
import static com.ixretec.attendance.fragment.DashboardViewPagerFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.receiver.MySMSBroadcastReceiver;
import com.ixretec.attendance.utils.SharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/** Changing the registered mobile number from the drawer. */
public class MobileNoChangeDialogTest extends AppTestBase {

    /**
     * A ten-digit number that belongs to no employee in the stub data, so the server accepts it.
     */
    private static final String NEW_PHONE = "9811122233";

    @Test
    public void otpToNewNumberChangesIt() {
        HomeActivity home = signIn("9876543210", "IX1001");
        View dialog = open(home);
        assertDrawnWide(dialog, R.id.etEnterMobile, R.id.tvMobileLogin);
        type(dialog, R.id.etEnterMobile, NEW_PHONE);
        dialog.findViewById(R.id.tvMobileLogin).performClick();
        // Both must hold: the OTP is stored and the OTP part of the dialog is visible.
        waitFor("OTP to the new number", () -> StubServer.lastOtp(NEW_PHONE) != null
                && dialog.findViewById(R.id.rlOTPLogin).getVisibility() == View.VISIBLE);

        // The SMS with the OTP arrives through the SMS Retriever and is submitted at once.
        deliver(home, new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + StubServer.lastOtp(NEW_PHONE) + " is your OTP to change the mobile number"));

        SharedPreference prefs = new SharedPreference(home);
        waitFor("number changed", () -> NEW_PHONE.equals(prefs.getUserPhoneNo()));
        synchronized (StubServer.data()) {
            assertEquals(NEW_PHONE, StubServer.data().employee("1001").get("phone_number").getAsString());
            // The record must name the employee's own staff id as the one who made the change.
            assertEquals("1001", StubServer.data().employee("1001").get("mobile_updated_by").getAsString());
        }
        FaceRegisterStatusPopup changed = popup(home);
        assertEquals(home.getString(R.string.mobileno_changed), text(changed, R.id.tvAlertmsg));
        // The mobile-changed notice offers only Close: no camera and no Refresh.
        assertEquals(View.VISIBLE, changed.getView().findViewById(R.id.tvClose).getVisibility());
        assertEquals(View.GONE, changed.getView().findViewById(R.id.tvCamera).getVisibility());
        assertEquals(View.GONE, changed.getView().findViewById(R.id.llRefresh).getVisibility());
        // The refresh broadcast's action is the app name followed by user.refresh.
        String refresh = home.getString(R.string.app_name) + "user.refresh";
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> refresh.equals(i.getAction())));
        waitFor("change dialog closed", () -> home.getSupportFragmentManager().findFragmentByTag("MobileNoChangeDialog") == null);
        TextView toolbar = home.findViewById(R.id.userdetail);
        // The toolbar shows the number in parentheses at the end of the user detail.
        waitFor("toolbar shows the new number", () -> toolbar.getText().toString().endsWith("(" + NEW_PHONE + ")"));
    }

    @Test
    public void refusesSameShortTakenNumbersAndWrongOtp() {
        HomeActivity home = signIn("9876543210", "IX1001");
        View dialog = open(home);

        type(dialog, R.id.etEnterMobile, "9876543210");
        dialog.findViewById(R.id.tvMobileLogin).performClick();
        assertEquals(home.getString(R.string.same_mobile), ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.etEnterMobile, "981112");
        dialog.findViewById(R.id.tvMobileLogin).performClick();
        // A six-digit number is refused on the phone with the correctmobile message.
        assertEquals(home.getString(R.string.correctmobile), ShadowToast.getTextOfLatestToast());
        // Neither refused number may produce a request to the attendance server host.
        assertFalse(StubServer.data().requests.stream().anyMatch(r -> r.contains("attendance-server.example")));

        // Another employee's number: the server refuses it.
        type(dialog, R.id.etEnterMobile, "9876543211");
        dialog.findViewById(R.id.tvMobileLogin).performClick();
        // The server's refusal message is shown as it comes, and the OTP part stays hidden.
        waitFor("number taken", () -> "Mobile number 9876543211 is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, dialog.findViewById(R.id.rlOTPLogin).getVisibility());

        // A wrong OTP, typed once the SMS wait is over, leaves the number as it was.
        type(dialog, R.id.etEnterMobile, NEW_PHONE);
        dialog.findViewById(R.id.tvMobileLogin).performClick();
        waitFor("OTP sent", () -> StubServer.lastOtp(NEW_PHONE) != null);
        // Advances the main looper 61 seconds so the SMS wait runs out without real time passing;
        // the OTP field is then expected to be enabled for typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(dialog.findViewById(R.id.etEnterOTP).isEnabled());
        type(dialog, R.id.etEnterOTP, StubServer.lastOtp(NEW_PHONE).equals("000000") ? "111111" : "000000");
        dialog.findViewById(R.id.tvOTPLogin).performClick();
        // In the change dialog the wrong-OTP message carries an error: prefix, unlike at login.
        waitFor("wrong OTP message", () -> "error:Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9876543210", new SharedPreference(home).getUserPhoneNo());
        synchronized (StubServer.data()) {
            assertEquals("9876543210", StubServer.data().employee("1001").get("phone_number").getAsString());
        }
    }

    /**
     * Hands the intent to the receiver the manifest registers for it, as Android does (Robolectric's own
     * delivery needs a library this build leaves out).
     */
    private static void deliver(HomeActivity home, Intent intent) {
        // Limiting the intent to this package means only this app's receivers are found, and
        // exactly one must match.
        List<ResolveInfo> receivers = home.getPackageManager().queryBroadcastReceivers(intent.setPackage(home.getPackageName()), 0);
        assertEquals(1, receivers.size());
        assertEquals(MySMSBroadcastReceiver.class.getName(), receivers.get(0).activityInfo.name);
        // A new receiver instance is called directly with the activity as context, as the platform
        // would do once the intent matched.
        new MySMSBroadcastReceiver().onReceive(home, intent);
    }

    /** Opens "change mobile number" from the drawer; returns the dialog's view. */
    private static View open(HomeActivity home) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // Runs the menu item's action as a tap on it would.
        drawer.getMenu().performIdentifierAction(R.id.nav_change_mobile, 0);
        // The fragment is added before its view exists, so the wait needs both before the view is
        // returned.
        waitFor("change dialog", () -> home.getSupportFragmentManager().findFragmentByTag("MobileNoChangeDialog") != null
                && home.getSupportFragmentManager().findFragmentByTag("MobileNoChangeDialog").getView() != null);
        return home.getSupportFragmentManager().findFragmentByTag("MobileNoChangeDialog").getView();
    }
}
