// Stand-in for com.google.firebase.database.DatabaseError (firebase-database is not served).
// The in-memory tree has no access rules, so nothing raises one today.
package com.google.firebase.database;

public class DatabaseError {

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + code + " " + message;
    }
}
