// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth is not served).
// The result of a sign-in; the app reads nothing from it.
package com.google.firebase.auth;

public interface AuthResult {
}
