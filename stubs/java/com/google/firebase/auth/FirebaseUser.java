// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth is not served).
// The signed-in user; the app only checks that there is one.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "FirebaseUser " + uid;
    }
}
