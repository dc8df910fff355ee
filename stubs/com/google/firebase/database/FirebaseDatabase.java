package com.google.firebase.database;

import java.util.HashMap;

/**
 * Stand-in for Firebase Realtime Database: one in-memory tree of nested maps.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private final DatabaseReference root = new DatabaseReference(new HashMap<>(), new String[0]);

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return root;
    }
}
