// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID, which no
// registry here serves): the token is a random id made on first use and kept for the process.
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Returns this install's token. */
    public synchronized String getToken() {
        // Never null here, unlike Firebase, which can return null before a token exists.
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
