// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database is not served).
// One in-memory JSON tree per process; nothing is synced to a server.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** The whole tree; guarded by this object. */
    private final JsonObject root = new JsonObject();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The reference to the root of the tree. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** A deep copy of the node at path, or null when nothing is stored there. */
    synchronized JsonElement read(String path) {
        JsonElement node = root;
        for (String key : DatabaseReference.segments(path)) {
            if (!node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
            if (node == null) {
                return null;
            }
        }
        return node.deepCopy();
    }

    /** Replaces the node at path (null removes it), creating the parents it needs. */
    synchronized void write(String path, JsonElement value) {
        String[] keys = DatabaseReference.segments(path);
        if (keys.length == 0) {
            for (String key : root.keySet().toArray(new String[0])) {
                root.remove(key);
            }
            if (value != null && value.isJsonObject()) {
                for (String key : value.getAsJsonObject().keySet()) {
                    root.add(key, value.getAsJsonObject().get(key));
                }
            }
            return;
        }
        JsonObject parent = root;
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement next = parent.get(keys[i]);
            if (next == null || !next.isJsonObject()) {
                if (value == null) {
                    return;
                }
                next = new JsonObject();
                parent.add(keys[i], next);
            }
            parent = next.getAsJsonObject();
        }
        if (value == null) {
            parent.remove(keys[keys.length - 1]);
        } else {
            parent.add(keys[keys.length - 1], value);
        }
    }
}
