/*
 * Tests the field-work uploaders of SyncTimerTask against the stub server. Each test builds rows
 * with reflection helpers and runs one inner uploader. synced then waits for the row's flag to
 * read Y and returns the server id that was stored locally. The server row with that id is
 * checked, and the matching image uploader runs afterwards; assertStoredImage compares the
 * uploaded bytes with the local file. Tour points and visits need their parent's server id first,
 * so the order in which uploaders run matters.
 */
package com.ixretec.attendance.serversync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixretec.attendance.AppTestBase;
import com.ixretec.attendance.utils.SharedPreference;
import com.ixretec.attendance.vo.Challanvo;
import com.ixretec.attendance.vo.ExpenseMasterVO;
import com.ixretec.attendance.vo.Feed;
import com.ixretec.attendance.vo.GuardMasterVO;
import com.ixretec.attendance.vo.InteractionVO;
import com.ixretec.attendance.vo.LeaveMasterVO;
import com.ixretec.attendance.vo.Location;
import com.ixretec.attendance.vo.Question;
import com.ixretec.attendance.vo.TourDetailVO;
import com.ixretec.attendance.vo.TourMasterVO;
import com.ixretec.attendance.vo.UserLocationVO;
import com.orm.SugarRecord;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.Supplier;

import stubserver.StubServer;

/**
 * The field-work uploaders of SyncTimerTask. The screens that fill these tables are missing, so each test stores
 * the rows as those screens would (Sugar records, unsynced) and runs the uploaders SyncTimerTask offers, parent first.
 */
public class SyncTimerTaskTest extends AppTestBase {
    private Context app;
    private SyncTimerTask sync;

    @Before
    public void signedInUser() {
        app = RuntimeEnvironment.getApplication();
        // pending's userId and the asserted staff_id of 1001 match this profile.
        signedInAs(app, "1001");
        // A fresh task for each test; the inner uploaders are built from this instance with
        // sync.new.
        sync = new SyncTimerTask(app);
    }

    @Test
    public void guardIsSavedAndItsImageSentUnderTheServerId() throws Exception {
        File photo = file("guard.jpg", 1);
        // pending sets each named field on the record or on its superclasses, then saves it.
        GuardMasterVO guard = pending(new GuardMasterVO(), "date", "2024-01-05", "locationname", "Gate 1", "status", "101", // the location id lives in status
                "guardname", "Suresh", "imageUrl", photo.getPath(), "isImageSync", "N");

        sync.new sendGuardAttendanceToServer().run();
        // Both suppliers read the record from the database again on every call, so the wait sees
        // what the uploader wrote and not the stale in-memory object.
        String id = synced(() -> SugarRecord.findById(GuardMasterVO.class, guard.getId()).getIsSync(),
                () -> SugarRecord.findById(GuardMasterVO.class, guard.getId()).getServerId());
        JsonObject row = row("guards", id);
        assertEquals("Suresh", s(row, "guard_name"));
        assertEquals("Gate 1", s(row, "location_name"));
        assertEquals("101", s(row, "location_id"));

        // The image sender runs only after the record has its server id, and the image is then
        // looked for under that id's row.
        sync.new SendGuardImageToServer().run();
        waitFor("guard image synced", () -> "Y".equals(SugarRecord.findById(GuardMasterVO.class, guard.getId()).getIsImageSync()));
        assertStoredImage(row("guards", id), photo);
    }

    @Test
    public void expenseIsSavedWithServerDateAndItsBillSent() throws Exception {
        File bill = file("bill.jpg", 2);
        // The local date 05-Jan-2024 arrives on the server as 2024-01-05 00:00:00, as asserted
        // below.
        ExpenseMasterVO expense = pending(new ExpenseMasterVO(), "date", "05-Jan-2024", "expenseType", "Travel", "amount", "250",
                "notes", "Auto to site", "status", "1", "imageUrl", bill.getPath(), "isImageSync", "N");

        sync.new sendExpenseToServer().run();
        String id = synced(() -> SugarRecord.findById(ExpenseMasterVO.class, expense.getId()).getIsSync(),
                () -> SugarRecord.findById(ExpenseMasterVO.class, expense.getId()).getServerId());
        JsonObject row = row("expenses", id);
        assertEquals("2024-01-05 00:00:00", s(row, "date"));
        assertEquals("250", s(row, "amount"));

        sync.new SendExpenseImageToServer().run();
        // Completion is judged here by the server row gaining an images array, not by a local
        // flag.
        waitFor("bill image synced", () -> row("expenses", id).has("images"));
        assertStoredImage(row("expenses", id), bill);
    }

