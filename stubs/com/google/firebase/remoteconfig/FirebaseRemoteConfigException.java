// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here serves: only the members this app calls.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

/** The failure a remote-config task completes with. */
public class FirebaseRemoteConfigException extends FirebaseException {
    private static final long serialVersionUID = 1L;

    public FirebaseRemoteConfigException(@NonNull String detailMessage) {
        super(detailMessage);
    }
}
