// Stand-in for the Embrace SDK (io.embrace.android.embracesdk), which no registry here serves: only the members this app calls.
package io.embrace.android.embracesdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Do-nothing monitoring client: nothing is sent anywhere. The user and session values it is given
 * are kept in memory so they can be read back; log calls go to logcat.
 */
public final class Embrace {
    private static final String TAG = "Embrace";
    private static final Embrace INSTANCE = new Embrace();

    private boolean started;
    @Nullable
    private String userIdentifier;
    @Nullable
    private String username;
    private boolean payer;
    private final Set<String> personas = new HashSet<>();
    private final Map<String, String> sessionProperties = new HashMap<>();
    private final Set<String> permanentProperties = new HashSet<>();

    private Embrace() {
    }

    @NonNull
    public static Embrace getInstance() {
        return INSTANCE;
    }

    public synchronized void start(@NonNull Context context) {
        started = true;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public void endAppStartup() {
    }

    public synchronized void setUserIdentifier(@Nullable String userId) {
        userIdentifier = userId;
    }

    public synchronized void clearUserIdentifier() {
        userIdentifier = null;
    }

    public synchronized void setUsername(@Nullable String username) {
        this.username = username;
    }

    public synchronized void clearUsername() {
        username = null;
    }

    /** No email is ever set here. */
    public void clearUserEmail() {
    }

    public synchronized void setUserPersona(@NonNull String persona) {
        personas.add(persona);
    }

    public synchronized void clearUserPersona(@NonNull String persona) {
        personas.remove(persona);
    }

    public synchronized void setUserAsPayer() {
        payer = true;
    }

    public synchronized void clearUserAsPayer() {
        payer = false;
    }

    /** Permanent properties outlive the session; here both kinds live until removed. */
    public synchronized boolean addSessionProperty(@NonNull String key, @NonNull String value, boolean permanent) {
        sessionProperties.put(key, value);
        if (permanent) permanentProperties.add(key);
        else permanentProperties.remove(key);
        return true;
    }

    public synchronized boolean removeSessionProperty(@NonNull String key) {
        permanentProperties.remove(key);
        return sessionProperties.remove(key) != null;
    }

    @NonNull
    public synchronized Map<String, String> getSessionProperties() {
        return Collections.unmodifiableMap(new HashMap<>(sessionProperties));
    }

    public void logInfo(@NonNull String message, @Nullable Map<String, Object> properties) {
        Log.i(TAG, message + (properties == null ? "" : " " + properties));
    }

    public void logError(@NonNull String message, @Nullable Map<String, Object> properties, boolean allowScreenshot) {
        Log.e(TAG, message + (properties == null ? "" : " " + properties));
    }
}
