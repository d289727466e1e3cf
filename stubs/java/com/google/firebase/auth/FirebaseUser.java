// Stand-in for Firebase Auth (a sign-in service, not rebuilt): the signed-in user's phone number.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String mPhoneNumber;

    FirebaseUser(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }
}
