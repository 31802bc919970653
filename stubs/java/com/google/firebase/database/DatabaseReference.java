// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database is not served).
// A path into the in-memory tree of FirebaseDatabase; listeners are called on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    static final Gson GSON = new Gson();

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** A reference below this one; pathString may hold several keys split by '/'. */
    public DatabaseReference child(String pathString) {
        StringBuilder sb = new StringBuilder(path);
        for (String key : segments(pathString)) {
            sb.append('/').append(key);
        }
        return new DatabaseReference(database, sb.toString());
    }

    /**
     * Stores value at this path, replacing what was there; null removes it. Maps, lists, strings,
     * numbers, booleans and plain objects (by their fields) are accepted. Lists are kept as
     * children keyed "0", "1", ...
     */
    public Task<Void> setValue(Object value) {
        database.write(path, value == null ? null : toNode(GSON.toJsonTree(value)));
        return Tasks.forResult(null);
    }

    /** Calls listener once, on the main thread, with the value stored here at that time. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(key(), database.read(path)));
            }
        });
    }

    private String key() {
        int slash = path.lastIndexOf('/');
        return path.isEmpty() ? null : path.substring(slash + 1);
    }

    /** Nulls dropped, arrays turned into objects keyed by index, as the tree stores them. */
    private static JsonElement toNode(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            JsonObject object = new JsonObject();
            for (int i = 0; i < array.size(); i++) {
                JsonElement child = toNode(array.get(i));
                if (child != null) {
                    object.add(String.valueOf(i), child);
                }
            }
            return object.size() == 0 ? null : object;
        }
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement child = toNode(entry.getValue());
                if (child != null) {
                    object.add(entry.getKey(), child);
                }
            }
            return object.size() == 0 ? null : object;
        }
        return element;
    }

    static String[] segments(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys.toArray(new String[0]);
    }
}
