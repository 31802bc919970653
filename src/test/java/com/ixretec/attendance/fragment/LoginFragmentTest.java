/*
 * Covers sign-in through mobile number, employee code and OTP against the stub server. After a
 * successful login it checks what the app stored: the preferences, the Sugar tables (user, roster,
 * shifts, references, help) and the local attendance row. The local counts are compared with the
 * stub's own rows where the data comes from there. Failed attempts must leave the user on the
 * login screen with nothing stored and no attendance request sent. Help entries written into
 * Firebase for one test are removed after every test.
 */
package com.ixretec.attendance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ixretec.attendance.serversync.UploadDataServerServiceTest.deliver;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.database.FirebaseDatabase;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.controller.JsonController;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.vo.AttendanceLocalVO;
import com.ixretec.attendance.vo.CioMasterVO;
import com.ixretec.attendance.vo.CommonJsonVO;
import com.ixretec.attendance.vo.Help;
import com.ixretec.attendance.vo.ReferenceMasterVO;
import com.ixretec.attendance.vo.RoasterVO;
import com.ixretec.attendance.vo.ShiftTiming;
import com.ixretec.attendance.vo.UserMasterVO;
import com.orm.SugarRecord;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Sign-in by mobile number, employee code and OTP. */
public class LoginFragmentTest extends AppTestBase {

    @After
    public void clearHelpNode() {
        FirebaseDatabase.getInstance().getReference().child("help").setValue(null);
    }

    @Test
    public void signsInWithOtpAndOpensDashboard() {
        Map<String, Map<String, String>> help = new LinkedHashMap<>();
        // Two help entries, matched below by the two Help rows the login must store.
        help.put("a", Map.of("title", "Punch in", "text", "Tap Enter at your site"));
        help.put("b", Map.of("title", "SOS", "text", "Tap the red button"));
        FirebaseDatabase.getInstance().getReference().child("help").setValue(help);

        HomeActivity home = signIn("9876543210", "IX1001");

        assertTrue(shown(home) instanceof DashboardViewPagerFragment);
        SharedPreference prefs = new SharedPreference(home);
        assertEquals("1001", prefs.getUserId());
        assertEquals("Ravi Kumar", prefs.getUserName());
        assertEquals("9876543210", prefs.getUserPhoneNo());
        assertEquals("Ixretec", prefs.getUserCompanyName());
        assertEquals("IX1001", prefs.getEmpcode());
        assertEquals("9810000100", prefs.getSOSPHONENUMBER());
        assertEquals("Ixretec HQ Gurugram", prefs.getSiteName());
        assertEquals("1", prefs.getFaceRegisterStatus());
        // Only the prefix is fixed, the part built from the user id; the rest of the token varies.
        assertTrue(prefs.getAccesToken().startsWith("token-1001-"));
        assertTrue(prefs.getLastLoginTime() > 0);
        assertEquals("1.0.91", prefs.getLoginVersionOfApp());
        // The latest attendance (yesterday, closed) from the attendance reply.
        assertEquals("PUNCH-OUT", prefs.getAttendance());
        assertFalse(prefs.getLastPunchOutTime().isEmpty());
        assertEquals("101", prefs.getGeoID());

        List<UserMasterVO> users = SugarRecord.listAll(UserMasterVO.class);
        assertEquals(1, users.size());
        assertEquals("1001", users.get(0).getStaffId());
        // The ids of the two sites whose shift rows are expected to be stored locally.
        List<String> sites = List.of("101", "102");
        // The local roster count must equal the stub's roster rows for this staff id.
        assertEquals(StubServer.data().rows("roster").stream().filter(r -> "1001".equals(r.get("staff_id").getAsString())).count(),
                SugarRecord.count(RoasterVO.class));
        assertEquals(StubServer.data().rows("shifts").stream().filter(s -> sites.contains(s.get("geofence_id").getAsString())).count(),
                SugarRecord.count(ShiftTiming.class));
        assertEquals(2, SugarRecord.count(CioMasterVO.class));
        assertEquals(StubServer.data().rows("references").size(), SugarRecord.count(ReferenceMasterVO.class));
        // The latest attendance from the login reply is stored as one local row with source
        // LOGIN-IN.
        assertEquals(1, SugarRecord.count(AttendanceLocalVO.class, "source = ?", new String[]{"LOGIN-IN"}));
        assertEquals(2, SugarRecord.count(Help.class));
    }

