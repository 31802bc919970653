/*
 * Drives the vaccination screen end to end against the stub server: it signs in, opens the screen
 * from the home tile, fills or reads its fields, saves, and then checks the rows and files the
 * server stored. The first test reads back an employee whose first dose is already on record, adds
 * the second dose and opens its certificate. The second test starts with no record and checks the
 * order of validation messages before saving both certificates. Dates, files and dialogs go
 * through private helpers, and each test reads stub data under the store's lock.
 */
package com.ixretec.attendance.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.ixretec.attendance.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

import stubserver.StubServer;

public class VaccinationActivityTest extends SignedInScreenTest {

    /**
     * Key prefix under which the stub server keeps uploaded certificates. The employee number and
     * the file name are appended, so the file first.pdf for employee 1002 is stored under this
     * prefix plus "1002/first.pdf".
     */
    private static final String CERTIFICATES = "attendance.facility.example/staff_attendance/upload/vaccination/";

    @Test
    public void recordShownLockedSecondDoseSavedReadBackAndCertificateOpened() throws Exception {
        HomeActivity home = signIn("9876543210", "IX1001");
        home.findViewById(R.id.vaccinestatus).performClick();
        VaccinationActivity screen = opened(home, VaccinationActivity.class);
        // The record arrives asynchronously, so the test polls until the first certificate's name
        // appears before it reads any other field.
        waitFor("the server's record", () -> text(screen, R.id.attachmentname).equals("dose1_1001.pdf"));
        assertEquals("Gurugram", text(screen, R.id.tvcity));
        // Data the server already holds comes back read-only: the city, the first completion date
        // and the completed box are all disabled.
        assertFalse(screen.findViewById(R.id.tvcity).isEnabled());
        assertFalse(screen.findViewById(R.id.tvfrstcompletionddate).isEnabled());
        assertTrue(checkBox(screen, R.id.rdcompleted).isChecked());
        assertFalse(checkBox(screen, R.id.rdcompleted).isEnabled());
        String secondScheduled = text(screen, R.id.tv2ndscheduleddate);
        // The stored schedule is ten days ahead, and the field shows it as day-month-year text
        // that dayOf parses back for the comparison.
        assertEquals(LocalDate.now().plusDays(10), dayOf(secondScheduled));
        assertFalse(screen.findViewById(R.id.tv2ndscheduleddate).isEnabled());

        // The second dose is taken: its date, city and certificate.
        checkBox(screen, R.id.rdcompleted2nddose).performClick();
        // The scheduled day is reused as the completion day so that the stored date can be
        // predicted.
        pickDate(screen, R.id.tv2ndcompletionddate, dayOf(secondScheduled));
        type(screen.getWindow().getDecorView(), R.id.tv2nddosecity, "Delhi");
        screen.findViewById(R.id.tv2nddoseattachment).performClick();
        pickFile(screen, "dose2.pdf", "%PDF second dose");
        assertEquals("dose2.pdf", text(screen, R.id.tv2nddoseattachment));
        screen.findViewById(R.id.tvSave).performClick();
        // The screen finishes only after the save succeeds, so finishing is the signal that the
        // server has the data.
        waitFor("saved", screen::isFinishing);
        JsonObject stored = vaccination("1001");
        // The server stores statuses as codes. After this save the second dose reads "3", while
        // the second test, which starts from no record, gets "2".
        assertEquals("3", s(stored, "2nd_dose_status"));
        assertEquals(dayOf(secondScheduled).toString(), s(stored, "2nd_dose_completed_on"));
        assertEquals("Delhi", s(stored, "2nd_dose_conducted_in_city"));
        assertEquals("1", s(stored, "vaccination_registration_status"));

        home.findViewById(R.id.vaccinestatus).performClick();
        VaccinationActivity again = opened(home, VaccinationActivity.class);
        // Reopening the screen from home fetches the row again, which proves the values were
        // persisted rather than kept in memory.
        waitFor("the record read back", () -> text(again, R.id.attachmentname2nddose).equals("dose2.pdf"));
        assertEquals("Delhi", text(again, R.id.tv2nddosecity));
        assertFalse(again.findViewById(R.id.tv2ndcompletionddate).isEnabled());
        assertFalse(checkBox(again, R.id.rdcompleted2nddose).isEnabled());

        // The certificate's name opens it: downloaded to Downloads, then shown by a PDF viewer.
        again.findViewById(R.id.attachmentname2nddose).performClick();
        // Tapping the saved name starts a VIEW intent, and the bytes written to the Download
        // folder must equal the bytes uploaded.
        Intent view = started(again, i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/pdf", view.getType());
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/dose2.pdf");
        assertArrayEquals("%PDF second dose".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void newStatusNeedsItsDatesAndCityThenSavesBothCertificates() throws Exception {
        HomeActivity home = signIn("9876543211", "IX1002");
        home.findViewById(R.id.vaccinestatus).performClick();
        VaccinationActivity screen = opened(home, VaccinationActivity.class);
        // With no stored row the server's answer shows this toast, and the test waits for it
        // before touching the form.
        waitFor("no record yet", () -> "No data found".equals(ShadowToast.getTextOfLatestToast()));
        // The empty certificate name opens nothing.
        screen.findViewById(R.id.attachmentname).performClick();

        // Second-dose fields wait for the first dose.
        screen.findViewById(R.id.tv2nddoseattachment).performClick();
        // Second-dose inputs are refused with this toast while the first dose is unfilled.
        assertEquals("you need to fill 1st dose data first", ShadowToast.getTextOfLatestToast());
        // A checked option needs its date, a completed dose its city.
        checkBox(screen, R.id.rdregistered).performClick();
        checkBox(screen, R.id.rdcompleted).performClick();
        screen.findViewById(R.id.tvSave).performClick();
        assertEquals("Please enter first dose completion date", ShadowToast.getTextOfLatestToast());
        // Both dates lie in the past and forty and five days back from today, so they stay valid
        // whenever the test runs.
        LocalDate first = LocalDate.now().minusDays(40), second = LocalDate.now().minusDays(5);
        pickDate(screen, R.id.tvfrstcompletionddate, first);
        screen.findViewById(R.id.tvSave).performClick();
        assertEquals("Please enter city in which first dose taken", ShadowToast.getTextOfLatestToast());
        type(screen.getWindow().getDecorView(), R.id.tvcity, "Gurugram");
        screen.findViewById(R.id.tvattachment).performClick();
        pickFile(screen, "first.pdf", "%PDF one");
        checkBox(screen, R.id.rdcompleted2nddose).performClick();
        pickDate(screen, R.id.tv2ndcompletionddate, second);
        type(screen.getWindow().getDecorView(), R.id.tv2nddosecity, "Pune");
        screen.findViewById(R.id.tv2nddoseattachment).performClick();
        pickFile(screen, "second.pdf", "%PDF two");
        screen.findViewById(R.id.tvSave).performClick();
        waitFor("saved", screen::isFinishing);

        JsonObject stored = vaccination("1002");
        // The stored statuses are codes: registration is "1" and each completed dose is "2".
        assertEquals("1", s(stored, "vaccination_registration_status"));
        assertEquals("2", s(stored, "1st_dose_status"));
        assertEquals(first.toString(), s(stored, "1st_dose_completed_on"));
        assertEquals("2", s(stored, "2nd_dose_status"));
        assertEquals("Pune", s(stored, "2nd_dose_conducted_in_city"));
        // The stub data is read under its own lock, as everywhere in these tests, so the file map
        // is not read while the server is writing it.
        synchronized (StubServer.data()) {
            assertArrayEquals("%PDF one".getBytes(StandardCharsets.UTF_8), StubServer.data().files.get(CERTIFICATES + "1002/first.pdf"));
            assertArrayEquals("%PDF two".getBytes(StandardCharsets.UTF_8), StubServer.data().files.get(CERTIFICATES + "1002/second.pdf"));
        }
    }

    /**
     * A typed findViewById, so the checked and enabled states can be read without a cast at each
     * call site.
     */
    private static CheckBox checkBox(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Parses the screen's day-month-year text: split on "-", the third part is the year, the
     * second the month and the first the day. Text that does not have three numeric parts throws.
     */
    private static LocalDate dayOf(String ddMMyyyy) {
        String[] p = ddMMyyyy.split("-");
        return LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0]));
    }

    /** Opens a date field's picker and sets a day. */
    private static void pickDate(Activity screen, int field, LocalDate day) {
        // The click on the field is what opens the DatePickerDialog, and the newest dialog is
        // taken to be that picker.
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero and LocalDate months at one, so March, which is 3, is
        // passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's date callback run before the field's text is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(day, dayOf(text(screen, field)));
    }

    /** Answers the file chooser the screen opened with a document of the phone. */
    private static void pickFile(Activity screen, String name, String content) throws Exception {
        // The screen must already have started an ACTION_GET_CONTENT intent, so the field has to
        // be clicked before this helper is called.
        Intent chooser = started(screen, i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        // The document is written under the screen's files directory in an images folder and
        // turned into a content URI through the app's provider authority, the form in which a real
        // chooser hands a file back.
        File file = new File(screen.getFilesDir(), "images/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        Uri uri = FileProvider.getUriForFile(screen, "com.ixretec.attendance.myprovider", file);
        // The RESULT_OK result is sent against the chooser intent the screen started, so its
        // result handler receives the URI.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * Returns a copy of the employee's vaccination row, taken under the store's lock, so that
     * later server writes cannot change what the assertions read. A missing row throws instead of
     * returning null.
     */
    private static JsonObject vaccination(String userId) {
        synchronized (StubServer.data()) {
            return StubServer.data().find("vaccinations", "user_id", userId).deepCopy();
        }
    }

    /**
     * Gives "" for a key that is absent or holds JSON null, and the text form otherwise, so
     * numbers and strings compare alike.
     */
    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
