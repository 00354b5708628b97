/*
 * Stand-in for Firebase Realtime Database's DatabaseError (see FirebaseDatabase). The in-memory
 * tree never fails a read, so nothing creates one.
 */
package com.google.firebase.database;

public class DatabaseError {
}