    @Test
    public void challanIsSavedThenItsImageUnderTheChallanId() throws Exception {
        File scan = file("challan.jpg", 3);
        // Built with stored and not pending, so none of pending's defaults apply; the sync flags
        // are set under their own names and the server id comes back in challanid.
        Challanvo challan = stored(new Challanvo(), "locationid", "101", "Inspectionid", "C7", "Inspection_name", "Tower B",
                "challandate", "2024-01-05 11:00:00", "imagename", "challan.jpg", "imagepath", scan.getPath(), "issync", "N",
                "isimagesync", "N");

        sync.new sendChallanToServer().run();
        String id = synced(() -> SugarRecord.findById(Challanvo.class, challan.getId()).getIssync(),
                () -> SugarRecord.findById(Challanvo.class, challan.getId()).getChallanid());
        JsonObject row = row("challans", id);
        assertEquals("Tower B", s(row, "client_location_name"));
        assertEquals("1001", s(row, "staff_id"));
        // Staff id and company match the profile stored by signedInAs and are not fields of the
        // challan.
        assertEquals("Ixretec", s(row, "company"));

        sync.new SendChallanImageToServer().run();
        waitFor("challan image synced", () -> "Y".equals(SugarRecord.findById(Challanvo.class, challan.getId()).getIsimagesync()));
        assertStoredImage(row("challans", id), scan);
    }

    @Test
    public void feedbackGoesWithItsRatingsThenTheSignature() throws Exception {
        File signature = file("sign.png", 4);
        // Feedback is kept on a Location row, and its Feed rows share its inspection id C9.
        Location visit = stored(new Location(), "Inspectionid", "C9", "Inspection_name", "Mall", "locationid", "101",
                "locationname", "Ixretec HQ", "feedbackdate", "2024-01-05", "remarks", "Good", "feedbacksignature", signature.getPath(),
                "feedbacksignaturename", "sign.png", "isfeedbacksync", "N", "isfeedbackimagesync", "N");
        stored(new Feed(), "inspectionid", "C9", "questionname", "Cleanliness", "serviceprovided", "Housekeeping", "rating", "4");
        // This Feed has no rating; the second detail asserted below shows that it arrives as "0".
        stored(new Feed(), "inspectionid", "C9", "questionname", "Punctuality", "serviceprovided", "Security");

        sync.new sendFeedBackToServer().run();
        String id = synced(() -> SugarRecord.findById(Location.class, visit.getId()).getIsfeedbacksync(),
                () -> SugarRecord.findById(Location.class, visit.getId()).getFeedbackid());
        JsonObject row = row("feedbacks", id);
        JsonArray details = row.getAsJsonArray("details");
        assertEquals(2, details.size());
        assertEquals("4", s(details.get(0).getAsJsonObject(), "rating"));
        assertEquals("0", s(details.get(1).getAsJsonObject(), "rating"));
        assertEquals("Mall", s(row.getAsJsonObject("feedback"), "client_location_name"));

        sync.new SendFeedImageToServer().run();
        waitFor("signature synced", () -> "Y".equals(SugarRecord.findById(Location.class, visit.getId()).getIsfeedbackimagesync()));
        assertStoredImage(row("feedbacks", id), signature);
    }

    @Test
    public void finishedInspectionGoesWithItsQuestionsThenAllPhotos() throws Exception {
        File q1 = file("q1.jpg", 5), p1 = file("p1.jpg", 6);
        Location audit = stored(new Location(), "Inspectionid", "C3", "Inspection_name", "Plant", "locationid", "101",
                "locationname", "Ixretec HQ", "date", "2024-01-05 09:00:00", "finishaudit", "Y", "issync", "N", "isimagesync", "N",
                "serverid", "0", "inpectorphotopath1", p1.getPath(), "inpectorphoto1", "p1.jpg");
        // The question refers to the audit through locationLocalDbId, which holds the audit's
        // local Sugar id as a string.
        stored(new Question(), "locationLocalDbId", String.valueOf(audit.getId()), "locationid", "101", "name", "Fire exits clear?",
                "isopen", "Yes", "question_id", "11", "photo", "1", "photopath", q1.getPath(), "photoname", "q1.jpg");

        sync.new SendInspectionCategory().run();
        String id = synced(() -> SugarRecord.findById(Location.class, audit.getId()).getIsSync(),
                () -> SugarRecord.findById(Location.class, audit.getId()).getServerid());
        JsonObject row = row("inspections", id);
        assertEquals("Fire exits clear?", s(row.getAsJsonArray("details").get(0).getAsJsonObject(), "question"));
        assertEquals("Plant", s(row.getAsJsonObject("inspection"), "client_location_name"));

        sync.new SendInspectionImageToServer().run();
        waitFor("inspection photos synced", () -> "Y".equals(SugarRecord.findById(Location.class, audit.getId()).getIsimagesync()));
        // The question photo and the inspector photo are both expected among the images of the one
        // inspection row.
        assertStoredImage(row("inspections", id), q1);
        assertStoredImage(row("inspections", id), p1);
    }

