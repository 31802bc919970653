package com.ixretec.attendance.fragment;

import static org.junit.Assert.assertEquals;

import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.utils.SharedPreference;

import org.junit.Test;

public class LoginFragmentTest extends AppTestBase {

    @Test
    public void signsInWithOtpAndOpensDashboard() {
        HomeActivity home = signIn("9876543210", "IX1001");
        SharedPreference prefs = new SharedPreference(home);
        assertEquals("1001", prefs.getUserId());
    }
}
