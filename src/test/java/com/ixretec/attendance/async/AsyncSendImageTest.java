package com.ixretec.attendance.async;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.serversync.SyncTimerTask;
import com.ixretec.attendance.serversync.SyncTimerTaskTest;
import com.ixretec.attendance.utils.DataUtil;
import com.ixretec.attendance.vo.AttendanceHistoryVO;
import com.orm.SugarRecord;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The multipart body AsyncSendImage posts, as the server stores it: an offline punch with the face bytes the camera
 * returned, sent by SyncTimerTask's attendance uploader.
 */
public class AsyncSendImageTest extends AppTestBase {

    @Test
    public void punchGoesAsDataPartWithTheFaceAsImagePart() {
        Context app = RuntimeEnvironment.getApplication();
        SyncTimerTaskTest.signedInAs(app, "1001");
        byte[] face = {(byte) 0xFF, (byte) 0xD8, 42, 7, (byte) 0x80, 0, (byte) 0xFF, (byte) 0xD9};
        DataUtil.saveDataforServer(app, SITE_LAT, SITE_LNG, "Sector 44, Gurugram", "PUNCH-IN", "101",
                "/data/images/face_1001.jpg", face, "", "", "1");
        AttendanceHistoryVO punch = SugarRecord.first(AttendanceHistoryVO.class);

        new SyncTimerTask(app).new SendAttendanceToServer().run();
        waitFor("punch synced", () -> "Y".equals(SugarRecord.findById(AttendanceHistoryVO.class, punch.getId()).getIsSync()));

        JsonObject row;
        synchronized (StubServer.data()) {
            row = StubServer.data().find("attendance", "in_time", punch.getInTime());
        }
        assertNotNull("no punch stored at " + punch.getInTime(), row);
        // The data part: the punch's fields.
        assertEquals("1001", row.get("userid").getAsString());
        assertEquals("101", row.get("geofence_id").getAsString());
        assertEquals("1", row.get("shift_id").getAsString());
        assertEquals("Sector 44, Gurugram", row.get("inaddress").getAsString());
        assertEquals("offline", row.get("requestmode").getAsString());
        // The image part: the face bytes under the name of the face path.
        String face_path = row.get("face_path").getAsString().replace("https://", "");
        assertTrue(face_path, face_path.endsWith("_face_1001.jpg"));
        assertArrayEquals(face, StubServer.data().files.get(face_path));
    }
}
