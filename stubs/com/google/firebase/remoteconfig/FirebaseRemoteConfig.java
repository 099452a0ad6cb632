// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here serves: only the members this app calls.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Remote config with no backend to fetch from: a fetch fails the way an unreachable backend does,
 * nothing new is ever activated, and every key reads as its default.
 */
public final class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    @NonNull
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Completes at once as a failed fetch (no remote-config backend here). */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new FirebaseRemoteConfigException("No remote config backend is available"));
    }

    /** Completes with false: no fetched values are waiting to be activated. */
    @NonNull
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** Nothing is ever activated and no defaults are set, so every key reads as the empty default. */
    @NonNull
    public String getString(@NonNull String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }
}
