package com.google.firebase.firestore;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Stand-in for a stored Firestore document: toObject maps its fields onto a class with Gson.
 */
public class QueryDocumentSnapshot {
    private static final Gson gson = new Gson();
    private final Map<String, Object> data;

    QueryDocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public <T> T toObject(Class<T> valueType) {
        return gson.fromJson(gson.toJsonTree(data), valueType);
    }
}
