// Replacement for Firebase Realtime Database (com.google.firebase:firebase-database), which is
// not served here: it reads the tree over the database's REST interface from the app's server
// (system property watchv.server, default http://127.0.0.1:8090/).
package com.google.firebase.database;

/**
 * The database: one per process.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * The root of the tree.
     */
    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
