/*
 * Stand-in for Firebase Authentication, a sign-in service that is not rebuilt here. Nobody signs
 * in through it in this app, so there is no current user; signOut forgets any.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