    @Test
    public void tourPointsWaitForTheTourThenGoUnderItsServerId() throws Exception {
        File photo = file("tour.jpg", 7);
        TourMasterVO tour = pending(new TourMasterVO(), "contactPerson", "Anil", "organization", "Acme", "startTime", "05-Jan-2024 09:30",
                "tourDate", "2024-01-05", "totalDistance", "12.5", "imageUrl", photo.getPath(), "isImageSync", "N");
        TourDetailVO point = pending(new TourDetailVO(), "tourID", String.valueOf(tour.getId()), "time", "2024-01-05 09:35:00",
                "lattitude", "28.46", "longitude", "77.03");

        // Before the tour has a server id the detail sender sends nothing, and the check on
        // SaveTourDetails below confirms this.
        sync.new SendTourDetailToServer().run(); // the tour has no server id yet
        sync.new SendTourMasterToServer().run();
        String tourId = synced(() -> SugarRecord.findById(TourMasterVO.class, tour.getId()).getIsSync(),
                () -> SugarRecord.findById(TourMasterVO.class, tour.getId()).getServerId());
        // The local start time 05-Jan-2024 09:30 arrives as 2024-01-05 09:30:00.
        assertEquals("2024-01-05 09:30:00", s(row("tours", tourId), "start_time"));
        assertFalse(StubServer.data().requests.toString().contains("SaveTourDetails"));

        sync.new SendTourDetailToServer().run();
        String pointId = synced(() -> SugarRecord.findById(TourDetailVO.class, point.getId()).getIsSync(),
                () -> SugarRecord.findById(TourDetailVO.class, point.getId()).getServerId());
        assertEquals(tourId, s(row("tour_details", pointId), "tour_id"));
        // After sending, the local point's tourID holds the tour's server id in place of its local
        // id.
        assertEquals(tourId, SugarRecord.findById(TourDetailVO.class, point.getId()).getTourID());

        sync.new SendImageToServer().run();
        waitFor("tour image synced", () -> "Y".equals(SugarRecord.findById(TourMasterVO.class, tour.getId()).getIsImageSync()));
        assertStoredImage(row("tours", tourId), photo);
    }

    @Test
    public void leaveIsSavedWithServerDates() {
        LeaveMasterVO leave = pending(new LeaveMasterVO(), "startDate", "08-Jan-2024", "endDate", "09-Jan-2024", "noOfDays", "2",
                "reason", "Family function", "status", "1");

        sync.new SendLeaveToServer().run();
        String id = synced(() -> SugarRecord.findById(LeaveMasterVO.class, leave.getId()).getIsSync(),
                () -> SugarRecord.findById(LeaveMasterVO.class, leave.getId()).getServerId());
        JsonObject row = row("leaves", id);
        assertEquals("2024-01-08 00:00:00", s(row, "start_date"));
        assertEquals("Family function", s(row, "reason"));
    }

    @Test
    public void staffLocationPassesItsIdToVisitsWhichThenGoWithTheirImages() throws Exception {
        File signature = file("visit-sign.png", 8), photo = file("visit.jpg", 9);
        UserLocationVO fix = pending(new UserLocationVO(), "latitude", "28.4595", "longitude", "77.0266", "accuracy", "10.0",
                "address", "Sector 44", "time", "05-Jan-2024 10:15", "site", "101", "distance", "0.4");
        // beatid holds the staff location's local id; once that location is sent, the visit's
        // idserver is expected to carry the server id, which the wait below checks.
        InteractionVO visit = pending(new InteractionVO(), "beatid", fix.getId(), "contactPerson", "Meena", "organization", "Acme",
                "type", "visit", "status", "1", "signatureimageUrl", signature.getPath(), "issignatureimagesync", "N",
                "imageUrl", photo.getPath(), "isImageSync", "N");

        sync.new SendUserLocationToServer().run();
        String id = synced(() -> SugarRecord.findById(UserLocationVO.class, fix.getId()).getIsSync(),
                () -> SugarRecord.findById(UserLocationVO.class, fix.getId()).getServerId());
        assertEquals("2024-01-05 10:15:00", s(row("staff_locations", id), "time"));
        waitFor("visit linked", () -> SugarRecord.findById(InteractionVO.class, visit.getId()).getIdserver() == Long.parseLong(id));

        sync.new SendInteractionToServer().run();
        waitFor("visit synced", () -> "Y".equals(SugarRecord.findById(InteractionVO.class, visit.getId()).getIsSync()));
        // The visit is looked up in widget_history by the visit server id that the uploader stored
        // locally.
        JsonObject history = row("widget_history", String.valueOf(SugarRecord.findById(InteractionVO.class, visit.getId()).getVisit_server_id()));
        assertEquals(id, s(history, "location_id"));
        assertEquals("Meena", s(history, "contact_person"));

        sync.new SendSignatureImageToServer().run();
        waitFor("signature synced", () -> "Y".equals(SugarRecord.findById(InteractionVO.class, visit.getId()).getIssignatureimagesync()));
        sync.new SendInteractionImageToServer().run();
        waitFor("visit photo synced", () -> "Y".equals(SugarRecord.findById(InteractionVO.class, visit.getId()).getIsImageSync()));
        // The visit's signature and photo are both expected among the images of the staff location
        // row.
        assertStoredImage(row("staff_locations", id), signature);
        assertStoredImage(row("staff_locations", id), photo);
    }

