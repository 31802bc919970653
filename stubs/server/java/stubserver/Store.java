// Stand-in for the app's backend: the server's in-memory data, seeded from seed.json and changed by requests.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Everything the server knows. Tables are JSON arrays of rows in {@link #db} (tables from seed.json, plus the ones
 * requests add: attendance_log, weekly_offs, metadata, faces, guards, expenses, challans, feedbacks, inspections,
 * tours, tour_details, leaves, staff_locations, widget_history). Served files live in {@link #files} under
 * "host/path" keys; {@link #otps} holds the last OTP issued per phone number.
 */
public final class Store {
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public final JsonObject db;
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Map<String, String> otps = new ConcurrentHashMap<>();
    /** "METHOD host/path task" of every request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private int nextId = 10000;

    Store(Path seed) throws Exception {
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        db = JsonParser.parseString(resolveDates(text)).getAsJsonObject();
        JsonObject defaults = db.getAsJsonObject("employee_defaults");
        for (JsonObject e : rows("employees")) {
            for (Map.Entry<String, JsonElement> d : defaults.entrySet()) if (!e.has(d.getKey())) e.add(d.getKey(), d.getValue());
            String img = "attendance.example/attendance/uploads/profile/" + s(e, "staff_id") + ".png";
            files.put(img, png(s(e, "staff_id")));
            e.addProperty("image", "https://" + img);
        }
        for (JsonObject a : rows("attendance")) completeAttendance(a);
        for (JsonObject a : rows("attendance")) if (!s(a, "in_time").isEmpty() && "P".equals(s(a, "attendance_type"))) {
            log(a, s(a, "in_time"), "PUNCH-IN", "IN");
            if (!s(a, "out_time").isEmpty()) log(a, s(a, "out_time"), "PUNCH-OUT", "OUT");
        }
        JsonArray offs = table("weekly_offs");
        db.add("weekly_offs", new JsonArray());
        for (JsonElement w : offs) markOff(w.getAsJsonObject());
        for (JsonObject c : rows("campaigns")) files.put("portal.example/app/uploads/campaign/" + s(c, "banner"), png(s(c, "banner")));
        for (JsonObject n : rows("notifications")) if (!s(n, "image").isEmpty())
            files.put("api.attendance.example/letter/uploads/notification/" + s(n, "image"), png(s(n, "image")));
        for (JsonObject l : rows("letters")) if (!s(l, "file").isEmpty())
            files.put("hr-portal.example/letter_service/uploads/letters/" + s(l, "file"),
                    pdf(s(l, "letter_name"), "Employee id: " + s(l, "employee_id"), "Issued on " + s(l, "letter_issue_date")));
        for (JsonObject c : rows("cards")) for (String k : new String[]{"esi", "ghi"}) if (c.get(k).isJsonObject())
            files.put("hr-portal.example/letter_service/uploads/cards/" + s(c.getAsJsonObject(k), "file"),
                    pdf(k.toUpperCase() + " card", "Employee code: " + s(c, "code"), "UAN: " + s(c.getAsJsonObject(k), "uan_no")));
        for (JsonObject v : rows("vaccinations")) for (String d : new String[]{"1st", "2nd"}) {
            String f = s(v, d + "_dose_certificate_file");
            if (f.isEmpty()) continue;
            String key = "attendance.facility.example/staff_attendance/upload/vaccination/" + s(v, "user_id") + "/" + f;
            files.put(key, pdf(d + " dose certificate", "User id: " + s(v, "user_id"), "Completed on " + s(v, d + "_dose_completed_on")));
            v.addProperty(d + "_dose_completion_certificate", "https://" + key);
            v.remove(d + "_dose_certificate_file");
        }
        for (String c : new String[]{"peregrine", "ixretec"})
            files.put("portal.example/credigo/" + c, ("<html><head><title>CrediGo</title></head><body><h1>CrediGo</h1><p>Advance salary for "
                    + c + " employees.</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** Replaces {today}, {today-N}, {today+N} with dates relative to the day the seed is loaded. */
    static String resolveDates(String text) {
        Matcher m = Pattern.compile("\\{today([+-]\\d+)?}").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            int n = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
            m.appendReplacement(out, LocalDate.now().plusDays(n).format(DAY));
        }
        return m.appendTail(out).toString();
    }

    // ---- table access -------------------------------------------------------------------------------------------

    public JsonArray table(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray()) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> rows(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) out.add(e.getAsJsonObject());
        return out;
    }

    public JsonObject find(String name, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : rows(name)) if (value.equalsIgnoreCase(s(o, key))) return o;
        return null;
    }

    public JsonObject employee(String staffId) { return find("employees", "staff_id", staffId); }

    public JsonObject site(String geofenceId) { return find("sites", "geofence_id", geofenceId); }

    public synchronized String newId() { return String.valueOf(++nextId); }

    /** String value of a key: "" when absent or null. */
    public static String s(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<String> list(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String d : drop) c.remove(d);
        return c;
    }

    // ---- attendance ---------------------------------------------------------------------------------------------

    /** Fills the derived keys of an attendance row: date, site name, status, source, total minutes. */
    void completeAttendance(JsonObject a) {
        if (s(a, "id").isEmpty()) a.addProperty("id", newId());
        JsonObject site = site(s(a, "geofence_id"));
        a.addProperty("geofence_name", s(site, "geofence_name"));
        if (s(a, "date").isEmpty()) a.addProperty("date", s(a, "in_time").split(" ")[0]);
        if (s(a, "attendance_type").isEmpty()) a.addProperty("attendance_type", "P");
        for (String k : new String[]{"inlat", "outlat"}) if (!a.has(k)) a.addProperty(k, s(site, "latitude"));
        for (String k : new String[]{"inlong", "outlong"}) if (!a.has(k)) a.addProperty(k, s(site, "longitude"));
        for (String k : new String[]{"inaddress", "outaddress"}) if (!a.has(k)) a.addProperty(k, s(site, "geofence_address"));
        if (!a.has("punch_in_shift_id")) a.addProperty("punch_in_shift_id", s(a, "shift_id"));
        for (String k : new String[]{"remark", "face_path", "manual_time", "shift_id"}) if (!a.has(k)) a.addProperty(k, "");
        boolean open = "P".equals(s(a, "attendance_type")) && s(a, "out_time").isEmpty();
        a.addProperty("status", open ? "1" : "0");
        a.addProperty("source", open || !"P".equals(s(a, "attendance_type")) ? "PUNCH-IN" : "PUNCH-OUT");
        if (!open && "P".equals(s(a, "attendance_type"))) {
            if (!a.has("punch_out_shift_id")) a.addProperty("punch_out_shift_id", s(a, "shift_id"));
            a.addProperty("total_time", String.valueOf(minutes(s(a, "in_time"), s(a, "out_time"))));
        } else {
            a.addProperty("total_time", "");
        }
    }

    static long minutes(String from, String to) {
        try {
            return Math.max(0, Duration.between(LocalDateTime.parse(from, TIME), LocalDateTime.parse(to, TIME)).toMinutes());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Adds a check-in log entry for an attendance row. */
    void log(JsonObject a, String time, String source, String status) {
        JsonObject l = new JsonObject();
        l.addProperty("id", newId());
        l.addProperty("userid", s(a, "userid"));
        l.addProperty("geofence_id", s(a, "geofence_id"));
        l.addProperty("name", s(a, "geofence_name"));
        l.addProperty("time", time);
        l.addProperty("source", source);
        l.addProperty("status", status);
        table("attendance_log").add(l);
    }

    /** Latest open punch-in of a user, or null. */
    JsonObject openPunch(String userId) {
        JsonObject open = null;
        for (JsonObject a : rows("attendance"))
            if (s(a, "userid").equals(userId) && "1".equals(s(a, "status")) && (open == null || s(a, "in_time").compareTo(s(open, "in_time")) > 0)) open = a;
        return open;
    }

    /** Attendance rows of a user, newest first, optionally within [from, to] (yyyy-MM-dd). */
    List<JsonObject> history(String userId, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows("attendance")) {
            if (!s(a, "userid").equals(userId)) continue;
            String d = s(a, "date");
            if (!from.isEmpty() && d.compareTo(from) < 0 || !to.isEmpty() && d.compareTo(to) > 0) continue;
            out.add(a);
        }
        out.sort((x, y) -> s(y, "in_time").compareTo(s(x, "in_time")));
        return out;
    }

    /** Records a weekly off or leave: in the weekly-off list and as a W/L day in the history. */
    void markOff(JsonObject w) {
        JsonObject site = site(s(w, "site_id"));
        JsonObject row = new JsonObject();
        row.addProperty("id", newId());
        row.addProperty("user_id", s(w, "user_id"));
        row.addProperty("site_id", s(w, "site_id"));
        row.addProperty("site_name", s(site, "geofence_name"));
        row.addProperty("date", s(w, "date"));
        row.addProperty("attendancce_type", s(w, "attendance_type"));
        row.addProperty("attendance_type", s(w, "attendance_type"));
        row.addProperty("creator", s(w, "creator"));
        table("weekly_offs").add(row);
        for (JsonObject old : rows("attendance"))
            if (s(old, "userid").equals(s(w, "user_id")) && s(old, "date").equals(s(w, "date")) && "A".equals(s(old, "attendance_type")))
                table("attendance").remove(old);
        JsonObject a = new JsonObject();
        a.addProperty("userid", s(w, "user_id"));
        a.addProperty("geofence_id", s(w, "site_id"));
        a.addProperty("date", s(w, "date"));
        a.addProperty("in_time", s(w, "date") + " 00:00:00");
        a.addProperty("attendance_type", s(w, "attendance_type"));
        completeAttendance(a);
        table("attendance").add(a);
    }

    // ---- generated files ----------------------------------------------------------------------------------------

    /** Stores an uploaded file under attendance.example/attendance/uploads/kind/ and returns its https URL. */
    String keep(String kind, String name, byte[] bytes) {
        String safe = name == null || name.isEmpty() ? "image.jpg" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        String key = "attendance.example/attendance/uploads/" + kind + "/" + newId() + "_" + safe;
        files.put(key, bytes);
        return "https://" + key;
    }

    /** A small solid-colour PNG whose colour follows the name. */
    static byte[] png(String name) {
        int rgb = name.hashCode() & 0xFFFFFF | 0x404040, w = 16, h = 16;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /** A one-page PDF showing the given lines. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 790 Td 20 TL");
        for (String l : lines) text.append(" (").append(l.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\")
                .replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        text.append(" ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static JsonElement str(String v) { return v == null ? JsonNull.INSTANCE : new JsonPrimitive(v); }
}
