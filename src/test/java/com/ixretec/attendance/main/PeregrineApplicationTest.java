/*
 * Runs under Robolectric without AppTestBase and checks three things about the application the
 * manifest starts. It is a PeregrineApplication that returns itself from getContext. It has Sugar
 * ORM set up, so a saved ShiftTiming reads back and attendance.db exists. Its file logger writes a
 * tag--->message line.
 */
package com.ixretec.attendance.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.ixretec.attendance.utils.IxretecLogger;
import com.ixretec.attendance.vo.ShiftTiming;
import com.orm.SugarContext;
import com.orm.SugarRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The application starts from the app's own manifest and sets up Sugar ORM and the file logger. */
@RunWith(RobolectricTestRunner.class)
public class PeregrineApplicationTest {

    @Test
    public void startsFromManifestWithSugarAndLogger() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PeregrineApplication);
        // assertSame requires the very same object, not merely another PeregrineApplication.
        assertSame(app, PeregrineApplication.getContext());
        assertNotNull(SugarContext.getSugarContext());
        ShiftTiming shift = new ShiftTiming();
        shift.setShift_name("Morning");
        shift.save();
        assertEquals("Morning", SugarRecord.listAll(ShiftTiming.class).get(0).getShift_name());
        assertTrue(app.getDatabasePath("attendance.db").exists());

        IxretecLogger.d("boot", "logger ready");
        File log = new File(IxretecLogger.getLogFilePath());
        // The log line may be written after d() returns, so the file is polled every 50 ms for up
        // to 5 seconds before the final assertion.
        long until = System.currentTimeMillis() + 5000;
        while ((!log.exists() || !Files.readString(log.toPath()).contains("logger ready")) && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }
        // The expected line format is the tag, then --->, then the message.
        assertTrue(Files.readString(log.toPath()).contains("boot--->logger ready"));
    }
}
