package com.google.firebase.firestore;

import java.util.List;

/**
 * Stand-in for a Firestore query snapshot: whether the collection holds no documents, and what
 * changed since the listener's last snapshot.
 */
public class QuerySnapshot {
    private final boolean empty;
    private final List<DocumentChange> changes;

    QuerySnapshot(boolean empty, List<DocumentChange> changes) {
        this.empty = empty;
        this.changes = changes;
    }

    public boolean isEmpty() {
        return empty;
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }
}
