/*
 * Stand-in for Firebase Storage, which no registry we reach serves: uploads are kept in the
 * app's files folder on this machine and answered with a local file URL.
 */
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