    @Test
    public void deviceStateIsSentForTheUser() {
        sync.new SendGpsAndInternetStatusToServer().run();
        waitFor("metadata stored", () -> !StubServer.data().rows("metadata").isEmpty());
        JsonObject row = StubServer.data().rows("metadata").get(0);
        assertEquals("1001", s(row, "server_id"));
        assertEquals("true", s(row, "gps_value"));
        // Battery 80 and network Y come from the device state of the test setup; the values are
        // compared as strings through s.
        assertEquals("80", s(row, "battery_value"));
        assertEquals("Y", s(row, "network_connected"));
    }

    /** The profile the OTP login stores, for a staff id of the seed (the OTP screens are LoginFragmentTest's). */
    public static void signedInAs(Context context, String staffId) {
        // The staff id is used as the user id, after "E" and after "IX"; the other fields are
        // fixed profile values.
        new SharedPreference(context).setUserData("E" + staffId, staffId, "Ravi Kumar", "", "9876543210", "Ixretec", "Gurugram",
                "9810000100", "Gurugram", "Haryana", "28.4595", "77.0266", "200", "101", "IX" + staffId, "Ixretec HQ Gurugram", "",
                "09:00:00", "18:00:00", "1", "token");
    }

    // ---- records as the missing screens store them ---------------------------------------------------------------

    /** A new uploadable record of the signed-in user (unsynced, server id "0"), with the given fields, saved. */
    public static <T extends SugarRecord> T pending(T record, Object... fieldsAndValues) {
        set(record, "isSync", "N");
        set(record, "serverId", "0");
        set(record, "userId", "1001");
        set(record, "createdBy", "1001");
        set(record, "createdDate", "2024-01-05 08:00:00");
        set(record, "active", "Y");
        // The caller's fields are set after these defaults, so any of them can override a default.
        return stored(record, fieldsAndValues);
    }

    static <T extends SugarRecord> T stored(T record, Object... fieldsAndValues) {
        // Arguments come as name and value pairs: an odd count throws
        // ArrayIndexOutOfBoundsException, and a name that is not a String throws
        // ClassCastException.
        for (int i = 0; i < fieldsAndValues.length; i += 2) set(record, (String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        record.save();
        return record;
    }

    private static void set(Object record, String name, Object value) {
        // Walks up the class chain so that fields declared on a superclass can be set too; the
        // first class that declares the name wins.
        for (Class<?> c = record.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(record, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when no class in the chain declares the name, so a misspelt field fails the
        // test.
        throw new AssertionError("no field " + name + " in " + record.getClass());
    }

    private File file(String name, int seed) throws Exception {
        File f = new File(app.getFilesDir(), name);
        // The seed byte gives each file different content, so a match in assertStoredImage proves
        // it is this file's upload.
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) seed, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        return f;
    }

    /** Waits until the record is marked synced and returns the server id it stored. */
    private static String synced(Supplier<String> isSync, Supplier<String> serverId) {
        waitFor("record synced", () -> "Y".equals(isSync.get()));
        assertNotNull(serverId.get());
        // Read again after the wait, so the id returned is the one written together with the Y
        // flag.
        return serverId.get();
    }

    private static JsonObject row(String table, String id) {
        synchronized (StubServer.data()) {
            JsonObject row = StubServer.data().find(table, "id", id);
            assertNotNull("server " + table + " has no row " + id, row);
            // The deep copy gives the caller a snapshot that later server writes cannot change
            // while it asserts.
            return row.deepCopy();
        }
    }

    private static void assertStoredImage(JsonObject row, File sent) throws Exception {
        for (com.google.gson.JsonElement url : row.getAsJsonArray("images")) {
            String key = url.getAsString().replace("https://", "");
            // Keys end with an underscore and the file name, so the first suffix match is the one
            // compared byte for byte.
            if (key.endsWith("_" + sent.getName())) {
                assertArrayEquals(Files.readAllBytes(sent.toPath()), StubServer.data().files.get(key));
                return;
            }
        }
        throw new AssertionError(sent.getName() + " not among " + row.get("images"));
    }

    private static String s(JsonObject o, String key) {
        // A missing key and a JSON null both read as the empty string, so assertions compare plain
        // strings.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
