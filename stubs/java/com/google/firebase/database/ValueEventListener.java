// Replacement for Firebase Realtime Database (com.google.firebase:firebase-database), which is
// not served here.
package com.google.firebase.database;

/**
 * Answer to a read, delivered on the main thread.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
