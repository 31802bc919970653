// Stand-in for the app's backend: the endpoint handlers, grouped by area; every reply is computed from the request and the store.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import static stubserver.Store.s;
import static stubserver.StubServer.route;

final class Api {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String A = "attendance.example", GUARD = A + "/attendance/index.php/api/guardapi/";
    /** login_data keys of the OTP check's reply that are not stored per employee but taken from the employee's main site. */
    private static final String[] INTERNAL = {"sites", "is_otp_required", "face_image"};

    private Api() {}

    static Store db() { return StubServer.data(); }

    static void register() {
        // login / account
        route("POST", A + "/app_attendance/index.php/api/guardapi/Login", "Sendotp", Api::loginOtp);
        route("POST", A + "/app_attendance/index.php/api/guardapi/Login", "masterdata_version3", Api::loginVerify);
        route("GET", GUARD + "Login", "masterdata_version3", Api::masterSync);
        route("POST", "attendance-server.example/attendance_app/index.php/api/guardapi/Login", "Sendotp", Api::mobileChangeOtp);
        route("POST", "attendance-server.example/attendance_app/index.php/api/common/Common", "mobileupdate", Api::mobileUpdate);
        // attendance
        for (String prefix : new String[]{"app_attendance", "app", "attendance"})
            route("GET", A + "/" + prefix + "/index.php/api/guardapi/Attendance", "attendance_version2", Api::history);
        route("GET", A + "/app_attendance/index.php/api/guardapi/Attendance", "attendancelog", Api::checkInLog);
        route("POST", GUARD + "Attendance", "SaveAttendance", Api::saveAttendance);
        String other = A + "/attendance_app/index.php/api/guardapi/Attendance";
        route("GET", other, "SearchGuardByPhoneOrCodeOrName", Api::searchGuard);
        route("POST", other, "RequestOtp", Api::requestGuardOtp);
        route("POST", other, "VerifyOtpAndGetLastAttendance", Api::verifyGuardOtp);
        route("GET", other, "check_attendance_possible", Api::attendancePossible);
        route("GET", other, "attendance_version3", Api::history);
        route("POST", other, "UploadFace", Api::uploadFace);
        route("POST", "api.example/attendance/index.php/api/Attendance", "marking_wo", Api::markWeeklyOff);
        route("POST", "api.example/attendance/index.php/api/Attendance", "Weekly_Off_List", Api::weeklyOffList);
        // employee services
        String vac = "attendance.facility.example/staff_attendance/index.php/api/guardapi/Vaccination";
        route("GET", vac, "getvaccinationstatus", Api::vaccinationStatus);
        route("POST", vac, "savevaccinationstatus", Api::saveVaccination);
        String acc = A + "/attendance_app/index.php/api/employee_accessories_request";
        route("GET", acc, "Get_accessories_list", Api::accessoriesList);
        route("POST", acc, "Submit_accessories_request_data", Api::submitAccessories);
        route("POST", acc, "Accessories_reciving_confirmation_data", Api::confirmAccessories);
        route("GET", "portal.example/app/index.php/api/campaign", "get_campaign_list", Api::campaigns);
        route("POST", "portal.example/app/index.php/api/campaign", "Gift_reciving_confirmation_data", Api::confirmGift);
        route("GET", A + "/app/index.php/api/salaryslip/ApiController/get", "salaryListlog", Api::salarySlips);
        route("POST", "payroll.example/attendance/index.php/api/salaryslip/ApiController/post", "salaryListlog", Api::salarySlip);
        route("POST", "hr-portal.example/letter_service/api/employee_letter", "salaryListlog", Api::letters);
        route("POST", "hr-portal.example/letter_service/api/get_esi_and_ghi_card", "salaryListlog", Api::cards);
        route("POST", "api.attendance.example/letter/api/notification_list", "notificationlog", Api::notifications);
        route("POST", "mobility.attendance.example/letter/api/getTermsAndCondition", "salaryListlog", Api::terms);
        route("POST", "mobility.attendance.example/letter/api/getTransactionHistory", "salaryListlog", Api::withdrawals);
        // offline field-data uploads
        save("guard", "SaveGuard", "guards", "server_id");
        image("guard", "UploadGuardImage", "guards", "server_id");
        save("Expense", "SaveExpense", "expenses", "server_id");
        image("Expense", "UploadExpenseImage", "expenses", "server_id");
        save("challan", "SaveChallan", "challans", "challan_id");
        image("challan", "UploadChallanImage", "challans", "challan_id");
        save("Feedback", "SaveFeedback", "feedbacks", "feedback_id");
        image("Feedback", "UploadFeedbackImage", "feedbacks", "feedback_id");
        save("Inspection", "SaveInspection", "inspections", "inspection_id");
        image("Inspection", "UploadInspectionImage", "inspections", "inspection_id");
        save("Tour", "SaveTourMaster", "tours", "server_id");
        save("Tour", "SaveTourDetails", "tour_details", "server_id");
        image("Tour", "UploadImage", "tours", "server_id");
        save("Leave", "SaveLeave", "leaves", "server_id");
        save("Login", "SaveStaffLocation", "staff_locations", "server_id");
        save("Login", "SaveWidgetHistory", "widget_history", "visit_server_id");
        image("Login", "UploadSignatureImage", "staff_locations", "server_id");
        image("Login", "UploadWidgetImage", "staff_locations", "server_id");
        route("POST", GUARD + "Login", "UpdateMetaData", Api::metadata);
        // master chain
        route("GET", GUARD + "Inspection", "Getcategory", Api::categories);
        route("GET", GUARD + "Customer_balance", "GetBalance", r -> userRows(r, "balances", "user_id", "data"));
        route("GET", GUARD + "login", "getuser", Api::directory);
        route("GET", GUARD + "Permanent_journey_plan", "Permanentjourneyplanget", r -> userRows(r, "pjp", "user_id", "data"));
        route("GET", GUARD + "Group", "Getgroup", r -> userRows(r, "groups", "userid", "data"));
        // the advance-salary partner's page (an outside service)
        route("GET", "mobility.attendance.example/", "", Api::partnerPage);
    }

