// Stand-in for Firebase Auth (a sign-in service, not rebuilt): one instance holding the current
// user, null until someone signs in.
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth sInstance = new FirebaseAuth();
    FirebaseUser mCurrentUser;

    public static FirebaseAuth getInstance() {
        return sInstance;
    }

    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    /** Signs the phone number in at once: the stand-in has no verification code step. */
    public FirebaseUser signInWithPhoneNumber(String phoneNumber) {
        mCurrentUser = new FirebaseUser(phoneNumber);
        return mCurrentUser;
    }
}