    @Test
    public void refusesShortNumberUnknownCodeAndWrongOtp() {
        HomeActivity home = launchHome().get();
        // Continue leads from the opening screen to the login form, whose fields exist only once
        // it is shown.
        home.findViewById(R.id.btnContinue).performClick();
        waitFor("login screen", () -> home.findViewById(R.id.etEnterMobile) != null);

        // Nine digits: refused on the phone, nothing is sent.
        type(home.getWindow().getDecorView(), R.id.etEnterMobile, "987654321");
        type(home.getWindow().getDecorView(), R.id.etEnterEmpCode, "IX1001");
        home.findViewById(R.id.tvMobileLogin).performClick();
        assertEquals(home.getString(R.string.enter_valid_mobile_number), ShadowToast.getTextOfLatestToast());
        // The short number is refused before any OTP request reaches the server.
        assertFalse(StubServer.data().requests.stream().anyMatch(r -> r.endsWith("Sendotp")));

        // A code the server does not know.
        type(home.getWindow().getDecorView(), R.id.etEnterMobile, "9876543210");
        type(home.getWindow().getDecorView(), R.id.etEnterEmpCode, "IX9999");
        home.findViewById(R.id.tvMobileLogin).performClick();
        String unknown = home.getString(R.string.Invalid_employe_Code_Please_check_the_Employee_Code);
        waitFor("unknown code message", () -> unknown.equals(ShadowToast.getTextOfLatestToast()));

        // A known code with another employee's number.
        type(home.getWindow().getDecorView(), R.id.etEnterEmpCode, "IX1002");
        home.findViewById(R.id.tvMobileLogin).performClick();
        String mismatch = home.getString(R.string.Invalid_mobileno_for_empcode1) + "IX1002" + home.getString(R.string.Invalid_mobileno_for_empcode2);
        waitFor("number not of this code", () -> mismatch.equals(ShadowToast.getTextOfLatestToast()));
        // No OTP was created for the unknown code or the mismatched pair.
        assertTrue(StubServer.data().otps.isEmpty());

        // The right pair, then a wrong OTP.
        type(home.getWindow().getDecorView(), R.id.etEnterEmpCode, "IX1001");
        home.findViewById(R.id.tvMobileLogin).performClick();
        waitFor("OTP sent", () -> StubServer.lastOtp("9876543210") != null);
        String manually = home.getString(R.string.enter_otp_manually);
        // Typing waits until the SMS wait is over, so the manual OTP field is the one in use.
        waitFor("end of the SMS wait", () -> manually.equals(ShadowToast.getTextOfLatestToast()));
        // Picks a six-digit code that is sure to differ from the real one: 111111 if the server
        // chose 000000, otherwise 000000.
        String wrong = StubServer.lastOtp("9876543210").equals("000000") ? "111111" : "000000";
        type(home.getWindow().getDecorView(), R.id.etEnterOTP, wrong);
        home.findViewById(R.id.tvOTPLogin).performClick();
        waitFor("wrong OTP message", () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(shown(home) instanceof LoginFragment);
        // A last login time of 0 means no sign-in was recorded.
        assertEquals(0, new SharedPreference(home).getLastLoginTime());
        assertEquals(0, SugarRecord.count(UserMasterVO.class));
        assertEquals(0, SugarRecord.count(AttendanceLocalVO.class));
        // The attendance download belongs to a finished login, so its absence shows that the wrong
        // OTP stopped the flow.
        assertFalse(StubServer.data().requests.stream().anyMatch(r -> r.contains("attendance_version2")));
    }

    @Test
    public void aWrongOtpFromTheSmsLeavesTheOtpButtonWorking() throws Exception {
        HomeActivity home = askForOtp("9876543210", "IX1001");
        String right = StubServer.lastOtp("9876543210"), wrong = right.equals("000000") ? "111111" : "000000";
        TextView countdown = home.findViewById(R.id.tvOtpMessage);
        // A countdown of the form 00:ss shows that the SMS wait is running when the SMS arrives.
        waitFor("the SMS wait", () -> countdown.getText().toString().matches("00:\\d\\d"));
        // The SMS brings a wrong OTP during the wait, and it is submitted at once.
        deliver(home, new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + wrong + " is your OTP"));
        waitFor("wrong OTP message", () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));

        // The right OTP typed by hand must still reach the dashboard after the failed automatic
        // attempt.
        type(home.getWindow().getDecorView(), R.id.etEnterOTP, right);
        home.findViewById(R.id.tvOTPLogin).performClick();
        waitFor("dashboard", () -> home.findViewById(R.id.view_pager) != null);
    }

    @Test
    public void aLoginReplyWithoutTheEmployeesDataIsAFailure() {
        // A reply that reports success but carries an empty login_data array must be turned into
        // status 440.
        CommonJsonVO reply = new JsonController(RuntimeEnvironment.getApplication())
                .handleLoginResponse("{\"status\":\"200\",\"msg\":\"Login successful\",\"login_data\":[]}");
        assertEquals("440", reply.getStatus());
    }
}
