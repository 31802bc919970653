package com.ixretec.attendance.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonSyntaxException;
import com.ixretec.attendance.vo.CommonJsonVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parser the login and master sync (J1, J29) put the S2/S3 reply through. */
@RunWith(RobolectricTestRunner.class)
public class AbstractSKVJsonParserTest {
    private static final String LOGIN_REPLY = "{\"status\":%s,\"msg\":\"Login successful\",\"access_token\":\"t-1\","
            + "\"login_data\":[{\"emp_code\":\"E1001\",\"staff_id\":\"1001\",\"code\":\"IX1001\",\"guardname\":\"Ravi Kumar\","
            + "\"supervisor_id\":1001,\"ignore_geofence_in_attendance\":0,\"upload_server\":\"15\",\"sos\":\"9810000100\"}],"
            + "\"roaster\":[{\"date\":\"2024-01-05\",\"shift_start_time\":\"09:00:00\",\"shift_end_time\":\"18:00:00\",\"site_id\":\"101\"}],"
            + "\"shift_timing\":[{\"shift_id\":\"1\",\"geofence_id\":\"101\",\"Shift_name\":\"General\",\"Shift_GraceInTime\":\"01:00:00\"}],"
            + "\"geofence_data\":[{\"geofence_id\":\"101\",\"geofence_name\":\"Ixretec HQ Gurugram\",\"radius\":\"200\","
            + "\"is_facerecog_manadatory\":\"0\"},{\"geofence_id\":\"102\",\"geofence_name\":\"Cyber Park Gate 2\",\"radius\":\"150\"}],"
            + "\"reference\":[{\"reference_id\":\"2\",\"ref_key\":\"tour_save\",\"value\":\"5\",\"category\":\"tour\"}],"
            + "\"executive_data\":[]}";

    @Test
    public void loginReplyFillsTheRecordsItCarries() {
        CommonJsonVO reply = AbstractSKVJsonParser.parseServerResponse(String.format(LOGIN_REPLY, "\"200\""), CommonJsonVO.class);
        assertEquals("200", reply.getStatus());
        assertEquals("t-1", reply.getAccessToken());
        assertEquals("1001", reply.getData()[0].getStaffId());
        assertEquals("IX1001", reply.getData()[0].getCode());
        assertEquals(1001, reply.getData()[0].getSupervisorId());
        assertEquals("9810000100", reply.getData()[0].getSos_phone_number());
        assertEquals(2, reply.getGeofenceData().length);
        assertEquals("150", reply.getGeofenceData()[1].getRadius());
        assertEquals("General", reply.getShiftTiming()[0].getShift_name());
        assertEquals("101", reply.getRoaster()[0].getSite_id());
        assertEquals("tour_save", reply.getReferenceMasterVOs()[0].getRefKey());
        // A numeric status reads as the same text.
        assertEquals("200", AbstractSKVJsonParser.parseServerResponse(String.format(LOGIN_REPLY, "200"), CommonJsonVO.class).getStatus());
    }

    @Test
    public void badRepliesThrowAndNoReplyGivesNull() {
        assertThrows(JsonSyntaxException.class, () -> AbstractSKVJsonParser.parseServerResponse("<html>502 Bad Gateway</html>", CommonJsonVO.class));
        assertThrows(JsonSyntaxException.class, () -> AbstractSKVJsonParser.parseServerResponse("{\"status\":\"200\",\"login_data\":{\"staff_id\":\"1\"}}", CommonJsonVO.class));
        assertThrows(JsonSyntaxException.class, () -> AbstractSKVJsonParser.parseServerResponse("{\"status\":\"200\",\"login_data\":[{\"supervisor_id\":\"abc\"}]}", CommonJsonVO.class));
        assertNull(AbstractSKVJsonParser.parseServerResponse("", CommonJsonVO.class));
        assertNull(AbstractSKVJsonParser.parseServerResponse(null, CommonJsonVO.class));
    }
}
