package com.selvefen.stubs.backend;

import static com.selvefen.stubs.backend.Catalogue.obj;
import static com.selvefen.stubs.backend.Catalogue.s;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvefen.stubs.backend.UserStore.Coll;
import com.selvefen.stubs.backend.UserStore.Goal;
import com.selvefen.stubs.backend.UserStore.Note;
import com.selvefen.stubs.backend.UserStore.Rec;
import com.selvefen.stubs.backend.UserStore.User;
import com.selvefen.stubs.backend.UserStore.UserProgram;
import com.selvefen.stubs.backend.UserStore.View;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's REST backend, which cannot be had here: a small working server on a
 * loopback port (plain JDK HttpServer, Gson JSON) serving every route the app calls under
 * /mobile/, with users and tokens, a catalogue from seed.json, per-user state in memory and its
 * own media files. New users are unpaid; only {@link #setUserPaid} (a test's own call) pays them.
 *
 * <pre>LocalBackend server = LocalBackend.start(); String base = server.baseUrl(); ... server.stop();</pre>
 */
public final class LocalBackend {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> DAYS = Arrays.asList("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday");
    private static final Map<String, Integer> TIMES = Map.of("morning", 8, "afternoon", 13, "evening", 19);

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final String baseUrl;
    private final Catalogue cat;
    private final UserStore store = new UserStore();
    private final byte[] signKey = new byte[32];
    private final List<Route> routes = new ArrayList<>();

    /** Starts on any free loopback port. */
    public static LocalBackend start() {
        return start(0);
    }

    public static LocalBackend start(int port) {
        try {
            return new LocalBackend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private LocalBackend(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        String host = loopback.getHostAddress().contains(":") ? "[" + loopback.getHostAddress() + "]" : loopback.getHostAddress();
        baseUrl = "http://" + host + ":" + server.getAddress().getPort() + "/mobile/";
        cat = new Catalogue(baseUrl);
        new java.security.SecureRandom().nextBytes(signKey);
        routes();
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** The base URL both Retrofit clients should use, e.g. "http://127.0.0.1:PORT/mobile/". */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** For tests only (no route can do this): marks a user paid or unpaid. False if no such user. */
    public boolean setUserPaid(String email, boolean paid) {
        synchronized (store) {
            User u = store.byEmail(email);
            if (u == null) return false;
            u.status = paid ? "paid_user" : "guest";
            u.subscriberStatus = paid ? "active" : "unknown";
            u.paymentType = paid ? "google" : "unknown";
            return true;
        }
    }

    /** For tests only: the store's status of a paid user's subscription (e.g. "cancelled" while the period runs). */
    public boolean setSubscriberStatus(String email, String status) {
        synchronized (store) {
            User u = store.byEmail(email);
            if (u == null) return false;
            u.subscriberStatus = status;
            return true;
        }
    }

    private volatile boolean healthy = true;

    /** For tests only: false makes the health check fail (503), as the app sees a lost connection. */
    public void setHealthy(boolean healthy) {
        this.healthy = healthy;
    }

    /** For tests only: ends every session of a user, as an expired login would. False if no such user. */
    public boolean endSessions(String email) {
        synchronized (store) {
            User u = store.byEmail(email);
            if (u == null) return false;
            store.endSessions(u);
            return true;
        }
    }

    // ---- plumbing ----------------------------------------------------------------------------

    /** An error the app reads: {"error":[{status, code, title, detail}]} with the same HTTP status. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String detail) {
            super(detail);
            this.status = status;
            this.code = code;
        }
    }

    /** A raw (non-JSON) reply. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static final class Req {
        String method, token, path;
        List<String> vars = new ArrayList<>();
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        User user;

        String var(int i) {
            return vars.get(i);
        }

        String q(String k) {
            return query.get(k);
        }

        int qi(String k, int def) {
            try {
                return query.containsKey(k) ? Integer.parseInt(query.get(k)) : def;
            } catch (NumberFormatException e) {
                throw new ApiError(422, "invalid_parameter", k + " must be a number");
            }
        }

        String str(String k) {
            return s(body, k);
        }

        String need(String k) {
            String v = str(k);
            if (v == null || v.isBlank()) throw new ApiError(422, "missing_field", k + " is required");
            return v.trim();
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** auth: 0 none, 1 optional, 2 required. */
    private static final class Route {
        final String method;
        final String[] pattern;
        final int auth;
        final Handler h;

        Route(String method, String pattern, int auth, Handler h) {
            this.method = method;
            this.pattern = pattern.isEmpty() ? new String[0] : pattern.split("/");
            this.auth = auth;
            this.h = h;
        }
    }

    private void get(String p, int auth, Handler h) {
        routes.add(new Route("GET", p, auth, h));
    }

    private void post(String p, int auth, Handler h) {
        routes.add(new Route("POST", p, auth, h));
    }

    private void del(String p, int auth, Handler h) {
        routes.add(new Route("DELETE", p, auth, h));
    }

    private void patch(String p, int auth, Handler h) {
        routes.add(new Route("PATCH", p, auth, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        try {
            out = dispatch(ex);
        } catch (ApiError e) {
            out = error(e.status, e.code, e.getMessage());
        } catch (Exception e) {
            out = error(500, "server_error", String.valueOf(e));
        }
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (out instanceof Raw) {
            status = ((Raw) out).status;
            type = ((Raw) out).type;
            body = ((Raw) out).body;
        } else {
            if (out instanceof Object[]) {
                status = (Integer) ((Object[]) out)[0];
                out = ((Object[]) out)[1];
            }
            body = GSON.toJson(out == null ? new JsonObject() : (JsonElement) out).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(body);
        }
    }

    private static Object[] error(int status, String code, String detail) {
        return new Object[]{status, obj("error", Collections.singletonList(
                obj("status", status, "code", code, "title", code.replace('_', ' '), "detail", detail)))};
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        if (!path.startsWith("/mobile/") && !path.equals("/mobile")) throw new ApiError(404, "not_found", "No route " + path);
        List<String> segs = new ArrayList<>();
        for (String s : path.substring("/mobile".length()).split("/"))
            if (!s.isEmpty()) segs.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
        Req r = new Req();
        r.path = path.length() > 8 ? path.substring(8) : "";
        r.method = ex.getRequestMethod().equals("HEAD") ? "GET" : ex.getRequestMethod();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null)
            for (String kv : rawQuery.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                r.query.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        byte[] in = ex.getRequestBody().readAllBytes();
        if (in.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, "bad_json", "The request body is not JSON");
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) r.token = auth.substring(7).trim();
        boolean pathFound = false;
        for (Route rt : routes) {
            if (!matches(rt.pattern, segs, r)) continue;
            pathFound = true;
            if (!rt.method.equals(r.method)) continue;
            if (segs.size() > 1 && segs.get(0).equals("media")) return rt.h.handle(r);   // no lock for media
            synchronized (store) {
                r.user = store.byToken(r.token);
                // 401 only without a token (the app's authenticator then adds it); a token this
                // server does not know (a session that is gone) is refused with 403.
                if (rt.auth == 2 && r.user == null)
                    throw r.token == null || r.token.isEmpty() ? new ApiError(401, "unauthorized", "Missing token")
                            : new ApiError(403, "session_gone", "Unknown token");
                return rt.h.handle(r);
            }
        }
        throw new ApiError(pathFound ? 405 : 404, pathFound ? "method_not_allowed" : "not_found", r.method + " " + path);
    }

    private static boolean matches(String[] pattern, List<String> segs, Req r) {
        if (pattern.length != segs.size()) return false;
        List<String> vars = new ArrayList<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].equals("*")) vars.add(segs.get(i));
            else if (!pattern[i].equals(segs.get(i))) return false;
        }
        r.vars = vars;
        return true;
    }

    // ---- routes ------------------------------------------------------------------------------

    private void routes() {
        // auth, session, health
        post("user/register", 0, this::register);
        post("user/login", 0, this::login);
        post("user/fb_login", 0, this::fbLogin);
        post("user/apple_login", 0, this::appleLogin);
        get("health", 0, r -> {
            if (!healthy) throw new ApiError(503, "unavailable", "The service is unavailable");
            return obj("status", "ok");
        });
        get("oauth/status", 2, r -> obj("status", "ok", "userId", r.user.id));
        get("me", 2, r -> meResponse(r.user, r.token));
        post("me", 2, this::updateMe);
        del("me", 2, r -> {
            store.delete(r.user);
            return obj("deleted", true);
        });
        // onboarding and personalise
        get("onboarding", 0, r -> obj("suggestions", suggestions(r.q("section"))));
        get("me/onboarding", 2, r -> obj("suggestions", suggestions(null), "userOnboarding", userOnboarding(r.user, true), "token", r.token));
        post("me/onboarding", 2, this::saveOnboarding);
        get("me/personalize", 2, this::personalize);
        patch("me/personalize/*/answer", 2, this::answerPersonalize);
        // For You, goals, paths
        get("foryou/all", 0, r -> obj("shelves", shelves(null, r)));
        get("me/foryou", 2, r -> obj("shelves", shelves(r.user, r)));
        get("me/foryou/all", 2, r -> obj("shelves", shelves(r.user, r)));
        get("me/goals", 2, r -> {
            JsonArray a = new JsonArray();
            for (Goal g : r.user.goals.values()) a.add(goalJson(r.user, g));
            return obj("goals", a, "token", r.token);
        });
        post("me/goals", 2, this::createGoal);
        post("me/goals/*", 2, this::editGoal);
        get("me/paths", 2, this::myPaths);
        get("collections/*", 0, r -> collectionWrapper(null, r.var(0)));
        // live streams
        get("livestreams", 0, r -> obj("livestreams", livestreams(null, false), "meta", obj("totalRecords", cat.livestreams.size())));
        get("livestreams/*", 0, r -> obj("livestream", live(null, r.var(0))));
        get("livestreams/*/health", 0, this::liveHealth);
        get("me/livestreams", 2, r -> obj("livestreams", livestreams(r.user, true), "meta", obj("totalRecords", cat.livestreams.size()), "token", r.token));
        get("me/livestreams/*", 2, r -> obj("livestream", liveEx(r.user, r.var(0)), "token", r.token));
        post("me/livestreams/*/subscription", 2, r -> subscribeLive(r, true));
        del("me/livestreams/*/subscription", 2, r -> subscribeLive(r, false));
        post("me/livestreams/*/heartbeat", 2, r -> {
            live(null, r.var(0));
            return obj("ok", true);
        });
        // classes, media, notes, library, favourites, history
        get("classes", 0, this::searchClasses);
        get("classes/*", 0, r -> obj("class", classEx(null, classId(null, r.var(0))), "token", ""));
        get("video/*", 1, this::videoUrls);
        get("audio/*", 1, this::audioUrls);
        get("music/*", 1, this::musicUrls);
        get("media/*/*", 0, this::media);
        get("media/*/*/*", 0, this::media);
        get("me/classes", 2, this::myClasses);
        post("me/classes", 2, this::queueClass);
        get("me/classes/history", 2, this::history);
        post("me/classes/history", 2, this::addHistory);
        get("me/classes/*", 2, r -> obj("class", classEx(r.user, classId(r.user, r.var(0))), "token", r.token));
        del("me/classes/*", 2, this::unqueueClass);
        post("me/notes", 2, this::addNote);
        post("me/notes/*", 2, this::editNote);
        del("me/notes/*/*", 2, this::deleteNote);
        post("me/favorites", 2, this::addFavorite);
        del("me/favorites/*", 2, this::deleteFavorite);
        // collections
        get("me/collections", 2, this::myCollections);
        post("me/collections", 2, this::createCollection);
        post("me/collections/add_class", 2, this::addToCollections);
        post("me/collections/follow", 2, this::followCollection);
        del("me/collections/follow/*", 2, r -> {
            if (r.user.followedCollections.remove(r.var(0)) == null) throw new ApiError(404, "not_found", "Not following " + r.var(0));
            return obj("deleted", true);
        });
        get("me/collections/*", 2, r -> obj("collection", collectionWrapper(r.user, r.var(0)), "token", r.token));
        post("me/collections/*", 2, this::updateCollection);
        del("me/collections/*", 2, r -> {
            if (r.user.collections.remove(r.var(0)) == null) throw new ApiError(404, "not_found", "No collection " + r.var(0));
            return obj("deleted", true);
        });
        // teachers, styles, programs
        get("teachers", 0, this::teachers);
        get("teachers/*", 0, r -> obj("teacher", teacher(r.var(0))));
        get("me/teachers", 2, r -> obj("teachers", followedTeachers(r.user), "total", r.user.followedTeachers.size(), "token", r.token));
        get("me/teachers/*", 2, r -> obj("teacher", teacher(r.var(0))));
        post("me/teachers", 2, this::followTeacher);
        del("me/teachers/*", 2, this::unfollowTeacher);
        get("styles", 0, this::searchStyles);
        get("levels", 0, r -> page(new ArrayList<>(cat.levels.values()), r, "levels"));
        get("programs", 0, this::searchPrograms);
        get("programs/*", 0, r -> obj("program", program(r.var(0), true)));
        get("me/programs", 2, this::myPrograms);
        post("me/programs", 2, this::enroll);
        get("me/programs/*", 2, r -> obj("program", userProgramJson(r.user, userProgram(r.user, r.var(0))), "token", r.token));
        patch("me/programs/*", 2, this::quitProgram);
        // search and filters
        get("searchgroupings", 0, this::searchGroupings);
        get("searchgroupings/*", 0, this::searchGrouping);
        get("filters", 0, r -> searchFilters());
        get("me/utils/modality-subfilters", 1, this::modalitySubfilters);
        // config, paywall, subscription
        get("config", 0, r -> mobileConfig());
        get("subscription/plans", 0, this::plans);
        get("me/subscription", 2, r -> obj("subscription", subscriptionJson(r.user), "token", r.token));
        post("me/subscription", 2, this::recordSubscription);
        post("me/subscription/validate", 2, this::validateSubscription);
    }

    // ---- users -------------------------------------------------------------------------------

    private Object register(Req r) {
        String email = r.need("email"), password = r.str("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "invalid_email", "The e-mail address is not valid");
        if (password == null || password.length() < 6) throw new ApiError(422, "invalid_password", "The password needs at least 6 characters");
        if (store.byEmail(email) != null) throw new ApiError(409, "account_exists", "An account with this e-mail already exists");
        User u = store.create(email);
        store.setPassword(u, password);
        u.firstName = r.str("first_name");
        u.lastName = r.str("last_name");
        u.tandcVersion = r.str("tandc_version");
        u.optInMarketing = r.str("optInMarketing");
        String appleCode = r.str("appleAuthCode") != null ? r.str("appleAuthCode") : r.str("appleIdToken");
        if (appleCode != null && !appleCode.isBlank() && store.byAppleId(UserStore.externalId("apple-", appleCode)) == null)
            u.appleId = UserStore.externalId("apple-", appleCode);
        return meResponse(u, store.issueToken(u));
    }

    private Object login(Req r) {
        User u = store.byEmail(r.str("username"));
        if (u == null || !UserStore.checkPassword(u, r.str("password")))
            throw new ApiError(400, "invalid_credentials", "The e-mail or password is incorrect");
        u.signUpType = "email";
        return meResponse(u, store.issueToken(u));
    }

    /** Facebook cannot be asked here: the access token stands for one Facebook account. */
    private Object fbLogin(Req r) {
        String fbId = UserStore.externalId("fb-", r.need("fb_access_token"));
        User u = store.byFacebookId(fbId);
        if (u == null) {
            u = store.create(fbId + "@facebook.invalid");
            u.facebookId = fbId;
            u.firstName = "Facebook";
            u.lastName = "User";
            u.signUpType = "facebook";
        }
        return meResponse(u, store.issueToken(u));
    }

    /** Apple cannot be asked here: the authorisation code stands for one Apple account. */
    private Object appleLogin(Req r) {
        JsonObject apple = r.body.has("apple") && r.body.get("apple").isJsonObject() ? r.body.getAsJsonObject("apple") : new JsonObject();
        String code = s(apple, "auth_code");
        if (code == null || code.isBlank()) throw new ApiError(422, "missing_field", "apple.auth_code is required");
        String appleId = UserStore.externalId("apple-", code);
        User u = store.byAppleId(appleId);
        if (u == null) {
            u = store.create(appleId + "@apple.invalid");
            u.appleId = appleId;
            u.firstName = "Apple";
            u.lastName = "User";
            u.signUpType = "apple";
        }
        return meResponse(u, store.issueToken(u));
    }

    private JsonObject attributes(User u, String token) {
        JsonObject flags = new JsonObject(), agreed = obj("agreedAt", u.registrationDate, "isOutdated", false, "type", "policy",
                "version", u.tandcVersion == null ? "1" : u.tandcVersion);
        u.flags.forEach(flags::addProperty);
        JsonObject a = obj("id", u.id, "email", u.email, "firstName", u.firstName, "lastName", u.lastName,
                "profileName", ((u.firstName == null ? "" : u.firstName) + " " + (u.lastName == null ? "" : u.lastName)).trim(),
                "facebookId", u.facebookId, "appleId", u.appleId, "status", u.status, "paymentType", u.paymentType,
                "subscriberStatus", u.subscriberStatus, "eligibleForNewSubscription", !u.paid(), "videoAccess", u.paid(),
                "emailVerificationStatus", "verified", "registrationDate", u.registrationDate, "signUpType", u.signUpType,
                "locale", "en", "timezone", "UTC", "classSharesRemaining", 0, "hasInterestsSet", !u.onboarding.isEmpty(),
                "stravaToken", u.stravaToken, "flags", flags, "token", token,
                "policies", obj("privacyPolicy", agreed, "termsAndConditions", agreed.deepCopy()));
        for (String k : new String[]{"optInClassReminder", "optInMoment", "optInAnalytics", "optInProgramsScheduledClass",
                "optInProgramsSkippedClass", "optInProgramsWeeklyRecap"})
            a.addProperty(k, u.optIns.getOrDefault(k, true));
        return a;
    }

    /** MeResponse: the user under both "attributes" (old model) and "data" (current code). */
    private JsonObject meResponse(User u, String token) {
        JsonObject a = attributes(u, token);
        return obj("token", token, "user", obj("id", u.id, "type", "user", "links", cat.link("users", u.id),
                "attributes", a, "data", a.deepCopy()));
    }

    /** POST me and me/: flags add/delete, opt-ins, the Strava integration; answers the flat user. */
    private Object updateMe(Req r) {
        User u = r.user;
        if (r.body.has("flags") && r.body.get("flags").isJsonObject()) {
            JsonObject f = r.body.getAsJsonObject("flags");
            for (String op : new String[]{"add", "delete"}) {
                String name = s(f, op);
                if (name == null) continue;
                if (!name.matches("[A-Za-z][A-Za-z0-9_]*")) throw new ApiError(422, "invalid_flag", "Unknown flag " + name);
                if (op.equals("add")) u.flags.put(name, true);
                else u.flags.remove(name);
            }
        }
        for (String k : new String[]{"optInClassReminder", "optInMoment", "optInAnalytics"})
            if (r.body.has(k) && !r.body.get(k).isJsonNull()) u.optIns.put(k, r.body.get(k).getAsBoolean());
        if (r.body.has("strava") && r.body.get("strava").isJsonObject()) {
            JsonObject st = r.body.getAsJsonObject("strava");
            boolean authorize = st.has("authorize") && st.get("authorize").getAsBoolean();
            String code = s(st, "auth_code");
            if (authorize && (code == null || code.isBlank())) throw new ApiError(422, "missing_field", "strava.auth_code is required");
            u.stravaToken = authorize ? "strava-" + UserStore.hash(u.id + code).substring(0, 20) : null;
        }
        JsonObject user = attributes(u, r.token);
        user.addProperty("type", "user");
        return obj("token", r.token, "user", user);
    }

    // ---- onboarding and personalise ----------------------------------------------------------

    private static final List<String> SECTIONS = Arrays.asList("outcome", "experience", "style", "personality", "teacher");

    private static String sectionKey(String section) {
        switch (section) {
            case "experience":
                return "priorExperiences";
            case "personality":
                return "personalities";
            default:
                return section + "s";
        }
    }

    private JsonArray sectionItems(String section, Set<String> only, boolean wrapStyles) {
        JsonArray a = new JsonArray();
        switch (section) {
            case "outcome":
                for (JsonObject o : cat.list("outcomes"))
                    if (only == null || only.contains(s(o, "id")))
                        a.add(obj("id", s(o, "id"), "outcomeId", s(o, "id"), "name", s(o, "name"), "type", "onboardingOutcome",
                                "assets", obj("png", cat.img("outcome" + s(o, "id")), "svg", ""),
                                "outcome", obj("id", s(o, "id"), "name", s(o, "name"), "color", s(o, "color"), "published", true, "type", "outcome")));
                break;
            case "style":
                for (JsonObject st : cat.styles.values())
                    if (only == null || only.contains(s(st, "id")))
                        a.add(wrapStyles ? obj("id", st.get("id"), "styleId", st.get("id"), "type", "onboardingStyle", "style", st.deepCopy()) : st.deepCopy());
                break;
            case "teacher":
                for (JsonObject t : cat.teachers.values())
                    if (only == null || only.contains(s(t, "id")))
                        a.add(obj("id", s(t, "id"), "active", true, "type", "onboardingTeacher", "teacher", t.deepCopy()));
                break;
            case "personality":
                for (JsonObject p : cat.list("personalities"))
                    if (only == null || only.contains(s(p, "id"))) {
                        String v = cat.media("video", "personality" + s(p, "id")), img = cat.img("personality" + s(p, "id"));
                        a.add(obj("id", s(p, "id"), "active", true, "type", "onboardingPersonality", "personality",
                                obj("id", p.get("id"), "name", s(p, "name"), "slug", s(p, "slug"), "description", s(p, "description"),
                                        "type", "personality", "assets", obj("video", obj("mobile", v, "tablet", v, "tv", v, "web", v),
                                                "poster", obj("mobile", img, "tablet", img, "tv", img, "web", img)))));
                    }
                break;
            default: // experience
                JsonArray amounts = cat.seed.getAsJsonArray("experienceAmounts");
                for (JsonObject m : cat.modalities.values()) {
                    if (only != null && !only.contains(s(m, "id"))) continue;
                    JsonArray opts = new JsonArray();
                    for (int i = 0; i < amounts.size(); i++)
                        opts.add(obj("id", s(m, "id") + "-" + i, "active", true, "type", "onboardingPriorExperienceAmount",
                                "priorExperienceAmount", obj("id", String.valueOf(i), "value", amounts.get(i).getAsString(), "type", "priorExperienceAmount")));
                    a.add(obj("id", s(m, "id"), "active", true, "type", "onboardingPriorExperience", "modality", m.deepCopy(),
                            "onboardingPriorExperienceAmount", opts));
                }
        }
        return a;
    }

    private JsonArray suggestions(String section) {
        if (section != null && !SECTIONS.contains(section)) throw new ApiError(422, "invalid_section", "Unknown section " + section);
        JsonArray a = new JsonArray();
        int i = 0;
        for (JsonObject s : cat.list("onboardingSections")) {
            i++;
            String sec = s(s, "section");
            if (section != null && !section.equals(sec)) continue;
            JsonObject o = obj("id", String.valueOf(i), "type", "onboardingSuggestion", "section", sec, "title", s(s, "title"),
                    "subtitle", s(s, "subtitle"), "nextId", i < SECTIONS.size() ? i + 1 : null, "links", cat.link("onboarding", sec));
            // every suggestion carries every section's list (the screens test each for emptiness)
            for (String other : SECTIONS) o.add(sectionKey(other), new JsonArray());
            o.add(sectionKey(sec), sectionItems(sec, null, true));
            a.add(o);
        }
        return a;
    }

    private JsonArray userOnboarding(User u, boolean wrapStyles) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, List<String>> e : u.onboarding.entrySet()) {
            String sec = e.getKey();
            JsonObject o = obj("id", u.id + "-" + sec, "type", "userOnboarding", "section", sec, "dateUpdated", store.stamp(), "meta", obj());
            JsonArray items = sectionItems(sec, new java.util.HashSet<>(e.getValue()), wrapStyles);
            if (sec.equals("experience"))     // keep only the chosen amount per modality
                for (JsonElement pe : items) {
                    JsonObject p = pe.getAsJsonObject();
                    long idx = u.experiences.get(s(p, "id"));
                    JsonArray opts = p.getAsJsonArray("onboardingPriorExperienceAmount"), keep = new JsonArray();
                    if (idx < opts.size()) keep.add(opts.get((int) idx));
                    p.add("onboardingPriorExperienceAmount", keep);
                }
            o.add(sectionKey(sec), items);
            a.add(o);
        }
        return a;
    }

    private Object saveOnboarding(Req r) {
        User u = r.user;
        Map<String, Set<String>> known = Map.of("outcomes", cat.list("outcomes").stream().map(o -> s(o, "id")).collect(java.util.stream.Collectors.toSet()),
                "styles", cat.styles.keySet(), "teachers", cat.teachers.keySet(),
                "personalities", cat.list("personalities").stream().map(o -> s(o, "id")).collect(java.util.stream.Collectors.toSet()));
        Map<String, String> sectionOf = Map.of("outcomes", "outcome", "styles", "style", "teachers", "teacher", "personalities", "personality");
        for (Map.Entry<String, String> e : sectionOf.entrySet()) {
            if (!r.body.has(e.getKey()) || !r.body.get(e.getKey()).isJsonArray()) continue;
            List<String> ids = new ArrayList<>();
            for (JsonElement x : r.body.getAsJsonArray(e.getKey())) {
                if (!known.get(e.getKey()).contains(x.getAsString())) throw new ApiError(422, "invalid_id", "Unknown " + e.getKey() + " id " + x.getAsString());
                ids.add(x.getAsString());
            }
            u.onboarding.put(e.getValue(), ids);
        }
        if (r.body.has("priorExperiences") && r.body.get("priorExperiences").isJsonObject()) {
            List<String> ids = new ArrayList<>();
            u.experiences.clear();
            for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject("priorExperiences").entrySet()) {
                long amount = e.getValue().getAsLong();
                if (!cat.modalities.containsKey(e.getKey()) || amount < 0 || amount >= cat.seed.getAsJsonArray("experienceAmounts").size())
                    throw new ApiError(422, "invalid_id", "Unknown prior experience " + e.getKey() + ":" + amount);
                u.experiences.put(e.getKey(), amount);
                ids.add(e.getKey());
            }
            u.onboarding.put("experience", ids);
        }
        return obj("userOnboarding", userOnboarding(u, false), "token", r.token);
    }

    private Object personalize(Req r) {
        Predicate<JsonObject> m = cat.matcher(Catalogue.parseFilters(r.q("filters")), Set.of());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : cat.list("personalizeQuestions")) {
            JsonArray opts = new JsonArray(), labels = new JsonArray(), answers = new JsonArray();
            int pos = 0;
            for (JsonElement o : q.getAsJsonArray("options")) {
                opts.add(obj("label", o.getAsString(), "value", o.getAsString(), "position", ++pos));
                labels.add(o.getAsString());
            }
            for (String v : r.user.personalize.getOrDefault(s(q, "id"), List.of()))
                answers.add(obj("id", s(q, "id") + "-" + v, "type", "userPersonalizeAnswer", "value", v, "valueType", "string",
                        "personalizeQuestionId", q.get("id").getAsInt(), "userId", Integer.parseInt(r.user.id), "meta", obj()));
            boolean multi = "multiple_choice".equals(s(q, "selectionType"));
            JsonObject pq = obj("id", s(q, "id"), "title", s(q, "title"), "description", s(q, "title"), "selectionType", s(q, "selectionType"),
                    "showOnSettings", q.get("showOnSettings").getAsBoolean(), "published", true, "options", opts, "labels", labels,
                    "settings", obj("multiSelect", multi, "doubleSelect", false), "background", new JsonArray(), "type", "personalizeQuestion", "meta", obj());
            JsonObject uq = obj("id", s(q, "id"), "type", "userPersonalizeQuestion", "hasAnswered", answers.size() > 0,
                    "personalizeQuestion", pq, "userPersonalizeAnswers", answers, "showOnSettings", pq.get("showOnSettings"), "meta", obj());
            if (m.test(uq)) out.add(uq);
        }
        for (JsonObject o : out) o.remove("showOnSettings");
        JsonObject p = page(out, r, "userPersonalizeQuestions");
        p.addProperty("token", r.token);
        return p;
    }

    private Object answerPersonalize(Req r) {
        JsonObject q = cat.list("personalizeQuestions").stream().filter(x -> s(x, "id").equals(r.var(0))).findFirst()
                .orElseThrow(() -> new ApiError(404, "not_found", "No question " + r.var(0)));
        List<String> values = new ArrayList<>(), allowed = new ArrayList<>();
        for (JsonElement o : q.getAsJsonArray("options")) allowed.add(o.getAsString());
        if (r.body.has("response") && r.body.get("response").isJsonArray())
            for (JsonElement e : r.body.getAsJsonArray("response")) values.add(s(e.getAsJsonObject(), "value"));
        if (values.isEmpty() || !allowed.containsAll(values) || ("single_choice".equals(s(q, "selectionType")) && values.size() != 1))
            throw new ApiError(422, "invalid_answer", "Answer with the question's options");
        r.user.personalize.put(r.var(0), values);
        return obj("ok", true);
    }

    // ---- For You, goals, paths ---------------------------------------------------------------

    private JsonArray shelves(User u, Req r) {
        Predicate<JsonObject> m = cat.matcher(Catalogue.parseFilters(r.q("filters")), Set.of());
        boolean groupings = !"false".equals(r.q("withPathGroupings"));
        JsonArray out = new JsonArray();
        for (JsonObject sh : cat.list("shelves")) {
            JsonObject o = obj("id", s(sh, "id"), "name", s(sh, "name"), "group", s(sh, "group"), "type", s(sh, "type"),
                    "description", s(sh, "name"), "contentType", s(sh, "group"), "links", cat.link("foryou", s(sh, "id")), "meta", obj());
            if (sh.has("classes")) {
                List<JsonObject> cs = new ArrayList<>();
                for (JsonElement e : sh.getAsJsonArray("classes")) {
                    JsonObject c = cat.cls(e.getAsString());
                    if (m.test(c)) cs.add(c);
                }
                if (u != null && "recommended".equals(s(sh, "group"))) {   // chosen styles and outcomes first
                    List<String> st = u.onboarding.getOrDefault("style", List.of()), oc = u.onboarding.getOrDefault("outcome", List.of());
                    cs.sort((a, b) -> score(b, st, oc) - score(a, st, oc));
                }
                if (cs.isEmpty()) continue;
                o.add("classes", GSON.toJsonTree(cs));
            }
            if (sh.has("collections")) {
                JsonArray cs = new JsonArray();
                for (JsonElement e : sh.getAsJsonArray("collections")) cs.add(collection(u, e.getAsString()));
                o.add("collections", cs);
            }
            if (sh.has("pathGroupings")) {
                if (!groupings) continue;
                JsonArray gs = new JsonArray();
                for (JsonElement e : sh.getAsJsonArray("pathGroupings")) gs.add(cat.pathGroupings.get(e.getAsString()).deepCopy());
                o.add("pathGroupings", gs);
            }
            if (sh.has("announcement")) {
                JsonObject a = sh.getAsJsonObject("announcement");
                JsonObject bg = obj("background", obj("name", s(a, "color")));
                o.add("userAnnouncement", obj("id", s(a, "id"), "type", "userAnnouncement", "announcement", obj("id", s(a, "id"),
                        "type", "announcement", "title", s(a, "title"), "body", s(a, "body"), "ctaTitle", s(a, "ctaTitle"),
                        "ctaLink", cat.base + s(a, "ctaLink"), "published", true, "assets", obj("image", cat.img("announcement" + s(a, "id"))),
                        "colors", obj("default", bg, "darkMode", bg.deepCopy()))));
            }
            out.add(o);
        }
        return out;
    }

    private static int score(JsonObject c, List<String> styles, List<String> outcomes) {
        int n = 0;
        for (String v : Catalogue.values(c, "style.id")) if (styles.contains(v)) n += 2;
        for (String v : Catalogue.values(c, "outcomes.id")) if (outcomes.contains(v)) n++;
        return n;
    }

    private long weekStart() {
        return LocalDate.now(ZoneOffset.UTC).with(DayOfWeek.MONDAY).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    private JsonObject goalJson(User u, Goal g) {
        JsonObject def = cat.goals.get(g.goalId).deepCopy();
        long since = weekStart();
        int current = (int) u.views.values().stream().filter(v -> v.lastAt >= since).count();
        JsonObject copy = def.getAsJsonObject("copy");
        String status = current >= g.target ? s(copy, "success") : String.format(Locale.ROOT, s(copy, "progress"), current, g.target);
        return obj("id", g.id, "type", "userGoal", "status", g.status, "target", g.target, "current", current,
                "progress", Math.min(1.0, current / (double) g.target), "startedAt", g.startedAt, "copy", obj("status", status),
                "goal", def, "meta", obj());
    }

    private Object createGoal(Req r) {
        String goalId = r.need("goal");
        if (!cat.goals.containsKey(goalId)) throw new ApiError(404, "not_found", "No goal " + goalId);
        int target = target(r.body);
        Goal g = r.user.goals.values().stream().filter(x -> x.goalId.equals(goalId)).findFirst().orElse(null);
        if (g == null) {
            g = new Goal(store.newId(), goalId, store.stamp());
            r.user.goals.put(g.id, g);
        }
        g.target = target;
        g.status = "current";
        return obj("goal", goalJson(r.user, g), "token", r.token);
    }

    private Object editGoal(Req r) {
        Goal g = r.user.goals.get(r.var(0));
        if (g == null) throw new ApiError(404, "not_found", "No goal " + r.var(0));
        if (r.body.has("target") && !r.body.get("target").isJsonNull()) g.target = target(r.body);
        if (r.body.has("active") && !r.body.get("active").isJsonNull()) g.status = r.body.get("active").getAsBoolean() ? "current" : "hidden";
        return obj("goal", goalJson(r.user, g), "token", r.token);
    }

    private static int target(JsonObject body) {
        int t = body.has("target") && !body.get("target").isJsonNull() ? body.get("target").getAsInt() : 0;
        if (t < 1 || t > 50) throw new ApiError(422, "invalid_target", "The target must be between 1 and 50");
        return t;
    }

    private Object myPaths(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject p : cat.paths.values()) {
            JsonArray upcs = new JsonArray();
            JsonObject next = null;
            long last = 0;
            for (JsonElement e : p.getAsJsonArray("pathClasses")) {
                JsonObject pc = e.getAsJsonObject();
                View v = r.user.views.get(s(pc.getAsJsonObject("class"), "id"));
                boolean done = v != null && v.completions > 0;
                int duration = pc.getAsJsonObject("class").get("duration").getAsInt() * 60;
                if (v != null) last = Math.max(last, v.lastAt);
                JsonObject up = obj("id", r.user.id + "-" + s(pc, "id"), "type", "userPathClass", "sortOrder", pc.get("sortOrder"),
                        "completed", done, "percentComplete", v == null ? 0 : Math.min(100, v.furthest * 100 / Math.max(1, duration)),
                        "class", pc.get("class").deepCopy(), "meta", obj());
                if (next == null && !done) next = up.deepCopy();
                upcs.add(up);
            }
            out.add(obj("id", r.user.id + "-" + s(p, "id"), "type", "userPath", "path", p.deepCopy(), "completed", next == null,
                    "dateLastInteracted", last == 0 ? null : Catalogue.iso(last), "nextClass", next, "userPathClasses", upcs, "meta", obj()));
        }
        return obj("paths", out, "total", out.size(), "token", r.token);
    }

    // ---- live streams ------------------------------------------------------------------------

    private int extraSubscribers(String id) {
        int n = 0;
        for (User u : store.all()) if (u.liveSubscriptions.contains(id)) n++;
        return n;
    }

    private JsonObject live(User u, String id) {
        JsonObject l = cat.livestream(id, extraSubscribers(id), u != null && u.liveSubscriptions.contains(id));
        if (l == null) throw new ApiError(404, "not_found", "No live stream " + id);
        return l;
    }

    private JsonObject liveEx(User u, String id) {
        JsonObject l = live(u, id);
        return obj("id", id, "type", "userLivestream", "subscribed", l.get("subscribed"), "livestream", l,
                "links", cat.link("me/livestreams", id), "meta", obj());
    }

    private JsonArray livestreams(User u, boolean wrapped) {
        JsonArray a = new JsonArray();
        for (String id : cat.livestreams.keySet()) {
            JsonObject l = live(u, id);
            if ("complete".equals(s(l, "status"))) continue;
            a.add(wrapped ? liveEx(u, id) : l);
        }
        return a;
    }

    private Object subscribeLive(Req r, boolean on) {
        JsonObject l = live(r.user, r.var(0));
        if (on && "complete".equals(s(l, "status"))) throw new ApiError(422, "stream_over", "This live stream has ended");
        if (on) r.user.liveSubscriptions.add(r.var(0));
        else r.user.liveSubscriptions.remove(r.var(0));
        return obj("subscribed", on, "totalUsersSubscribed", live(r.user, r.var(0)).get("totalUsersSubscribed"));
    }

    private Object liveHealth(Req r) {
        JsonObject l = live(null, r.var(0));
        String status = s(l, "status"), state = "live".equals(status) ? "ok" : "complete".equals(status) ? "end" : "early";
        JsonObject card = l.getAsJsonObject("healthCardAssets").getAsJsonObject(state.equals("ok") ? "early" : state);
        return obj("streamId", r.var(0), "id", r.var(0), "eventDate", s(l, "dateStreamStart"), "state", state,
                "assets", state.equals("ok") ? null : card, "pollInterval", "5000");
    }

    // ---- classes and user class state --------------------------------------------------------

    /** A class id from a plain id or the app's "<userId><classId>" key. */
    private String classId(User u, String key) {
        if (cat.classes.containsKey(key)) return key;
        if (u != null && key.startsWith(u.id) && cat.classes.containsKey(key.substring(u.id.length()))) return key.substring(u.id.length());
        throw new ApiError(404, "not_found", "No class " + key);
    }

    private static JsonObject hms(int seconds) {
        return obj("hours", seconds / 3600, "minutes", seconds / 60 % 60, "seconds", seconds % 60);
    }

    /** ClassEx: the class with this user's favourite, queue entry, note and viewing. */
    private JsonObject classEx(User u, String id) {
        JsonObject c = cat.cls(id);
        JsonObject o = obj("id", (u == null ? "" : u.id) + id, "type", "userClass", "class", c, "meta", obj(), "hasNamasted", false,
                "duration", (long) c.get("duration").getAsInt() * 60);
        if (u == null) return o;
        View v = u.views.get(id);
        o.add("amountViewed", hms(v == null ? 0 : v.furthest));
        o.add("totalViewed", hms(v == null ? 0 : v.total));
        o.addProperty("completions", v == null ? 0 : v.completions);
        Rec f = u.favorites.get(id), q = u.queued.get(id);
        if (f != null) o.add("favoritedClass", obj("id", f.id, "type", "favoritedClass", "createdAt", f.createdAt, "class", c.deepCopy(), "meta", obj()));
        if (q != null) o.add("queuedClass", obj("id", q.id, "type", "queuedClass", "createdAt", q.createdAt, "updatedAt", q.createdAt, "class", c.deepCopy()));
        Note n = u.notes.get(id);
        if (n != null) o.add("userClassNote", obj("id", n.id, "type", "userClassNote", "note", n.text, "userId", Integer.parseInt(u.id), "meta", obj()));
        return o;
    }

    private Object searchClasses(Req r) {
        Predicate<JsonObject> m = cat.matcher(Catalogue.parseFilters(r.q("filters")), Set.of("queued", "favorited"));
        List<JsonObject> out = new ArrayList<>();
        for (String id : cat.classes.keySet()) {
            JsonObject c = cat.cls(id);
            if (m.test(c) && Catalogue.textMatch(c, r.q("search"))) out.add(c);
        }
        Catalogue.sort(out, r.q("sort"));
        return page(out, r, "classes");
    }

    private Object myClasses(Req r) {
        Map<String, Set<String>> f = Catalogue.parseFilters(r.q("filters"));
        Predicate<JsonObject> m = cat.matcher(f, Set.of("queued", "favorited"));
        List<JsonObject> out = new ArrayList<>();
        for (String id : cat.classes.keySet()) {
            if (f.containsKey("queued") && f.get("queued").contains("true") != r.user.queued.containsKey(id)) continue;
            if (f.containsKey("favorited") && f.get("favorited").contains("true") != r.user.favorites.containsKey(id)) continue;
            if (m.test(cat.classes.get(id)) && Catalogue.textMatch(cat.classes.get(id), r.q("search"))) out.add(classEx(r.user, id));
        }
        String sort = r.q("sort");
        if (sort != null && !sort.isBlank() && !sort.startsWith("queuedClass") && !sort.startsWith("favoritedClass")) sort = "class." + sort;
        Catalogue.sort(out, sort == null || sort.isBlank() ? "class.createdAt:desc" : sort);
        JsonObject p = page(out, r, "classes");
        p.addProperty("token", r.token);
        return p;
    }

    private Object queueClass(Req r) {
        String id = classId(null, r.need("class"));
        if (!r.user.queued.containsKey(id)) r.user.queued.put(id, new Rec(store.newId(), id, store.stamp()));
        return obj("class", classEx(r.user, id), "token", r.token);
    }

    private Object unqueueClass(Req r) {
        boolean removed = r.user.queued.values().removeIf(q -> q.id.equals(r.var(0)) || q.target.equals(r.var(0)));
        if (!removed) throw new ApiError(404, "not_found", "No library entry " + r.var(0));
        return obj("deleted", true, "token", r.token);
    }

    private Object addFavorite(Req r) {
        String id = classId(null, r.need("classId"));
        Rec f = r.user.favorites.computeIfAbsent(id, x -> new Rec(store.newId(), x, store.stamp()));
        return obj("favorited", obj("id", f.id, "type", "favoritedClass", "class", Integer.parseInt(id), "createdAt", f.createdAt,
                "links", cat.link("me/favorites", f.id), "meta", obj()), "token", r.token);
    }

    private Object deleteFavorite(Req r) {
        boolean removed = r.user.favorites.values().removeIf(f -> f.id.equals(r.var(0)));
        if (!removed) throw new ApiError(404, "not_found", "No favourite " + r.var(0));
        return obj("deleted", true, "token", r.token);
    }

    private JsonObject noteResponse(User u, String classId, Note n, String token) {
        return obj("note", obj("id", n.id, "type", "userClassNote", "note", n.text, "userId", Integer.parseInt(u.id),
                "class", obj("id", classId, "type", "class"), "links", cat.link("me/notes", n.id), "meta", obj()), "token", token);
    }

    private static String noteText(Req r) {
        String t = r.str("note");
        if (t == null || t.isBlank()) throw new ApiError(422, "missing_field", "The note is empty");
        if (t.length() > 2000) throw new ApiError(422, "note_too_long", "Notes are at most 2000 characters");
        return t;
    }

    private Object addNote(Req r) {
        String id = classId(r.user, r.need("class"));
        String text = noteText(r);
        Note n = r.user.notes.computeIfAbsent(id, x -> new Note(store.newId(), text));
        n.text = text;
        return noteResponse(r.user, id, n, r.token);
    }

    private Object editNote(Req r) {
        String text = noteText(r);
        for (Map.Entry<String, Note> e : r.user.notes.entrySet())
            if (e.getValue().id.equals(r.var(0))) {
                e.getValue().text = text;
                return noteResponse(r.user, e.getKey(), e.getValue(), r.token);
            }
        throw new ApiError(404, "not_found", "No note " + r.var(0));
    }

    private Object deleteNote(Req r) {
        String id = classId(r.user, r.var(0));
        Note n = r.user.notes.get(id);
        if (n == null || !n.id.equals(r.var(1))) throw new ApiError(404, "not_found", "No note " + r.var(1));
        r.user.notes.remove(id);
        return obj("deleted", true);
    }

    private Object history(Req r) {
        List<Map.Entry<String, View>> vs = new ArrayList<>(r.user.views.entrySet());
        vs.sort((a, b) -> Long.compare(b.getValue().lastAt, a.getValue().lastAt));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, View> e : vs) out.add(classEx(r.user, e.getKey()));
        JsonObject p = page(out, r, "classes");
        p.addProperty("token", r.token);
        return p;
    }

    /** Player events: start opens a session; progress/pause/seek/stop move the position; ≥90% counts a completion. */
    private Object addHistory(Req r) {
        if (!r.body.has("data") || !r.body.get("data").isJsonArray()) throw new ApiError(422, "missing_field", "data is required");
        int accepted = 0;
        for (JsonElement e : r.body.getAsJsonArray("data")) {
            JsonObject h = e.getAsJsonObject();
            String id = s(h, "classId"), event = s(h, "event");
            if (id == null || !cat.classes.containsKey(id) || event == null) continue;
            int pos = seconds(s(h, "timecode")), length = cat.classes.get(id).get("duration").getAsInt() * 60;
            View v = r.user.views.computeIfAbsent(id, x -> new View());
            if (event.equals("start")) {
                v.sessionPos = pos;
                v.sessionCompleted = false;
            } else if (!event.equals("seek") && pos > v.sessionPos) {
                v.total += pos - v.sessionPos;
            }
            v.sessionPos = pos;
            v.furthest = Math.max(v.furthest, Math.min(pos, length));
            v.lastAt = System.currentTimeMillis();
            if (!v.sessionCompleted && !event.equals("start") && pos >= length * 0.9) {
                v.sessionCompleted = true;
                v.completions++;
                v.completedAt = v.lastAt;
            }
            accepted++;
        }
        if (accepted == 0) throw new ApiError(422, "invalid_history", "No known class in the events");
        return obj("accepted", accepted);
    }

    private static int seconds(String timecode) {
        if (timecode == null) return 0;
        int t = 0;
        for (String p : timecode.split(":")) {
            try {
                t = t * 60 + (int) Double.parseDouble(p);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return t;
    }

    // ---- media ---------------------------------------------------------------------------------

    private String sign(String url) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
            String p = url.substring(url.indexOf("/mobile/"));
            return url + "?sig=" + Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(p.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String mediaClass(String id, String prefix) {
        String cid = id.startsWith(prefix) ? id.substring(prefix.length()) : id;
        if (!cat.classes.containsKey(cid)) throw new ApiError(404, "not_found", "No media " + id);
        return cid;
    }

    /** Full-length media only for paid users; everyone gets the preview. */
    private Object videoUrls(Req r) {
        String id = mediaClass(r.var(0), "v");
        String full = r.user != null && r.user.paid() ? sign(cat.media("hls", "full-v" + id)) : null;
        String prog = r.user != null && r.user.paid() ? sign(cat.media("video", "full-v" + id)) : null;
        return obj("signedUrls", obj("preview", cat.media("video", "v" + id + "-preview"), "hls", full, "1080p", prog, "720p", prog, "360p", prog),
                "token", r.token == null ? "" : r.token);
    }

    private Object audioUrls(Req r) {
        String id = mediaClass(r.var(0), "a");
        return obj("signedUrls", obj("preview", cat.media("audio", "a" + id + "-preview"),
                "url", r.user != null && r.user.paid() ? sign(cat.media("audio", "full-a" + id)) : null));
    }

    private Object musicUrls(Req r) {
        String id = mediaClass(r.var(0), "m");
        return obj("signedUrls", obj("id", "m" + id, "type", "music", "links", cat.link("music", "m" + id), "attributes", obj("urls",
                obj("preview", cat.media("audio", "m" + id + "-preview"),
                        "full", r.user != null && r.user.paid() ? sign(cat.media("audio", "full-m" + id)) : null))),
                "token", r.token == null ? "" : r.token);
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** media/image/N.png, media/{video,audio}/ID.wav, media/hls/ID.m3u8 and media/hls/ID/N.mp3. */
    private Object media(Req r) {
        String kind = r.var(0), name = r.vars.get(r.vars.size() - 1), id = r.vars.size() == 3 ? r.var(1) : name.replaceAll("\\.[a-z0-9]+$", "");
        if (kind.equals("image")) return new Raw(200, "image/png", PNG);
        if (id.startsWith("full-")) {
            String sig = r.q("sig");
            if (sig == null || !sign(cat.base + r.path).endsWith("?sig=" + sig))
                throw new ApiError(403, "forbidden", "This media needs a signed URL");
        }
        int seconds = id.startsWith("full-") ? 6 : 2;
        switch (kind) {
            case "video":
            case "audio":
                if (!name.endsWith(".wav")) break;
                return new Raw(200, "audio/wav", wav(seconds));
            case "hls":
                if (r.vars.size() == 3 && name.endsWith(".mp3")) return new Raw(200, "audio/mpeg", mp3(2));
                if (!name.endsWith(".m3u8")) break;
                StringBuilder pl = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
                for (int i = 0; i < seconds / 2; i++) {
                    String seg = cat.base + "media/hls/" + id + "/" + i + ".mp3";
                    pl.append("#EXTINF:2.0,\n").append(id.startsWith("full-") ? sign(seg) : seg).append('\n');
                }
                pl.append("#EXT-X-ENDLIST\n");
                return new Raw(200, "application/vnd.apple.mpegurl", pl.toString().getBytes(StandardCharsets.UTF_8));
            default:
        }
        throw new ApiError(404, "not_found", "No media " + name);
    }

    /** Silent 8 kHz 8-bit mono PCM WAV. */
    private static byte[] wav(int seconds) {
        int n = 8000 * seconds;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(b, 36 + n, 4);
        b.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(b, 16, 4);
        le(b, 1, 2);
        le(b, 1, 2);
        le(b, 8000, 4);
        le(b, 8000, 4);
        le(b, 1, 2);
        le(b, 8, 2);
        b.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(b, n, 4);
        byte[] silence = new byte[n];
        Arrays.fill(silence, (byte) 0x80);
        b.writeBytes(silence);
        return b.toByteArray();
    }

    private static void le(ByteArrayOutputStream b, int v, int bytes) {
        for (int i = 0; i < bytes; i++) b.write(v >>> (8 * i) & 0xff);
    }

    /** Silent MPEG-1 layer III frames, 128 kbit/s, 44.1 kHz mono (417 bytes, 26 ms each). */
    private static byte[] mp3(int seconds) {
        int frames = seconds * 44100 / 1152 + 1;
        byte[] out = new byte[frames * 417];
        for (int f = 0; f < frames; f++) {
            out[f * 417] = (byte) 0xFF;
            out[f * 417 + 1] = (byte) 0xFB;
            out[f * 417 + 2] = (byte) 0x90;
            out[f * 417 + 3] = (byte) 0xC4;
        }
        return out;
    }

    // ---- collections ---------------------------------------------------------------------------

    private JsonObject collection(User u, String id) {
        JsonObject seedColl = cat.list("collections").stream().filter(c -> s(c, "id").equals(id)).findFirst().orElse(null);
        Coll own = u == null ? null : u.collections.get(id);
        if (seedColl == null && own == null) throw new ApiError(404, "not_found", "No collection " + id);
        List<String> ids = new ArrayList<>();
        if (own != null) ids.addAll(own.classes);
        else for (JsonElement e : seedColl.getAsJsonArray("classes")) ids.add(e.getAsString());
        JsonArray classes = new JsonArray(), covers = new JsonArray();
        int seconds = 0, order = 0;
        for (String cid : ids) {
            JsonObject c = cat.cls(cid);
            if (c == null) continue;
            seconds += c.get("duration").getAsInt() * 60;
            classes.add(obj("id", id + "-" + cid, "type", "collectionClass", "sortOrder", ++order, "class", c, "meta", obj()));
            if (covers.size() < 4) covers.add(s(c.getAsJsonObject("video"), "thumbnailImage"));
        }
        JsonObject creator = own != null ? obj("id", u.id, "type", "creator", "creatorType", "user")
                : obj("id", s(seedColl, "teacher"), "type", "creator", "creatorType", "Glo", "teacher", cat.teacher(s(seedColl, "teacher")));
        return obj("id", id, "type", "collection", "name", own != null ? own.name : s(seedColl, "name"),
                "description", own != null ? own.description : s(seedColl, "description"), "duration", seconds, "public", own == null,
                "assets", own != null ? obj("coverImages", covers) : obj("coverImage", cat.img("collection" + id), "coverImages", covers),
                "creator", creator, "classes", classes, "followed", u != null && u.followedCollections.containsKey(id),
                "meta", obj("self", cat.base + "collections/" + id));
    }

    /** The {collection, followedAt, id, type} wrapper. */
    private JsonObject collectionWrapper(User u, String id) {
        JsonObject c = collection(u, id);
        Coll own = u == null ? null : u.collections.get(id);
        Rec f = u == null ? null : u.followedCollections.get(id);
        if (u == null && !c.get("public").getAsBoolean()) throw new ApiError(404, "not_found", "No collection " + id);
        return obj("id", id, "type", own != null ? "userCollection" : "collection", "collection", c,
                "followedAt", own != null ? own.createdAt : f != null ? f.createdAt : null);
    }

    private Object myCollections(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.user.collections.keySet()) out.add(collectionWrapper(r.user, id));
        for (String id : r.user.followedCollections.keySet()) out.add(collectionWrapper(r.user, id));
        out.sort((a, b) -> String.valueOf(s(b, "followedAt")).compareTo(String.valueOf(s(a, "followedAt"))));
        JsonObject p = page(out, r, "collections");
        p.addProperty("token", r.token);
        return p;
    }

    private List<String> classIds(JsonElement ids) {
        List<String> out = new ArrayList<>();
        if (ids != null && ids.isJsonArray())
            for (JsonElement e : ids.getAsJsonArray()) {
                String id = classId(null, e.getAsString());
                if (!out.contains(id)) out.add(id);
            }
        return out;
    }

    private String collectionName(Req r, String exceptId) {
        String name = r.need("name");
        if (name.length() > 100) throw new ApiError(422, "name_too_long", "Collection names are at most 100 characters");
        for (Coll c : r.user.collections.values())
            if (!c.id.equals(exceptId) && c.name.equalsIgnoreCase(name)) throw new ApiError(409, "name_taken", "You already have a collection called " + name);
        return name;
    }

    private Object createCollection(Req r) {
        String name = collectionName(r, null);
        List<String> ids = classIds(r.body.get("classIds"));
        Coll c = new Coll(store.newId(), store.stamp());
        c.name = name;
        c.classes.addAll(ids);
        r.user.collections.put(c.id, c);
        return obj("collection", collection(r.user, c.id), "token", r.token);
    }

    private Coll own(User u, String id) {
        Coll c = u.collections.get(id);
        if (c == null) throw new ApiError(cat.list("collections").stream().anyMatch(x -> s(x, "id").equals(id)) ? 403 : 404,
                "not_owner", "Collection " + id + " is not yours to change");
        return c;
    }

    private Object updateCollection(Req r) {
        Coll c = own(r.user, r.var(0));
        String name = collectionName(r, c.id);
        List<String> ids = r.body.has("classIds") && !r.body.get("classIds").isJsonNull() ? classIds(r.body.get("classIds")) : null;
        c.name = name;
        if (r.body.has("description")) c.description = r.str("description");
        if (ids != null) {
            c.classes.clear();
            c.classes.addAll(ids);
        }
        c.updatedAt = store.stamp();
        return obj("collection", collectionWrapper(r.user, c.id), "token", r.token);
    }

    private Object addToCollections(Req r) {
        String id = classId(null, r.need("classId"));
        if (!r.body.has("collections") || !r.body.get("collections").isJsonArray() || r.body.getAsJsonArray("collections").size() == 0)
            throw new ApiError(422, "missing_field", "collections is required");
        List<Coll> targets = new ArrayList<>();
        for (JsonElement e : r.body.getAsJsonArray("collections")) targets.add(own(r.user, e.getAsString()));
        for (Coll c : targets) if (!c.classes.contains(id)) c.classes.add(id);
        return obj("token", r.token);
    }

    private Object followCollection(Req r) {
        String id = r.need("collectionId");
        if (r.user.collections.containsKey(id)) throw new ApiError(422, "own_collection", "You cannot follow your own collection");
        collection(null, id);
        r.user.followedCollections.computeIfAbsent(id, x -> new Rec(store.newId(), x, store.stamp()));
        return obj("collection", collectionWrapper(r.user, id), "token", r.token);
    }

    // ---- teachers, styles, programs ------------------------------------------------------------

    private JsonObject teacher(String id) {
        JsonObject t = cat.teacher(id);
        if (t == null) throw new ApiError(404, "not_found", "No teacher " + id);
        return t;
    }

    private Object teachers(Req r) {
        Predicate<JsonObject> m = cat.matcher(Catalogue.parseFilters(r.q("filters")), Set.of());
        List<JsonObject> out = new ArrayList<>();
        for (String id : cat.teachers.keySet()) {
            JsonObject t = cat.teacher(id);
            if (m.test(t) && Catalogue.textMatch(t, r.q("search"))) out.add(t);
        }
        if (r.query.containsKey("limit") || r.query.containsKey("page") || r.query.containsKey("filters") || r.query.containsKey("search"))
            return page(out, r, "teachers");
        JsonArray a = new JsonArray();                                   // plain list: TeachersResponse
        for (JsonObject t : out) a.add(obj("id", s(t, "id"), "type", "teacher", "teacher", t));
        return obj("teachers", a, "total", a.size());
    }

    private JsonArray followedTeachers(User u) {
        JsonArray a = new JsonArray();
        for (Rec f : u.followedTeachers.values())
            a.add(obj("id", f.id, "type", "favoritedTeacher", "dateAdded", f.createdAt, "teacher", cat.teacher(f.target)));
        return a;
    }

    private JsonObject followedTeachersSearch(User u) {
        List<JsonObject> ts = new ArrayList<>();
        for (Rec f : u.followedTeachers.values()) ts.add(cat.teacher(f.target));
        return obj("teachers", GSON.toJsonTree(ts), "meta", obj("totalRecords", ts.size()));
    }

    private Object followTeacher(Req r) {
        String id = r.need("teacherId");
        teacher(id);
        r.user.followedTeachers.computeIfAbsent(id, x -> new Rec(store.newId(), x, store.stamp()));
        return followedTeachersSearch(r.user);
    }

    private Object unfollowTeacher(Req r) {
        boolean removed = r.user.followedTeachers.values().removeIf(f -> f.id.equals(r.var(0)) || f.target.equals(r.var(0)));
        if (!removed) throw new ApiError(404, "not_found", "Not following " + r.var(0));
        return followedTeachersSearch(r.user);
    }

    private Object searchStyles(Req r) {
        Predicate<JsonObject> m = cat.matcher(Catalogue.parseFilters(r.q("filters")), Set.of());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : cat.styles.values()) if (m.test(s) && Catalogue.textMatch(s, r.q("search"))) out.add(s.deepCopy());
        return page(out, r, "styles");
    }

    private JsonObject program(String id, boolean full) {
        JsonObject p = cat.program(id, full);
        if (p == null) throw new ApiError(404, "not_found", "No program " + id);
        return p;
    }

    private Object searchPrograms(Req r) {
        Map<String, Set<String>> f = Catalogue.parseFilters(r.q("filters"));
        if (f.containsKey("level.id") && !f.containsKey("programLevel.id")) f.put("programLevel.id", f.remove("level.id"));
        if (f.containsKey("style.id") && !f.containsKey("styles.id")) f.put("styles.id", f.remove("style.id"));
        Predicate<JsonObject> m = cat.matcher(f, Set.of());
        List<JsonObject> out = new ArrayList<>();
        for (String id : cat.programs.keySet()) {
            JsonObject p = cat.program(id, false);
            if (m.test(p) && Catalogue.textMatch(p, r.q("search"))) out.add(p);
        }
        Catalogue.sort(out, r.q("sort") == null || r.q("sort").isBlank() ? "createdAt:asc"
                : r.q("sort").startsWith("level") ? "programLevel.id" + r.q("sort").substring(5) : r.q("sort"));
        return page(out, r, "programs");
    }

    private UserProgram userProgram(User u, String id) {
        UserProgram p = u.programs.get(id);
        if (p == null) throw new ApiError(404, "not_found", "No enrolment " + id);
        return p;
    }

    /** FullUserProgram: progress from this user's class history since enrolment. */
    private JsonObject userProgramJson(User u, UserProgram up) {
        JsonObject prog = program(up.programId, true);
        JsonArray upcs = new JsonArray();
        int done = 0, nextWeek = 0;
        boolean nextSet = false;
        for (JsonElement e : prog.getAsJsonArray("programClasses")) {
            JsonObject pc = e.getAsJsonObject();
            String cid = s(pc.getAsJsonObject("class"), "id");
            View v = u.views.get(cid);
            boolean completed = v != null && v.completions > 0 && v.completedAt >= up.enrolledAt;
            String status = completed ? "completed" : nextSet ? "upcoming" : "next";
            if (completed) done++;
            if (!completed && !nextSet) {
                nextSet = true;
                nextWeek = pc.get("week").getAsInt();
            }
            upcs.add(obj("id", up.id + "-" + s(pc, "id"), "type", "userProgramClass", "status", status, "programClass", pc.deepCopy(),
                    "userClass", classEx(u, cid)));
        }
        int total = prog.get("totalClasses").getAsInt();
        String status = up.status.equals("active") && done == total ? "finished" : up.status;
        JsonArray days = new JsonArray();
        if (up.days != null)
            for (JsonElement d : up.days) {
                JsonObject o = d.getAsJsonObject();
                days.add(obj("day", s(o, "day"), "time", s(o, "time"), "hour", TIMES.get(s(o, "time")), "num", DAYS.indexOf(s(o, "day")) + 1));
            }
        return obj("id", up.id, "type", "userProgram", "status", status, "classesCompleted", done, "createdAt", up.createdAt,
                "programStartAt", up.createdAt, "currentProgramWeek", nextSet ? nextWeek : prog.get("numWeeks").getAsInt(),
                "currentProgramWeekComplete", !nextSet, "copy", obj("currentState", done + " of " + total + " classes done"),
                "scheduling", obj("start", up.createdAt, "days", days, "timezone", up.timezone), "program", prog,
                "userProgramClasses", upcs, "links", cat.link("me/programs", up.id));
    }

    private Object myPrograms(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (UserProgram up : r.user.programs.values()) {
            if (up.status.equals("abandoned")) continue;
            JsonObject full = userProgramJson(r.user, up);
            out.add(obj("id", up.id, "type", "userProgram", "status", s(full, "status"), "classesCompleted", full.get("classesCompleted"),
                    "createdAt", up.createdAt, "programStartAt", up.createdAt, "program", program(up.programId, false),
                    "links", cat.link("me/programs", up.id)));
        }
        Collections.reverse(out);
        JsonObject p = page(out, r, "programs");
        p.add("total", p.getAsJsonObject("meta").get("totalRecords"));
        p.addProperty("token", r.token);
        return p;
    }

    private Object enroll(Req r) {
        String programId = r.need("program");
        program(programId, false);
        JsonArray days = r.body.has("days") && r.body.get("days").isJsonArray() ? r.body.getAsJsonArray("days") : null;
        if (days != null)
            for (JsonElement d : days) {
                JsonObject o = d.getAsJsonObject();
                if (!DAYS.contains(s(o, "day")) || !TIMES.containsKey(s(o, "time")))
                    throw new ApiError(422, "invalid_schedule", "Days are monday..sunday and times morning, afternoon or evening");
            }
        UserProgram up = r.user.programs.values().stream()
                .filter(p -> p.programId.equals(programId) && p.status.equals("active")).findFirst().orElse(null);
        if (up == null) {
            up = new UserProgram(store.newId(), programId, store.stamp(), System.currentTimeMillis());
            r.user.programs.put(up.id, up);
        }
        up.days = days;
        up.timezone = r.str("timezone");
        return obj("program", userProgramJson(r.user, up), "token", r.token);
    }

    private Object quitProgram(Req r) {
        UserProgram up = userProgram(r.user, r.var(0));
        if (!"abandoned".equals(r.str("status"))) throw new ApiError(422, "invalid_status", "Only status abandoned can be set");
        up.status = "abandoned";
        return obj("ok", true);
    }

    // ---- search and filters --------------------------------------------------------------------

    private JsonObject groupingHead(JsonObject g) {
        JsonObject bg = obj("background", obj("name", s(g, "color")));
        return obj("id", s(g, "id"), "type", "searchGrouping", "name", s(g, "name"), "slug", s(g, "slug"), "description", s(g, "description"),
                "published", true, "assets", obj("icon", cat.img("grouping" + s(g, "id")), "svg", ""),
                "colors", obj("default", bg, "darkMode", bg.deepCopy()), "links", cat.link("searchgroupings", s(g, "id")), "meta", obj());
    }

    private Object searchGroupings(Req r) {
        List<JsonObject> out = new ArrayList<>();
        int i = 0;
        for (JsonObject g : cat.list("searchGroupings")) {
            JsonObject h = groupingHead(g);
            h.addProperty("sortOrder", ++i);
            out.add(h);
        }
        return obj("searchGroupings", GSON.toJsonTree(out), "meta", obj("totalRecords", out.size()));
    }

    private Object searchGrouping(Req r) {
        JsonObject g = cat.list("searchGroupings").stream().filter(x -> s(x, "id").equals(r.var(0))).findFirst()
                .orElseThrow(() -> new ApiError(404, "not_found", "No search grouping " + r.var(0)));
        JsonObject o = groupingHead(g);
        JsonArray shelves = new JsonArray();
        int si = 0;
        for (JsonElement se : g.getAsJsonArray("shelves")) {
            JsonObject sh = se.getAsJsonObject();
            JsonArray tabs = new JsonArray();
            int ti = 0;
            for (JsonElement te : sh.getAsJsonArray("tabs")) {
                JsonObject t = te.getAsJsonObject();
                Predicate<JsonObject> m = cat.matcher(Catalogue.parseFilters(s(t, "filters")), Set.of());
                JsonArray cs = new JsonArray();
                for (String id : cat.classes.keySet()) if (m.test(cat.classes.get(id))) cs.add(cat.cls(id));
                tabs.add(obj("id", s(g, "id") + "-" + (si + 1) + "-" + (++ti), "type", "searchGroupingTab", "name", s(t, "name"),
                        "sortOrder", ti, "classes", cs, "meta", obj()));
            }
            shelves.add(obj("id", s(g, "id") + "-" + (++si), "type", "searchGroupingShelf", "shelfType", "tabs", "sortOrder", si,
                    "tabs", tabs, "meta", obj()));
        }
        o.add("shelves", shelves);
        return obj("searchGrouping", o);
    }

    private JsonObject searchFilters() {
        JsonArray outcomes = new JsonArray(), tagsBody = new JsonArray(), tagsLive = new JsonArray();
        for (JsonObject o : cat.list("outcomes")) {
            JsonArray subs = new JsonArray();
            for (JsonElement s : o.getAsJsonArray("suboutcomes")) {
                JsonObject so = s.getAsJsonObject();
                subs.add(obj("id", s(so, "id"), "title", s(so, "title"), "type", "suboutcome",
                        "assets", obj("thumbnailImage", cat.img("suboutcome" + s(so, "id"))), "meta", obj()));
            }
            outcomes.add(obj("id", s(o, "id"), "name", s(o, "name"), "color", s(o, "color"), "published", true, "type", "outcome",
                    "suboutcomes", subs, "meta", obj()));
        }
        for (JsonObject t : cat.tags.values()) ("livestream".equals(s(t, "group")) ? tagsLive : tagsBody).add(t.deepCopy());
        return obj("modalities", GSON.toJsonTree(cat.modalities.values()), "durations", GSON.toJsonTree(cat.durations.values()),
                "levels", GSON.toJsonTree(cat.levels.values()), "intensities", GSON.toJsonTree(cat.intensities.values()),
                "styles", GSON.toJsonTree(cat.styles.values()), "teachers", GSON.toJsonTree(cat.teachers.values()),
                "bodyParts", tagsBody, "livestream", tagsLive, "focus", new JsonArray(), "outcomes", outcomes,
                "props", GSON.toJsonTree(cat.props.values()), "sort", GSON.toJsonTree(List.of("", "duration:asc", "level:asc")),
                "hasMusic", true);
    }

    /** For each modality, the filter ids that still find something in the listing of this type. */
    private Object modalitySubfilters(Req r) {
        String type = r.q("type") == null ? "all" : r.q("type");
        List<JsonObject> items = new ArrayList<>();
        User u = r.user;
        switch (type) {
            case "all":
                items.addAll(cat.classes.values());
                break;
            case "programs":
                for (String id : cat.programs.keySet()) items.add(cat.program(id, false));
                break;
            case "my-programs":
                if (u != null) for (UserProgram p : u.programs.values()) if (!p.status.equals("abandoned")) items.add(cat.program(p.programId, false));
                break;
            case "my-classes":
                if (u != null) for (String id : u.queued.keySet()) items.add(cat.classes.get(id));
                break;
            case "favorites":
                if (u != null) for (String id : u.favorites.keySet()) items.add(cat.classes.get(id));
                break;
            default:
                throw new ApiError(422, "invalid_type", "Unknown type " + type);
        }
        JsonObject attrs = new JsonObject();
        for (JsonObject m : cat.modalities.values()) {
            String name = s(m, "name");
            Map<String, Set<String>> sets = new LinkedHashMap<>();
            for (String k : new String[]{"style", "duration", "teachers", "outcomes", "suboutcomes", "level", "bodyPart", "livestream",
                    "intensity", "props", "music", "_mediaType", "_filterableDuration"})
                sets.put(k, new java.util.TreeSet<>());
            for (JsonObject it : items) {
                Set<String> mods = Catalogue.values(it, "style.modality.name");
                mods.addAll(Catalogue.values(it, "styles.modality.name"));
                if (!mods.contains(name)) continue;
                boolean isProgram = it.has("programLevel");
                sets.get("style").addAll(Catalogue.values(it, isProgram ? "styles.id" : "style.id"));
                sets.get("teachers").addAll(Catalogue.values(it, "teachers.id"));
                sets.get("outcomes").addAll(Catalogue.values(it, "outcomes.id"));
                sets.get("suboutcomes").addAll(Catalogue.values(it, "suboutcomes.id"));
                sets.get("level").addAll(Catalogue.values(it, isProgram ? "programLevel.id" : "level.id"));
                sets.get("intensity").addAll(Catalogue.values(it, "intensity.id"));
                sets.get("props").addAll(Catalogue.values(it, "props.prop.id"));
                for (JsonElement t : it.has("tags") ? it.getAsJsonArray("tags") : new JsonArray())
                    sets.get("livestream".equals(s(t.getAsJsonObject(), "group")) ? "livestream" : "bodyPart").add(s(t.getAsJsonObject(), "id"));
                if (isProgram) {
                    for (JsonObject d : cat.durations.values())
                        if (cat.matcher(Map.of("duration", Set.of(s(d, "id"))), Set.of()).test(it)) sets.get("duration").add(s(d, "id"));
                } else {
                    sets.get("duration").add(s(it.getAsJsonObject("classDuration"), "id"));
                    sets.get("_filterableDuration").add(s(it.getAsJsonObject("classDuration"), "id"));
                    sets.get("music").add(String.valueOf(it.get("hasMusic").getAsBoolean()));
                    sets.get("_mediaType").add(it.has("audio") ? "audio" : "video");
                }
            }
            JsonObject a = new JsonObject();
            sets.forEach((k, v) -> a.add(k, GSON.toJsonTree(v)));
            attrs.add(name, a);
        }
        return obj("data", obj("type", "modalitySubfilters", "attributes", attrs), "token", r.token);
    }

    // ---- config, plans, subscriptions ------------------------------------------------------------

    private JsonObject mobileConfig() {
        JsonObject fb = cat.seed.getAsJsonObject("feedback");
        JsonArray pos = new JsonArray(), neg = new JsonArray(), scale = new JsonArray();
        int i = 0;
        for (JsonElement e : fb.getAsJsonArray("positive")) pos.add(obj("id", String.valueOf(++i), "name", e.getAsString()));
        for (JsonElement e : fb.getAsJsonArray("negative")) neg.add(obj("id", String.valueOf(++i), "name", e.getAsString()));
        i = 0;
        for (JsonElement e : fb.getAsJsonArray("scale")) scale.add(obj("value", ++i, "label", e.getAsString(), "name", e.getAsString()));
        return obj("config", obj("type", "config", "links", obj("self", cat.base + "config"),
                "feedback", obj("options", obj("positive", pos, "negative", neg), "scale", scale),
                "livestreamChecklistCriteria", obj("networkTest", obj("pass", 5, "fail", 1), "audioLevel", obj("pass", 20, "fail", 5))));
    }

    private List<JsonObject> planList(String provider) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : cat.list("plans"))
            if (provider == null || provider.isEmpty() || provider.equalsIgnoreCase(s(p, "provider")))
                out.add(obj("id", s(p, "id"), "type", "subscriptionPlan", "provider", s(p, "provider"), "planPeriod", s(p, "planPeriod"),
                        "planPeriodPrice", p.get("planPeriodPrice"), "chargeNow", p.get("chargeNow"), "trialPeriodDays", p.get("trialPeriodDays"),
                        "default", p.get("default"), "subscriptionGroup", 1, "links", cat.link("subscription/plans", s(p, "id"))));
        return out;
    }

    private volatile boolean plansOffered = true;

    /** For tests only: false makes the plan list empty, as while no plan is on sale. */
    public void setPlansOffered(boolean offered) {
        plansOffered = offered;
    }

    private Object plans(Req r) {
        return obj("plans", GSON.toJsonTree(plansOffered ? planList(r.q("provider")) : List.of()));
    }

    private JsonObject subscriptionJson(User u) {
        UserStore.Subscription s = u.subscription;
        if (s == null) return null;
        JsonObject plan = planList(null).stream().filter(p -> s(p, "id").equals(s.planId)).findFirst().orElse(null);
        return obj("id", s.id, "type", "subscription", "provider", s.provider, "providerId", s.providerId, "planId", s.planId,
                "subscribedAt", s.subscribedAt, "trialing", false, "status", u.paid() ? u.subscriberStatus : "unknown",
                "subscriptionPlan", plan, "links", cat.link("me/subscription", s.id));
    }

    /** Records the store purchase; it does not pay the user (nothing here can verify it). */
    private Object recordSubscription(Req r) {
        String provider = r.need("provider"), providerId = r.need("providerId"), planId = r.need("planId");
        if (planList(provider).stream().noneMatch(p -> s(p, "id").equals(planId)))
            throw new ApiError(422, "invalid_plan", "No plan " + planId + " for provider " + provider);
        r.user.subscription = new UserStore.Subscription(store.newId(), provider, providerId, planId, store.stamp());
        return obj("subscription", subscriptionJson(r.user));
    }

    private Object validateSubscription(Req r) {
        String provider = r.need("provider"), providerId = r.need("providerId");
        UserStore.Subscription s = r.user.subscription;
        if (s == null || !s.providerId.equals(providerId) || !s.provider.equalsIgnoreCase(provider))
            throw new ApiError(404, "not_found", "No subscription for this purchase");
        return obj("subscription", subscriptionJson(r.user), "token", r.token);
    }

    // ---- paging ----------------------------------------------------------------------------------

    /** 1-based pages (page 0 is read as the first page); {key: items, meta: {totalRecords}}. */
    private static JsonObject page(List<JsonObject> items, Req r, String key) {
        int limit = r.qi("limit", 20), page = Math.max(1, r.qi("page", 1));
        if (limit < 1) throw new ApiError(422, "invalid_parameter", "limit must be at least 1");
        int from = (int) Math.min(items.size(), (long) (page - 1) * limit), to = (int) Math.min(items.size(), (long) from + limit);
        return obj(key, GSON.toJsonTree(items.subList(from, to)), "meta", obj("totalRecords", items.size()));
    }
}
