package com.google.firebase.firestore;

/**
 * Stand-in for Firestore's handle on a snapshot listener; remove() stops it.
 */
public interface ListenerRegistration {
    void remove();
}
