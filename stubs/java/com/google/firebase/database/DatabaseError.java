// Replacement for Firebase Realtime Database (com.google.firebase:firebase-database), which is
// not served here.
package com.google.firebase.database;

/**
 * Why a read was cancelled: the server could not be reached or did not answer with data.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
