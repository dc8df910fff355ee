package com.google.firebase.firestore;

/**
 * Stand-in for Firestore's error type; the in-memory stand-in never raises it.
 */
public class FirebaseFirestoreException extends Exception {
}
