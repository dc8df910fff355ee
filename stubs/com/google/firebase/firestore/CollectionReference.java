package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Firestore collection: its documents by id, and the snapshot listeners that each
 * write is told to at once.
 */
public class CollectionReference {
    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    private final List<EventListener<QuerySnapshot>> listeners = new ArrayList<>();

    public DocumentReference document(String id) {
        return new DocumentReference(this, id);
    }

    /**
     * Hands the listener every stored document as ADDED, then each later write until it is removed.
     */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        listeners.add(listener);
        List<DocumentChange> changes = new ArrayList<>();
        for (Map<String, Object> data : documents.values()) {
            changes.add(new DocumentChange(DocumentChange.Type.ADDED, data));
        }
        listener.onEvent(new QuerySnapshot(documents.isEmpty(), changes), null);
        return () -> listeners.remove(listener);
    }

    void set(String id, Map<String, Object> data) {
        DocumentChange.Type type = documents.containsKey(id) ? DocumentChange.Type.MODIFIED : DocumentChange.Type.ADDED;
        documents.put(id, new HashMap<>(data));
        List<DocumentChange> changes = Collections.singletonList(new DocumentChange(type, documents.get(id)));
        for (EventListener<QuerySnapshot> listener : new ArrayList<>(listeners)) {
            listener.onEvent(new QuerySnapshot(false, changes), null);
        }
    }
}
