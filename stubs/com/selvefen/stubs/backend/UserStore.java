/*
 * Keeps the local backend's users in memory, with user ids from one counter starting at 7001 and
 * newId() handing out other ids from a second counter starting at 10001. Tokens map to user ids in
 * a separate table, so delete() also drops that user's tokens, and byToken returns null once
 * either the token or the user is gone. Passwords are kept as a random base64 salt plus the
 * SHA-256 hex of salt followed by password, and checked with MessageDigest.isEqual. stamp() passes
 * Catalogue.iso a millisecond value that rises by at least one on every call, so records made in
 * the same millisecond still sort in creation order.
 */
package com.selvefen.stubs.backend;

import com.google.gson.JsonArray;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** The local backend's users, tokens and per-user state, kept in memory while it runs. */
final class UserStore {
    static final class User {
        final String id;
        String email, passwordHash, salt, firstName, lastName, facebookId, appleId, stravaToken;
        String status = "guest", paymentType = "unknown", subscriberStatus = "unknown", signUpType = "email";
        String registrationDate, tandcVersion, optInMarketing;
        final Map<String, Boolean> flags = new TreeMap<>();
        final Map<String, Boolean> optIns = new TreeMap<>();
        // per-user state, keyed by class / collection / teacher id where it says so
        final Map<String, Rec> favorites = new LinkedHashMap<>(), queued = new LinkedHashMap<>();
        final Map<String, Note> notes = new LinkedHashMap<>();
        final Map<String, View> views = new LinkedHashMap<>();
        final Map<String, Coll> collections = new LinkedHashMap<>();
        final Map<String, Rec> followedCollections = new LinkedHashMap<>(), followedTeachers = new LinkedHashMap<>();
        final Map<String, UserProgram> programs = new LinkedHashMap<>();
        final Map<String, Goal> goals = new LinkedHashMap<>();
        final Set<String> liveSubscriptions = new LinkedHashSet<>();
        final Map<String, List<String>> onboarding = new LinkedHashMap<>();   // section -> chosen ids
        final Map<String, Long> experiences = new LinkedHashMap<>();      // modality id -> amount index
        final Map<String, List<String>> personalize = new LinkedHashMap<>();
        Subscription subscription;

        User(String id) {
            this.id = id;
        }

        boolean paid() {
            return status.equals("paid_user") || status.equals("trial_user");
        }
    }

    /** A favourite, queue entry or follow: record id, target id and times. */
    static final class Rec {
        final String id, target, createdAt;

        Rec(String id, String target, String createdAt) {
            this.id = id;
            this.target = target;
            this.createdAt = createdAt;
        }
    }

    static final class Note {
        final String id;
        String text;

        Note(String id, String text) {
            this.id = id;
            this.text = text;
        }
    }

    /** What a user watched of one class: furthest point, total time, completions. */
    static final class View {
        int furthest, total, completions, sessionPos;
        boolean sessionCompleted;
        long lastAt, completedAt;
    }

    static final class Coll {
        final String id, createdAt;
        String name, description, updatedAt;
        final List<String> classes = new ArrayList<>();

        Coll(String id, String createdAt) {
            this.id = id;
            this.createdAt = createdAt;
            this.updatedAt = createdAt;
        }
    }

    static final class UserProgram {
        final String id, programId, createdAt;
        final long enrolledAt;
        String status = "active", timezone;
        JsonArray days;

        UserProgram(String id, String programId, String createdAt, long enrolledAt) {
            this.id = id;
            this.programId = programId;
            this.createdAt = createdAt;
            this.enrolledAt = enrolledAt;
        }
    }

    static final class Goal {
        final String id, goalId, startedAt;
        String status = "current";
        int target;

        Goal(String id, String goalId, String startedAt) {
            this.id = id;
            this.goalId = goalId;
            this.startedAt = startedAt;
        }
    }

    static final class Subscription {
        final String id, provider, providerId, planId, subscribedAt;

        Subscription(String id, String provider, String providerId, String planId, String subscribedAt) {
            this.id = id;
            this.provider = provider;
            this.providerId = providerId;
            this.planId = planId;
            this.subscribedAt = subscribedAt;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 7001, nextId = 10001;
    private long lastStamp;

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Now as an ISO time, strictly increasing so records made in one millisecond still sort. */
    synchronized String stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return Catalogue.iso(lastStamp);
    }

    synchronized User create(String email) {
        User u = new User(String.valueOf(nextUserId++));
        u.email = email;
        u.registrationDate = stamp();
        users.put(u.id, u);
        return u;
    }

    synchronized void delete(User u) {
        users.remove(u.id);
        endSessions(u);
    }

    synchronized User byEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (email.trim().equalsIgnoreCase(u.email)) return u;
        return null;
    }

    synchronized User byFacebookId(String id) {
        for (User u : users.values()) if (id.equals(u.facebookId)) return u;
        return null;
    }

    synchronized User byAppleId(String id) {
        for (User u : users.values()) if (id.equals(u.appleId)) return u;
        return null;
    }

    synchronized List<User> all() {
        return new ArrayList<>(users.values());
    }

    /** The user a token was issued to; null for a missing or unknown token. */
    synchronized User byToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    synchronized void endSessions(User u) {
        tokens.values().removeIf(id -> id.equals(u.id));
    }

    synchronized String issueToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String t = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(t, u.id);
        return t;
    }

    void setPassword(User u, String password) {
        byte[] b = new byte[12];
        random.nextBytes(b);
        u.salt = Base64.getEncoder().encodeToString(b);
        u.passwordHash = hash(u.salt + password);
    }

    static boolean checkPassword(User u, String password) {
        return u.passwordHash != null && password != null && MessageDigest.isEqual(
                u.passwordHash.getBytes(StandardCharsets.UTF_8), hash(u.salt + password).getBytes(StandardCharsets.UTF_8));
    }

    /** A stable id for an external credential (Facebook token, Apple code). */
    static String externalId(String prefix, String credential) {
        return prefix + hash(credential).substring(0, 16).toLowerCase(Locale.ROOT);
    }

    static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