    // ---- reply helpers ------------------------------------------------------------------------------------------

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "200");
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "404");
        o.addProperty("msg", msg);
        return o;
    }

    /** Replies of the status_code style. */
    static JsonObject coded(int code, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", code);
        o.addProperty("status", status);
        o.addProperty("message", status);
        return o;
    }

    static JsonArray arr(Collection<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** Attendance rows as replies carry them: the store's own row id stays here (the app would save rows under it). */
    static List<JsonObject> withoutIds(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : rows) {
            JsonObject c = x.deepCopy();
            c.remove("id");
            out.add(c);
        }
        return out;
    }

    static String otp(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        db().otps.put(phone, code);
        System.out.println("stub server: OTP " + code + " sent to " + phone);
        return code;
    }

    /** Checks and consumes the OTP issued for a phone; null when right, else the error message. */
    static String checkOtp(String phone, String given) {
        String issued = db().otps.get(phone);
        if (issued == null) return "OTP not requested for this number";
        if (!issued.equals(given)) return "Invalid OTP";
        db().otps.remove(phone);
        return null;
    }

    static JsonObject employeeByPhone(String phone) { return db().find("employees", "phone_number", phone); }

    // ---- login / account ----------------------------------------------------------------------------------------

    /** Checks the employee code and its mobile number, then issues an OTP. */
    static Object loginOtp(StubServer.Req r) {
        String phone = r.p("phone_number"), code = r.p("code");
        JsonObject e = db().find("employees", "code", code);
        if (e == null) {
            JsonObject o = fail("Invalid employee code " + code);
            o.addProperty("code", "1");
            return o;
        }
        if (!s(e, "phone_number").equals(phone)) {
            JsonObject o = fail("Mobile number is not registered for employee code " + code);
            o.addProperty("code", "2");
            return o;
        }
        if (!"Y".equalsIgnoreCase(s(e, "active"))) return fail("Employee is not active");
        otp(phone);
        JsonObject o = ok("OTP sent to " + phone);
        o.addProperty("userid", s(e, "staff_id"));
        return o;
    }

    /** Checks the OTP and answers with the employee's master data. */
    static Object loginVerify(StubServer.Req r) {
        String phone = r.p("phone_number");
        JsonObject e = employeeByPhone(phone);
        if (e == null || !r.p("userid").isEmpty() && !r.p("userid").equals(s(e, "staff_id"))) return fail("Employee not found for " + phone);
        String error = checkOtp(phone, r.p("otp"));
        if (error != null) return fail(error);
        JsonObject o = masterData(e, "Login successful");
        o.addProperty("access_token", "token-" + s(e, "staff_id") + "-" + Long.toHexString(RANDOM.nextLong()));
        return o;
    }

    /** Master data again, by phone number and user id sent as headers. */
    static Object masterSync(StubServer.Req r) {
        JsonObject e = db().employee(r.p("userid"));
        if (e == null || !s(e, "phone_number").equals(r.p("phone_number"))) return fail("Employee not found");
        return masterData(e, "Master data");
    }

    static JsonObject masterData(JsonObject e, String msg) {
        JsonObject o = ok(msg);
        List<String> sites = Store.list(e, "sites");
        JsonObject login = Store.copy(e, INTERNAL);
        JsonObject main = db().site(s(e, "site_id"));
        login.addProperty("latitude", s(main, "latitude"));
        login.addProperty("longitude", s(main, "longitude"));
        login.addProperty("radius", s(main, "radius"));
        login.addProperty("sitename", s(main, "geofence_name"));
        JsonArray loginData = new JsonArray();
        loginData.add(login);
        o.add("login_data", loginData);
        List<JsonObject> roster = new ArrayList<>(), shifts = new ArrayList<>(), geofences = new ArrayList<>();
        for (JsonObject x : db().rows("roster")) if (s(x, "staff_id").equals(s(e, "staff_id"))) roster.add(Store.copy(x, "staff_id"));
        for (JsonObject x : db().rows("shifts")) if (sites.contains(s(x, "geofence_id"))) shifts.add(x);
        for (JsonObject x : db().rows("sites")) if (sites.contains(s(x, "geofence_id"))) geofences.add(x);
        o.add("roaster", arr(roster));
        o.add("shift_timing", arr(shifts));
        o.add("geofence_data", arr(geofences));
        o.add("reference", db().table("references").deepCopy());
        o.add("executive_data", new JsonArray());
        return o;
    }

    /** OTP for a new mobile number, which must not belong to another employee. */
    static Object mobileChangeOtp(StubServer.Req r) {
        String phone = r.p("phone_number");
        if (!phone.matches("\\d{10}")) return fail("Enter a valid 10 digit mobile number");
        if (employeeByPhone(phone) != null) return fail("Mobile number " + phone + " is already registered");
        otp(phone);
        return ok("OTP sent to " + phone);
    }

    /** Checks the OTP sent to the new number and changes the employee's phone. */
    static Object mobileUpdate(StubServer.Req r) {
        JsonObject e = db().employee(r.p("userid"));
        if (e == null) return fail("Employee not found");
        String phone = r.p("phone_number");
        if (employeeByPhone(phone) != null) return fail("Mobile number " + phone + " is already registered");
        String error = checkOtp(phone, r.p("otp"));
        if (error != null) return fail(error);
        e.addProperty("phone_number", phone);
        e.addProperty("mobile_updated_by", r.p("updatedby"));
        return ok("Mobile number updated successfully");
    }

    // ---- attendance and face ------------------------------------------------------------------------------------

    /** Attendance history of a user, newest first; what_data "2" gives only the latest row. */
    static Object history(StubServer.Req r) {
        String user = r.p("userid");
        JsonObject e = db().employee(user);
        if (e == null) return fail("Employee not found");
        List<JsonObject> rows = db().history(user, r.p("from_date"), r.p("to_date"));
        if ("2".equals(r.p("what_data")) && rows.size() > 1) rows = rows.subList(0, 1);
        JsonObject o = ok(rows.isEmpty() ? "No attendance found" : "Attendance data");
        o.add("attendance_data", arr(withoutIds(rows)));
        o.add("refrence_master", db().table("references").deepCopy());
        o.addProperty("face_register_status", s(e, "face_register_status"));
        return o;
    }

    /** The check-in/out log with its optional filters. */
    static Object checkInLog(StubServer.Req r) {
        String user = r.p("userid"), site = r.p("geofence_id"), from = r.p("from_date"), to = r.p("to_date"), source = r.p("source");
        if (db().employee(user) == null) return fail("Employee not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : db().rows("attendance_log")) {
            String day = s(l, "time").split(" ")[0];
            if (!s(l, "userid").equals(user) || !site.isEmpty() && !site.equals(s(l, "geofence_id"))) continue;
            if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            if (!source.isEmpty() && !source.equalsIgnoreCase(s(l, "source"))) continue;
            rows.add(l);
        }
        rows.sort((x, y) -> s(y, "time").compareTo(s(x, "time")));
        JsonObject o = ok(rows.isEmpty() ? "No data found" : "Attendance log");
        o.add("attendance_log", arr(rows));
        return o;
    }

    /** A punch-in (requesttype 1) opens a day, a punch-out (2) closes the open one; both go to the log. */
    static Object saveAttendance(StubServer.Req r) {
        String user = r.p("userid"), type = r.p("requesttype"), time = r.p("in_time"), siteId = r.p("geofence_id");
        if (db().employee(user) == null) return fail("Employee not found");
        if ("online".equals(r.p("requestmode")) && db().employee(r.p("creator")) == null) return fail("Creator not found");
        if (time.isEmpty()) return fail("Punch time missing");
        if (!siteId.isEmpty() && db().site(siteId) == null) return fail("Invalid site " + siteId);
        String face = r.files.isEmpty() ? "" : db().keep("attendance", r.files.get(0).filename, r.files.get(0).bytes);
        JsonObject open = db().openPunch(user);
        String radius = "1".equals(r.p("is_out_of_radius")) ? " (out of radius)" : "";
        if ("2".equals(type)) {
            if (open == null) return fail("No punch-in found to punch out");
            open.addProperty("out_time", time);
            open.addProperty("outlat", r.p("inlat"));
            open.addProperty("outlong", r.p("inlong"));
            open.addProperty("outaddress", r.p("inaddress"));
            open.addProperty("punch_out_shift_id", r.p("shift_id"));
            if (!r.p("remarks").isEmpty()) open.addProperty("remark", r.p("remarks"));
            if (!face.isEmpty()) open.addProperty("out_face_path", face);
            db().completeAttendance(open);
            db().log(open, time, "PUNCH-OUT", "OUT" + radius);
            return ok("Attendance uploaded successfully");
        }
        JsonObject a = new JsonObject();
        a.addProperty("userid", user);
        a.addProperty("geofence_id", siteId);
        String date = r.p("date").matches("\\d{4}-\\d{2}-\\d{2}") ? r.p("date")
                : time.matches("\\d{4}-\\d{2}-\\d{2}.*") ? time.substring(0, 10) : LocalDate.now().format(Store.DAY);
        a.addProperty("date", date);
        a.addProperty("in_time", time);
        a.addProperty("inlat", r.p("inlat"));
        a.addProperty("inlong", r.p("inlong"));
        a.addProperty("inaddress", r.p("inaddress"));
        a.addProperty("outlat", "");
        a.addProperty("outlong", "");
        a.addProperty("outaddress", "");
        a.addProperty("remark", r.p("remarks"));
        a.addProperty("face_path", face);
        a.addProperty("shift_id", r.p("shift_id"));
        a.addProperty("manual_time", "m".equals(r.p("datetime_source")) ? time : "");
        a.addProperty("requestmode", r.p("requestmode"));
        a.addProperty("creator", r.p("creator"));
        a.addProperty("is_out_of_radius", r.p("is_out_of_radius"));
        if ("1".equals(type)) {
            if (open != null) return fail("Already punched in at " + s(open, "geofence_name") + " since " + s(open, "in_time"));
            db().completeAttendance(a);
            db().table("attendance").add(a);
            db().log(a, time, "PUNCH-IN", "IN" + radius);
        } else {
            a.addProperty("geofence_name", s(db().site(siteId), "geofence_name"));
            db().log(a, time, "CHECK-IN", "IN" + radius);
        }
        return ok("Attendance uploaded successfully");
    }

    /** Search row of an employee. */
    static JsonObject guardRow(JsonObject e) {
        JsonObject g = new JsonObject();
        g.addProperty("guard_id", s(e, "staff_id"));
        g.addProperty("name", s(e, "guardname"));
        g.addProperty("code", s(e, "code"));
        g.addProperty("phone_number", s(e, "phone_number"));
        g.addProperty("is_otp_required", s(e, "is_otp_required"));
        g.addProperty("face_register_status", s(e, "face_register_status"));
        return g;
    }

    /** Employees of the site (other than the searcher) matching phone, code and name. */
    static Object searchGuard(StubServer.Req r) {
        String site = r.p("site_id"), phone = r.p("phone"), code = r.p("code"), name = r.p("name").toLowerCase();
        if (db().employee(r.p("user_id")) == null) return fail("Employee not found");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : db().rows("employees")) {
            if (s(e, "staff_id").equals(r.p("user_id")) || !site.isEmpty() && !Store.list(e, "sites").contains(site)) continue;
            if (!phone.isEmpty() && !s(e, "phone_number").contains(phone)) continue;
            if (!code.isEmpty() && !s(e, "code").toLowerCase().contains(code.toLowerCase())) continue;
            if (!name.isEmpty() && !s(e, "guardname").toLowerCase().contains(name)) continue;
            found.add(guardRow(e));
        }
        JsonObject o = ok(found.isEmpty() ? "No employee found at this site" : found.size() + " employee(s) found");
        o.add("guard_data", arr(found));
        return o;
    }

    /** OTP to the employee's registered phone, when the employee needs one. */
    static Object requestGuardOtp(StubServer.Req r) {
        JsonObject e = db().find("employees", "code", r.p("code"));
        if (e == null) return fail("Invalid employee code " + r.p("code"));
        boolean needed = "1".equals(s(e, "is_otp_required"));
        if (needed) otp(s(e, "phone_number"));
        JsonObject o = ok(needed ? "OTP sent to " + s(e, "phone_number") : "OTP not required");
        o.addProperty("guard_id", s(e, "staff_id"));
        o.addProperty("is_otp_required", s(e, "is_otp_required"));
        return o;
    }

    /** Checks the OTP (when the employee needs one) and gives the last attendance. */
    static Object verifyGuardOtp(StubServer.Req r) {
        JsonObject e = db().employee(r.p("guard_id"));
        if (e == null) return fail("Employee not found");
        if ("1".equals(s(e, "is_otp_required"))) {
            String error = checkOtp(s(e, "phone_number"), r.p("otp"));
            if (error != null) return fail(error);
        }
        JsonObject o = ok("OTP verified");
        List<JsonObject> last = db().history(s(e, "staff_id"), "", "");
        o.add("attendance_data", arr(withoutIds(last.isEmpty() ? last : last.subList(0, 1))));
        o.addProperty("face_register_status", s(e, "face_register_status"));
        return o;
    }

    /** Whether the employee may be marked at the site; reason 0/2/3 face status, 4 punched in elsewhere. */
    static Object attendancePossible(StubServer.Req r) {
        JsonObject e = db().employee(r.p("user_id"));
        if (e == null) return fail("Employee not found");
        String face = s(e, "face_register_status"), site = r.p("site_id");
        JsonObject open = db().openPunch(s(e, "staff_id"));
        JsonObject o = ok("Attendance check");
        if (!"1".equals(face)) {
            o.addProperty("attendance_status", "2");
            o.addProperty("reason", face.equals("2") || face.equals("3") ? face : "0");
        } else if (open != null && !site.isEmpty() && !site.equals(s(open, "geofence_id"))) {
            o.addProperty("attendance_status", "2");
            o.addProperty("reason", "4");
        } else {
            o.addProperty("attendance_status", "1");
            o.addProperty("reason", "");
        }
        List<JsonObject> last = db().history(s(e, "staff_id"), "", "");
        o.add("attendance_data", arr(withoutIds(last.isEmpty() ? last : last.subList(0, 1))));
        return o;
    }

    /** Face registration upload (HomeActivity.uploadFace): stores the image, status becomes "2" (pending). */
    static Object uploadFace(StubServer.Req r) {
        JsonObject e = db().employee(r.p("userid"));
        if (e == null) return fail("Employee not found");
        if (r.files.isEmpty()) return fail("Face image missing");
        String url = db().keep("face", r.files.get(0).filename, r.files.get(0).bytes);
        JsonObject f = new JsonObject();
        f.addProperty("userid", s(e, "staff_id"));
        f.addProperty("request_type", r.p("request_type"));
        f.addProperty("image", url);
        f.addProperty("created_date", LocalDateTime.now().format(Store.TIME));
        db().table("faces").add(f);
        e.addProperty("face_register_status", "2");
        e.addProperty("face_image", url);
        return ok("Face uploaded, registration is pending approval");
    }

    /** Marks a weekly off (W) or leave (L) for a past or present day, once per day. */
    static Object markWeeklyOff(StubServer.Req r) {
        String user = r.p("user_id"), date = r.p("date"), type = r.p("attendance_type"), site = r.p("site_id");
        if (db().employee(user) == null) return fail("Employee not found");
        if (db().site(site) == null) return fail("Invalid site");
        if (!type.equals("W") && !type.equals("L")) return fail("Select weekly off or leave");
        try {
            if (LocalDate.parse(date).isAfter(LocalDate.now())) return fail("Future date is not allowed");
        } catch (Exception ex) {
            return fail("Invalid date " + date);
        }
        for (JsonObject w : db().rows("weekly_offs"))
            if (s(w, "user_id").equals(user) && s(w, "date").equals(date)) return fail("Already marked for " + date);
        for (JsonObject a : db().history(user, date, date))
            if ("P".equals(s(a, "attendance_type"))) return fail("Attendance already marked for " + date);
        JsonObject w = new JsonObject();
        w.addProperty("user_id", user);
        w.addProperty("site_id", site);
        w.addProperty("date", date);
        w.addProperty("attendance_type", type);
        w.addProperty("creator", r.p("creator"));
        db().markOff(w);
        return ok((type.equals("W") ? "Weekly off" : "Leave") + " marked for " + date);
    }

    /** Weekly offs and leaves of a user, newest first. */
    static Object weeklyOffList(StubServer.Req r) {
        if (db().employee(r.p("user_id")) == null) return fail("Employee not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : db().rows("weekly_offs")) if (s(w, "user_id").equals(r.p("user_id"))) rows.add(w);
        if (rows.isEmpty()) return fail("No data found");
        rows.sort((x, y) -> s(y, "date").compareTo(s(x, "date")));
        JsonObject o = ok("Weekly off list");
        o.add("data", arr(rows));
        return o;
    }

    // ---- employee services --------------------------------------------------------------------------------------

    /** The user's vaccination record. */
    static Object vaccinationStatus(StubServer.Req r) {
        JsonObject v = db().find("vaccinations", "user_id", r.p("user_id"));
        if (v == null) return fail("No data found");
        JsonObject o = ok("Vaccination status");
        o.add("data", v);
        return o;
    }

    /** Creates or updates the record; certificates are stored and served under upload/vaccination/. */
    static Object saveVaccination(StubServer.Req r) {
        String user = r.p("user_id");
        if (db().employee(user) == null) return "not saved";
        JsonObject v = db().find("vaccinations", "user_id", user);
        if (v == null) {
            v = new JsonObject();
            v.addProperty("user_id", user);
            v.addProperty("vaccination_id", db().newId());
            db().table("vaccinations").add(v);
        }
        v.addProperty("vaccination_registration_status", r.p("vaccination_registration_status").isEmpty() ? "0" : r.p("vaccination_registration_status"));
        String[][] names = {{"first", "1st"}, {"second", "2nd"}};
        for (String[] n : names) {
            for (String f : new String[]{"status", "scheduled_on", "completed_on", "conducted_in_city"}) {
                String value = r.p(n[0] + "_dose_" + f);
                if (!value.isEmpty()) v.addProperty(n[1] + "_dose_" + f, value);
            }
        }
        for (StubServer.Part p : r.files) {
            String dose = p.name.startsWith("second") ? "2nd" : "1st";
            String file = p.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            String key = "attendance.facility.example/staff_attendance/upload/vaccination/" + user + "/" + file;
            db().files.put(key, p.bytes);
            v.addProperty(dose + "_dose_completion_certificate", "https://" + key);
        }
        return ok("Vaccination status saved");
    }

    /** The user's accessories requests, newest first. */
    static Object accessoriesList(StubServer.Req r) {
        if (db().employee(r.p("user_id")) == null) return fail("Employee not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : db().rows("accessories_requests")) if (s(a, "user_id").equals(r.p("user_id"))) rows.add(a);
        if (rows.isEmpty()) return fail("No data found");
        rows.sort((x, y) -> Integer.compare(Integer.parseInt(s(y, "request_id")), Integer.parseInt(s(x, "request_id"))));
        JsonObject o = ok("Accessories requests");
        o.add("data", arr(rows));
        return o;
    }

    /** A new request for an item of the employee_accessories reference list. */
    static Object submitAccessories(StubServer.Req r) {
        String user = r.p("user_id"), item = r.p("request_item");
        if (db().employee(user) == null) return fail("Employee not found");
        boolean known = false;
        for (JsonObject ref : db().rows("references"))
            known |= "employee_accessories".equals(s(ref, "category")) && s(ref, "value").equals(item);
        if (!known) return fail("Invalid item " + item);
        String description = r.p("request_description");
        if (description.isEmpty()) return fail("Description is required");
        JsonObject a = new JsonObject();
        a.addProperty("request_id", db().newId());
        a.addProperty("user_id", user);
        a.addProperty("request_item", item);
        a.addProperty("request_description", description);
        a.addProperty("request_remark", r.p("request_remark"));
        a.addProperty("created_date", LocalDate.now().format(Store.DAY));
        a.addProperty("status", "1");
        db().table("accessories_requests").add(a);
        return ok("Request submitted, id " + s(a, "request_id"));
    }

    /** The user confirms (Y, with a proof photo) or denies (N) receiving a delivered item. */
    static Object confirmAccessories(StubServer.Req r) {
        String id = r.p("request_id");
        JsonObject a = db().find("accessories_requests", "request_id", id);
        if (a == null || !s(a, "user_id").equals(r.p("user_id"))) return fail("Request not found");
        if (!"3".equals(s(a, "status"))) return fail("Request is not delivered yet");
        String answer = r.p("user_confirmation");
        if (!answer.equals("Y") && !answer.equals("N")) return fail("Answer Y or N");
        byte[] image = r.files.isEmpty() ? new byte[0] : r.files.get(0).bytes;
        if (answer.equals("Y") && image.length == 0) return fail("Proof image is required");
        a.addProperty("user_confirmation", answer);
        a.addProperty("confirmation_remark", r.p("confirmation_remark"));
        if (image.length > 0) a.addProperty("proof_image", db().keep("accessories", r.files.get(0).filename, image));
        return ok("Confirmation saved");
    }

    /** Campaigns with this user's winner/confirmation data and the winner list. */
    static Object campaigns(StubServer.Req r) {
        String user = r.p("user_id");
        if (db().employee(user) == null) return fail("Employee not found");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db().rows("campaigns")) {
            JsonObject o = Store.copy(c, "winners", "banner");
            o.addProperty("banner_url", "https://portal.example/app/uploads/campaign/" + s(c, "banner"));
            List<String> winners = Store.list(c, "winners");
            JsonObject u = new JsonObject();
            u.addProperty("is_winners", winners.contains(user) ? "Y" : "N");
            for (JsonObject k : db().rows("campaign_confirmations"))
                if (s(k, "campaign_id").equals(s(c, "campaign_id")) && s(k, "user_id").equals(user)) {
                    u.addProperty("is_confirmed", s(k, "is_confirmed"));
                    u.addProperty("remark", s(k, "remark"));
                    if (!s(k, "proof_image_url").isEmpty()) u.addProperty("proof_image_url", s(k, "proof_image_url"));
                }
            o.add("user_data", u);
            JsonArray list = new JsonArray();
            for (String w : winners) {
                JsonObject e = db().employee(w);
                JsonObject d = new JsonObject();
                d.addProperty("name", s(e, "guardname"));
                d.addProperty("site", s(db().site(s(e, "site_id")), "geofence_name"));
                d.addProperty("image", s(e, "image"));
                d.addProperty("mobile", s(e, "phone_number"));
                list.add(d);
            }
            o.add("winner_emps_dtls", list);
            out.add(o);
        }
        if (out.isEmpty()) return fail("No campaign found");
        JsonObject o = ok("Campaign list");
        o.add("data", arr(out));
        return o;
    }

    /** A winner confirms (Y, with a proof photo) or denies (N) receiving the gift. */
    static Object confirmGift(StubServer.Req r) {
        String user = r.p("user_id"), id = r.p("campaign_id");
        JsonObject c = db().find("campaigns", "campaign_id", id);
        if (c == null) return fail("Campaign not found");
        if (!Store.list(c, "winners").contains(user)) return fail("You are not a winner of this campaign");
        String answer = r.p("user_action");
        if (!answer.equals("Y") && !answer.equals("N")) return fail("Answer Y or N");
        if (answer.equals("Y") && (r.files.isEmpty() || r.files.get(0).bytes.length == 0)) return fail("Proof image is required");
        JsonObject k = null;
        for (JsonObject x : db().rows("campaign_confirmations"))
            if (s(x, "campaign_id").equals(id) && s(x, "user_id").equals(user)) k = x;
        if (k == null) {
            k = new JsonObject();
            k.addProperty("campaign_id", id);
            k.addProperty("user_id", user);
            db().table("campaign_confirmations").add(k);
        }
        k.addProperty("is_confirmed", answer);
        k.addProperty("remark", r.p("remark"));
        if (!r.files.isEmpty() && r.files.get(0).bytes.length > 0)
            k.addProperty("proof_image_url", db().keep("campaign", r.files.get(0).filename, r.files.get(0).bytes));
        return ok("Thank you, your response is saved");
    }

    /** The salary slips of an employee code. */
    static Object salarySlips(StubServer.Req r) {
        String code = r.p("employee_code");
        JsonObject e = db().find("employees", "code", code);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : db().rows("salary_slips"))
            if (s(x, "employee_code").equalsIgnoreCase(code)) {
                JsonObject d = new JsonObject();
                for (String k : new String[]{"employee_code", "id", "process_period", "cust_name", "item_desc"}) d.addProperty(k, s(x, k));
                rows.add(d);
            }
        if (e == null || rows.isEmpty()) {
            JsonObject o = coded(402, "No data found");
            JsonObject d = new JsonObject();
            d.addProperty("msg", e == null ? "Employee not found" : "No salary slip available");
            o.add("data", d);
            return o;
        }
        JsonObject o = coded(200, "Success");
        o.addProperty("company", s(e, "company"));
        o.add("data", arr(rows));
        return o;
    }

    private static final String[][] DAY_LABELS = {{"normal_working_days", "Working Days"}, {"weekly_off", "Weekly Off"},
            {"pleave", "Paid Leave"}, {"cl", "Casual Leave"}, {"national_festival_holiday", "Holidays"}, {"total_leave", "Total Leave"},
            {"ot_hours", "OT Hours"}};

    /** One slip: fixed data, day boxes, earnings, deductions (totals computed) and its PDF; labels in the asked language. */
    static Object salarySlip(StubServer.Req r) {
        JsonObject slip = db().find("salary_slips", "id", r.p("id"));
        if (slip == null) return coded(402, "Salary slip not found");
        JsonObject words = db().db.has("slip_labels") ? db().db.getAsJsonObject("slip_labels").getAsJsonObject(r.p("language_code")) : null;
        UnaryOperator<String> tr = w -> words != null && words.has(w) ? s(words, w) : w;
        JsonObject e = db().find("employees", "code", s(slip, "employee_code"));
        JsonObject fixed = new JsonObject();
        String[][] labels = {{"emp_code", "Employee Code", s(slip, "employee_code")}, {"employee_name", "Employee Name", s(e, "guardname")},
                {"uan_no", "UAN No", s(slip, "uan_no")}, {"esic_no", "ESIC No", s(slip, "esic_no")}, {"bank_name", "Bank Details", s(slip, "bank_name")},
                {"bank_acc_no", "Account No", s(slip, "bank_acc_no")}, {"ifsc_code", "IFSC", s(slip, "ifsc_code")},
                {"cust_name", "Company", s(slip, "cust_name")}, {"site_add", "Address", s(slip, "site_add")},
                {"item_desc", "Designation", s(slip, "item_desc")}, {"process_period", "Period", s(slip, "process_period")}};
        for (String[] l : labels) {
            fixed.addProperty(l[0] + "_label", tr.apply(l[1]));
            fixed.add(l[0] + "_value", Store.str(l[2].isEmpty() ? null : l[2]));
        }
        JsonObject days = slip.getAsJsonObject("days");
        JsonArray daysData = new JsonArray();
        for (String[] d : DAY_LABELS) {
            fixed.addProperty(d[0] + "_label", tr.apply(d[1]));
            fixed.addProperty(d[0] + "_value", s(days, d[0]));
            daysData.add(group(d[0], tr.apply(d[1]), s(days, d[0])));
        }
        double gross = 0, ded = 0;
        JsonArray earning = new JsonArray(), deduction = new JsonArray();
        for (Map.Entry<String, JsonElement> x : slip.getAsJsonObject("earnings").entrySet()) {
            gross += x.getValue().getAsDouble();
            earning.add(group(x.getKey().toLowerCase().replace(' ', '_'), tr.apply(x.getKey()), String.format("%.2f", x.getValue().getAsDouble())));
        }
        for (Map.Entry<String, JsonElement> x : slip.getAsJsonObject("deductions").entrySet()) {
            ded += x.getValue().getAsDouble();
            deduction.add(group(x.getKey().toLowerCase().replace(' ', '_'), tr.apply(x.getKey()), String.format("%.2f", x.getValue().getAsDouble())));
        }
        fixed.addProperty("p_gross_label", tr.apply("Gross Pay"));
        fixed.addProperty("p_gross_value", String.valueOf((long) gross));
        fixed.addProperty("p_ded_label", tr.apply("Total Deductions"));
        fixed.addProperty("p_ded_value", String.valueOf((long) ded));
        fixed.addProperty("net_salary_label", tr.apply("Net Pay"));
        fixed.addProperty("net_salary_value", String.valueOf((long) (gross - ded)));
        String file = "slip_" + s(slip, "id") + ".pdf";
        db().files.put("payroll.example/attendance/upload/salary_slip/" + file, Store.pdf("Salary slip " + s(slip, "process_period"),
                s(e, "guardname") + " (" + s(slip, "employee_code") + ")", "Gross " + (long) gross, "Deductions " + (long) ded,
                "Net pay " + (long) (gross - ded)));
        JsonObject o = coded(200, "Success");
        JsonArray fixedData = new JsonArray();
        fixedData.add(fixed);
        o.add("fixed_data", fixedData);
        o.add("days_data", daysData);
        o.add("earning_data", earning);
        o.add("deduction_data", deduction);
        o.addProperty("id", s(slip, "id"));
        o.addProperty("process_period", s(slip, "process_period"));
        o.addProperty("online_view", "https://payroll.example/attendance/upload/salary_slip/" + file);
        o.addProperty("url", file);
        o.addProperty("language_code", r.p("language_code").isEmpty() ? "en" : r.p("language_code"));
        return o;
    }

    private static JsonArray group(String col, String label, String value) {
        JsonObject x = new JsonObject();
        x.addProperty("status", "1");
        x.addProperty("col_name", col);
        x.addProperty("label", label);
        x.addProperty("value", value);
        JsonArray g = new JsonArray();
        g.add(x);
        return g;
    }

    /** Letters of a user id; letter_url "" when the letter is not generated yet. */
    static Object letters(StubServer.Req r) {
        if (db().employee(r.p("employee_id")) == null) return coded(404, "Employee not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : db().rows("letters"))
            if (s(l, "employee_id").equals(r.p("employee_id"))) {
                JsonObject d = Store.copy(l, "file");
                d.addProperty("letter_url", s(l, "file").isEmpty() ? "" : "https://hr-portal.example/letter_service/uploads/letters/" + s(l, "file"));
                rows.add(d);
            }
        JsonObject o = coded(200, "Success");
        o.add("data", arr(rows));
        return o;
    }

    /** ESI and GHI cards of an employee code ("" for a card not issued; 404 when the employee has none). */
    static Object cards(StubServer.Req r) {
        if (db().find("employees", "code", r.p("employee_id")) == null) return coded(404, "Employee not found");
        JsonObject c = db().find("cards", "code", r.p("employee_id"));
        if (c == null) return coded(404, "No card found");
        JsonObject o = coded(200, "Success");
        for (String k : new String[]{"esi", "ghi"}) {
            JsonElement card = c == null ? null : c.get(k);
            if (card == null || !card.isJsonObject()) {
                o.addProperty(k + "_data", "");
                continue;
            }
            JsonObject d = new JsonObject();
            d.addProperty("document", "https://hr-portal.example/letter_service/uploads/cards/" + s(card.getAsJsonObject(), "file"));
            d.add("uan_no", card.getAsJsonObject().get("uan_no"));
            o.add(k + "_data", d);
        }
        return o;
    }

    /** Notifications for a user id (and those sent to all), newest first. */
    static Object notifications(StubServer.Req r) {
        if (db().employee(r.p("employee_id")) == null) return coded(404, "Employee not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : db().rows("notifications"))
            if (s(n, "employee_id").equals(r.p("employee_id")) || s(n, "employee_id").equals("all")) {
                JsonObject d = Store.copy(n, "employee_id");
                d.addProperty("image", s(n, "image").isEmpty() ? "" : "https://api.attendance.example/letter/uploads/notification/" + s(n, "image"));
                d.addProperty("is_view", "0");
                rows.add(d);
            }
        if (rows.isEmpty()) return coded(402, "No notification found");
        rows.sort((x, y) -> s(y, "sent_date").compareTo(s(x, "sent_date")));
        JsonObject o = coded(200, "Success");
        o.add("data", arr(rows));
        return o;
    }

    /** Terms and conditions (HTML) in the asked language, English otherwise. */
    static Object terms(StubServer.Req r) {
        JsonObject t = db().db.getAsJsonObject("terms");
        String lang = t.has(r.p("language_code")) ? r.p("language_code") : "en";
        JsonObject o = coded(200, "Success");
        o.addProperty("data", s(t, lang));
        return o;
    }

    /** Advance-salary withdrawals of an employee code, newest first. */
    static Object withdrawals(StubServer.Req r) {
        if (db().find("employees", "code", r.p("employee_code")) == null) return coded(404, "Employee not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : db().rows("withdrawals")) if (s(w, "employee_code").equalsIgnoreCase(r.p("employee_code"))) rows.add(w);
        rows.sort((x, y) -> s(y, "date_time").compareTo(s(x, "date_time")));
        JsonObject o = coded(200, "Success");
        o.add("data", arr(rows));
        return o;
    }

    // ---- offline field-data uploads -----------------------------------------------------------------------------

    /** A Save* task: stores the row (updating it when it carries a known id) and answers its id. */
    static void save(String path, String task, String table, String idKey) {
        route("POST", GUARD + path, task, r -> {
            JsonObject row = r.in.deepCopy();
            JsonObject old = null;
            String given = s(row, idKey);
            if (!given.isEmpty() && !given.equals("0")) old = db().find(table, "id", given);
            String id = old != null ? given : db().newId();
            if (old != null) db().table(table).remove(old);
            row.addProperty("id", id);
            row.addProperty("received_at", LocalDateTime.now().format(Store.TIME));
            db().table(table).add(row);
            JsonObject o = ok("Saved");
            o.addProperty(idKey, Long.parseLong(id));
            return o;
        });
    }

    /** An Upload*Image task: attaches the posted files to a stored row found by its id. */
    static void image(String path, String task, String table, String idKey) {
        route("POST", GUARD + path, task, r -> {
            JsonObject row = db().find(table, "id", r.p(idKey));
            if (row == null) return fail("No record with id " + r.p(idKey));
            if (r.files.isEmpty()) return fail("Image missing");
            JsonArray images = row.has("images") ? row.getAsJsonArray("images") : new JsonArray();
            for (StubServer.Part p : r.files) images.add(db().keep(table, p.filename, p.bytes));
            row.add("images", images);
            return ok("Image uploaded");
        });
    }

    /** The sync tasks' UpdateMetaData heartbeat and HomeActivity.SendMobileHealthStatus: device status of a user. */
    static Object metadata(StubServer.Req r) {
        if (db().employee(r.p("server_id")) == null) return fail("Employee not found");
        JsonObject row = r.in.deepCopy();
        row.addProperty("received_at", LocalDateTime.now().format(Store.TIME));
        db().table("metadata").add(row);
        return ok("Status updated");
    }

    // ---- master chain -------------------------------------------------------------------------------------------

    static Object categories(StubServer.Req r) {
        if (db().employee(r.p("user_id")) == null) return fail("Employee not found");
        JsonObject o = ok("Inspection masters");
        for (Map.Entry<String, JsonElement> x : db().db.getAsJsonObject("inspection_masters").entrySet()) o.add(x.getKey(), x.getValue().deepCopy());
        return o;
    }

    static Object directory(StubServer.Req r) {
        JsonObject e = db().employee(r.p("user_id"));
        if (e == null) return fail("Employee not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : db().rows("directory")) if (s(d, "company").equals(s(e, "company"))) rows.add(d);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("result", arr(rows));
        return o;
    }

    static Object userRows(StubServer.Req r, String table, String userKey, String key) {
        if (db().employee(r.p("user_id")) == null) return fail("Employee not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : db().rows(table)) if (s(x, userKey).equals(r.p("user_id"))) rows.add(x);
        if (rows.isEmpty()) return fail("No data found");
        JsonObject o = ok("Success");
        o.add(key, arr(rows));
        return o;
    }

    /** Stand-in for the advance-salary partner's page: shows the employee that the token's employeeId claim names. */
    static Object partnerPage(StubServer.Req r) {
        String[] jwt = r.p("token").split("\\.");
        if (jwt.length != 3) return "<html><body><h1>Invalid token</h1></body></html>";
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        return "<html><head><title>Advance salary</title></head><body><h1>Advance salary</h1><p>Employee " + s(claims, "employeeId") + "</p></body></html>";
    }
}
