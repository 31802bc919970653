/*
 * Checks the letters screen opened from the drawer: its rows show number, name and date, a letter
 * with no file gives a toast, and a letter with a file is downloaded and opened by a VIEW intent
 * for the same address. An employee with no letters sees the empty message in place of the list.
 */
package com.ixretec.attendance.activity.empletterghicard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ixretec.attendance.R;
import com.ixretec.attendance.activity.HomeActivity;
import com.ixretec.attendance.activity.SignedInScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class EmpLetterActivityTest extends SignedInScreenTest {

    private static final String LETTER = "https://hr-portal.example/letter_service/uploads/letters/appointment_1001.pdf";

    @Test
    public void lettersListedAndOneDownloadedAndOpened() {
        HomeActivity home = signIn("9876543210", "IX1001");
        drawer(home, R.id.nav_emp_letters);
        EmpLetterActivity screen = opened(home, EmpLetterActivity.class);
        // Rows read as serial number, letter name and date, joined with "|".
        assertEquals(Arrays.asList("1|Appointment Letter|2024-04-01", "2|Increment Letter|2025-04-01"),
                rows(screen.getWindow().getDecorView(), R.id.rec_emp_latter));

        row(screen, R.id.rec_emp_latter, R.id.tvLetterName, "Increment Letter").findViewById(R.id.imgDownload).performClick();
        // The increment letter has no file, so its download button gives only a toast.
        assertEquals("Your File Not Generated.", ShadowToast.getTextOfLatestToast());
        row(screen, R.id.rec_emp_latter, R.id.tvLetterName, "Appointment Letter").findViewById(R.id.imgDownload).performClick();
        // The download manager's request and the VIEW intent use the same letter address.
        assertEquals(LETTER, lastDownload());
        assertEquals(LETTER, started(screen, i -> Intent.ACTION_VIEW.equals(i.getAction())).getDataString());
    }

    @Test
    public void noLettersShowsItsMessage() {
        HomeActivity home = signIn("9876543211", "IX1002");
        drawer(home, R.id.nav_emp_letters);
        EmpLetterActivity screen = opened(home, EmpLetterActivity.class);
        // The empty answer shows the no-card text and hides the list's column titles.
        waitFor("the empty answer", () -> "No Available Letter".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_noCard).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_titles).getVisibility());
    }
}
