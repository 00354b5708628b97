/* Stand-in for Firebase Authentication's signed-in user (see FirebaseAuth). */
package com.google.firebase.auth;

public abstract class FirebaseUser {

    public abstract String getDisplayName();

    public abstract String getPhoneNumber();

    public abstract String getEmail();
}
