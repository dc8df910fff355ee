package com.google.firebase.firestore;

import java.util.Map;

/**
 * Stand-in for a Firestore document reference: set stores the fields under its id, replacing any
 * earlier ones.
 */
public class DocumentReference {
    private final CollectionReference collection;
    private final String id;

    DocumentReference(CollectionReference collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public void set(Map<String, Object> data) {
        collection.set(id, data);
    }
}
