/*
 * Builds an in-memory catalogue from seed.json once, at construction: seed lists become maps keyed
 * by id in seed order. The maps are filled in dependency order because styles, teachers, classes,
 * programs, paths and groupings embed deep copies of entries built before them, and a seed id
 * naming a missing entry makes construction fail. The cls, program and teacher lookups return
 * fresh deep copies, and livestream builds its object per call with times counted from startedAt.
 * parseFilters turns a filter string into lower-cased value sets per key, which matcher tests
 * against values collected along dotted paths, mapping minutes to duration buckets.
 */
package com.selvefen.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The local backend's read-only catalogue: seed.json (same folder, read as a class-path resource)
 * expanded into the JSON shapes the app's Moshi models read, plus the filter grammar and text
 * search the app's list screens send.
 */
final class Catalogue {
    static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    final String base;
    final long startedAt = System.currentTimeMillis();
    final JsonObject seed;
    final Map<String, JsonObject> modalities = new LinkedHashMap<>();
    final Map<String, JsonObject> levels = new LinkedHashMap<>();
    final Map<String, JsonObject> intensities = new LinkedHashMap<>();
    final Map<String, JsonObject> durations = new LinkedHashMap<>();
    final Map<String, JsonObject> styles = new LinkedHashMap<>();
    final Map<String, JsonObject> teachers = new LinkedHashMap<>();
    final Map<String, JsonObject> props = new LinkedHashMap<>();
    final Map<String, JsonObject> tags = new LinkedHashMap<>();
    final Map<String, JsonObject> classes = new LinkedHashMap<>();
    final Map<String, JsonObject> programs = new LinkedHashMap<>();
    final Map<String, JsonObject> paths = new LinkedHashMap<>();
    final Map<String, JsonObject> pathGroupings = new LinkedHashMap<>();
    final Map<String, JsonObject> livestreams = new LinkedHashMap<>();
    final Map<String, JsonObject> goals = new LinkedHashMap<>();

    Catalogue(String base) {
        this.base = base;
        try (InputStream in = Catalogue.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonObject m : list("modalities"))
            modalities.put(s(m, "id"), obj("id", s(m, "id"), "name", s(m, "name"), "sortOrder", m.get("sortOrder"),
                    "type", "modality", "links", link("modalities", s(m, "id")), "meta", obj()));
        for (JsonObject l : list("levels"))
            levels.put(s(l, "id"), obj("id", s(l, "id"), "name", s(l, "name"), "order", l.get("order"),
                    "description", s(l, "description"), "type", "level", "links", link("levels", s(l, "id")), "meta", obj()));
        for (JsonObject i : list("intensities")) {
            JsonObject icon = obj("path", img("intensity" + s(i, "id")), "svg", "");
            intensities.put(s(i, "id"), obj("id", s(i, "id"), "name", s(i, "name"), "description", s(i, "description"),
                    "sortOrder", i.get("sortOrder"), "type", "intensity", "meta", obj(), "links", link("intensities", s(i, "id")),
                    "assets", obj("darkmode", icon, "lightmode", icon.deepCopy(), "cardIcon", icon.deepCopy())));
        }
        for (JsonObject d : list("durations")) {
            int min = d.get("durationMin").getAsInt();
            durations.put(s(d, "id"), obj("id", s(d, "id"), "durationMin", min, "durationSec", min * 60,
                    "label", s(d, "label"), "type", "duration", "links", link("durations", s(d, "id")), "meta", obj()));
        }
        for (JsonObject st : list("styles")) {
            String id = s(st, "id");
            styles.put(id, obj("id", st.get("id").getAsLong(), "name", s(st, "name"), "abbreviation", s(st, "abbreviation"),
                    "slug", slug(s(st, "name")), "description", s(st, "description"), "shortDescription", s(st, "description"),
                    "filterDescription", s(st, "description"), "thumbnailImage", img("style" + id), "isLive", false,
                    "modality", modalities.get(s(st, "modality")).deepCopy(), "type", "style", "links", link("styles", id), "meta", obj()));
        }
        for (JsonObject p : list("props"))
            props.put(s(p, "id"), obj("id", s(p, "id"), "name", s(p, "name"), "thumbnailImage", img("prop" + s(p, "id")),
                    "assets", obj("thumbnailDark", img("prop" + s(p, "id")), "thumbnailLight", img("prop" + s(p, "id"))),
                    "type", "prop", "links", link("props", s(p, "id")), "meta", obj()));
        List<JsonObject> allTags = new ArrayList<>(list("bodyParts"));
        allTags.addAll(list("livestreamTags"));
        for (JsonObject t : allTags)
            tags.put(s(t, "id"), obj("id", s(t, "id"), "title", s(t, "title"), "slug", slug(s(t, "title")), "group", s(t, "group"),
                    "description", s(t, "title"), "type", "tag", "links", link("tags", s(t, "id")), "meta", obj()));
        for (JsonObject t : list("teachers")) {
            String id = s(t, "id"), name = s(t, "firstName") + " " + s(t, "lastName");
            JsonArray ts = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("styles")) ts.add(styles.get(e.getAsString()).deepCopy());
            teachers.put(id, obj("id", t.get("id").getAsLong(), "firstName", s(t, "firstName"), "lastName", s(t, "lastName"),
                    "slug", slug(name), "role", "teacher", "quote", s(t, "quote"), "description", "<p>" + s(t, "description") + "</p>",
                    "descriptionMarkdown", s(t, "description"), "descriptionFormatted",
                    obj("html", "<p>" + s(t, "description") + "</p>", "markdown", s(t, "description"), "plainText", s(t, "description")),
                    "avatarImage", img("teacher" + id), "thumbnailImage", img("teacher" + id), "posterImage", img("teacherPoster" + id),
                    "headerImage", img("teacherHeader" + id), "bioVideo", obj("1080p", media("video", "bio" + id), "720p", media("video", "bio" + id)),
                    "styles", ts, "published", true, "order", teachers.size() + 1, "website", "", "type", "teacher",
                    "links", link("teachers", id), "meta", obj()));
        }
        for (JsonObject c : list("classes")) classes.put(s(c, "id"), expandClass(c));
        for (JsonObject t : teachers.values()) {
            int n = 0;
            for (JsonObject c : classes.values()) if (values(c, "teachers.id").contains(s(t, "id"))) n++;
            t.addProperty("classCount", n);
        }
        for (JsonObject p : list("programs")) programs.put(s(p, "id"), expandProgram(p));
        for (JsonObject p : list("paths")) {
            JsonArray pcs = new JsonArray(), ids = new JsonArray();
            int order = 0;
            for (JsonElement e : p.getAsJsonArray("classes")) {
                pcs.add(obj("id", s(p, "id") + "-" + e.getAsString(), "sortOrder", ++order, "type", "pathClass",
                        "class", cls(e.getAsString()), "meta", obj()));
                ids.add(e.getAsInt());
            }
            paths.put(s(p, "id"), obj("id", s(p, "id"), "type", "path", "description", s(p, "description"), "published", true,
                    "classIds", ids, "intensity", intensities.get(s(p, "intensity")).deepCopy(),
                    "modality", modalities.get(s(p, "modality")).deepCopy(), "pathClasses", pcs,
                    "links", link("paths", s(p, "id")), "meta", obj()));
        }
        for (JsonObject g : list("pathGroupings")) {
            JsonArray ps = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("paths")) ps.add(paths.get(e.getAsString()).deepCopy());
            pathGroupings.put(s(g, "id"), obj("id", s(g, "id"), "name", s(g, "name"), "description", s(g, "description"),
                    "type", "pathGrouping", "published", true, "sortOrder", pathGroupings.size() + 1,
                    "assets", obj("coverImage", img("pathGrouping" + s(g, "id"))), "modality", modalities.get(s(g, "modality")).deepCopy(),
                    "paths", ps, "links", link("path-groupings", s(g, "id")), "meta", obj()));
        }
        for (JsonObject l : list("livestreams")) livestreams.put(s(l, "id"), l);
        for (JsonObject g : list("goals"))
            goals.put(s(g, "id"), obj("id", s(g, "id"), "name", s(g, "name"), "defaultTarget", g.get("defaultTarget"),
                    "copy", g.get("copy").deepCopy(), "type", "goal", "meta", obj()));
    }

    // ---- expansion -------------------------------------------------------------------------

    private JsonObject expandClass(JsonObject c) {
        String id = s(c, "id");
        int min = c.get("duration").getAsInt();
        boolean music = c.get("hasMusic").getAsBoolean(), audioOnly = c.has("audioOnly") && c.get("audioOnly").getAsBoolean();
        JsonArray ts = new JsonArray(), ps = new JsonArray(), tg = new JsonArray(), oc = new JsonArray(), so = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("teachers")) ts.add(teachers.get(e.getAsString()).deepCopy());
        for (JsonElement e : c.getAsJsonArray("props"))
            ps.add(obj("id", id + "-" + e.getAsString(), "amount", 1, "required", true, "type", "classProp",
                    "prop", props.get(e.getAsString()).deepCopy(), "meta", obj()));
        for (JsonElement e : c.getAsJsonArray("tags")) tg.add(tags.get(e.getAsString()).deepCopy());
        for (JsonElement e : c.getAsJsonArray("outcomes")) oc.add(obj("id", e.getAsString(), "type", "outcome"));
        for (JsonElement e : c.getAsJsonArray("suboutcomes")) so.add(obj("id", e.getAsString(), "type", "suboutcome"));
        JsonObject o = obj("id", id, "type", "class", "slug", slug(s(c, "title")), "title", s(c, "title"),
                "description", s(c, "description"), "createdAt", s(c, "createdAt"), "duration", min,
                "classDuration", obj("id", durationBucket(min), "durationMin", min, "durationSec", min * 60,
                        "label", min + " min", "type", "classDuration", "meta", obj()),
                "hasMusic", music, "hasSoundtrack", music, "isLive", false,
                "level", levels.get(s(c, "level")).deepCopy(), "intensity", intensities.get(s(c, "intensity")).deepCopy(),
                "style", styles.get(s(c, "style")).deepCopy(), "teachers", ts, "props", ps, "tags", tg,
                "outcomes", oc, "suboutcomes", so, "namastes", new JsonArray(), "links", link("classes", id), "meta", obj(),
                "video", obj("id", "v" + id, "type", "video", "duration", min * 60, "hasMusic", music, "status", "ready",
                        "posterImage", img("class" + id), "posterImageSmall", img("class" + id), "thumbnailImage", img("class" + id),
                        "url", obj("hls", media("hls", "v" + id)), "previews", new JsonArray(), "links", link("video", "v" + id), "meta", obj()));
        if (audioOnly)
            o.add("audio", obj("id", "a" + id, "type", "audio", "length", min * 60, "url", media("audio", "a" + id),
                    "preview", media("audio", "a" + id + "-preview"), "links", link("audio", "a" + id), "meta", obj()));
        if (music)
            o.add("soundtrack", obj("id", "m" + id, "urls", obj("full", media("audio", "m" + id), "preview", media("audio", "m" + id + "-preview"))));
        return o;
    }

    private JsonObject expandProgram(JsonObject p) {
        String id = s(p, "id");
        JsonArray st = new JsonArray(), ts = new JsonArray(), ids = new JsonArray(), pcs = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("styles")) st.add(styles.get(e.getAsString()).deepCopy());
        for (JsonElement e : p.getAsJsonArray("teachers")) ts.add(teachers.get(e.getAsString()).deepCopy());
        int week = 0, order = 0, lo = Integer.MAX_VALUE, hi = 0, perWeek = 0;
        for (JsonElement w : p.getAsJsonArray("weeks")) {
            week++;
            perWeek = Math.max(perWeek, w.getAsJsonArray().size());
            for (JsonElement e : w.getAsJsonArray()) {
                JsonObject c = cls(e.getAsString());
                int d = c.get("duration").getAsInt();
                lo = Math.min(lo, d);
                hi = Math.max(hi, d);
                ids.add(e.getAsInt());
                pcs.add(obj("id", id + "-" + (++order), "type", "programClass", "sortOrder", order, "week", week,
                        "weekNumber", week, "class", c));
            }
        }
        JsonObject lvl = levels.get(s(p, "programLevel"));
        String trailer = media("video", "trailer" + id);
        return obj("id", id, "type", "program", "name", s(p, "name"), "slug", s(p, "slug"), "description", s(p, "description"),
                "active", true, "published", true, "hasSchedule", p.get("hasSchedule").getAsBoolean(), "numWeeks", week,
                "numClassesPerWeek", perWeek, "totalClasses", order, "classIds", ids, "createdAt", "2024-02-01T08:00:00.000Z",
                "duration", obj("min", lo, "max", hi),
                "programLevel", obj("id", s(lvl, "id"), "name", "Level " + s(lvl, "name"), "type", "programLevel",
                        "assets", obj("active", img("level" + s(lvl, "id")), "inactive", img("level" + s(lvl, "id"))), "meta", obj()),
                "styles", st, "teachers", ts, "props", new JsonArray(), "outcomes", new JsonArray(), "suboutcomes", new JsonArray(),
                "assets", obj("card", img("program" + id), "thumbnail", img("program" + id), "hero", img("program" + id),
                        "poster", img("program" + id), "videoPoster", img("program" + id),
                        "trailer", obj("1080p", trailer, "720p", trailer, "480p", trailer, "360p", trailer)),
                "links", link("programs", id), "meta", obj(), "programClasses", pcs);
    }

    /** A class as the list and detail screens read it (deep copy, safe to change). */
    JsonObject cls(String id) {
        JsonObject c = classes.get(id);
        return c == null ? null : c.deepCopy();
    }

    /** A program without its class list (models/Program), or with it (FullProrgamResponse.Program). */
    JsonObject program(String id, boolean full) {
        JsonObject p = programs.get(id);
        if (p == null) return null;
        p = p.deepCopy();
        if (!full) p.remove("programClasses");
        return p;
    }

    JsonObject teacher(String id) {
        JsonObject t = teachers.get(id);
        return t == null ? null : t.deepCopy();
    }

    /** The duration bucket (a /filters durations id) a class of this many minutes falls in. */
    String durationBucket(int minutes) {
        String last = null;
        for (JsonObject d : durations.values()) {
            last = s(d, "id");
            if (minutes <= d.get("durationMin").getAsInt()) return last;
        }
        return last;
    }

    /** A live stream with times relative to the server start and its attendee count. */
    JsonObject livestream(String id, int extraSubscribers, boolean subscribed) {
        JsonObject l = livestreams.get(id);
        if (l == null) return null;
        long start = startedAt + l.get("startsInMinutes").getAsLong() * 60_000L;
        int min = l.get("durationMin").getAsInt();
        long end = start + min * 60_000L, now = System.currentTimeMillis();
        String status = now >= end ? "complete" : now >= start ? "live" : start - now <= 15 * 60_000L ? "queued"
                : start - now > 24 * 3600_000L ? "distant" : "upcoming";
        JsonObject card = obj("svg", img("health"), "mp4", media("video", "health"), "hls", media("hls", "health"));
        return obj("id", id, "type", "livestream", "name", s(l, "name"), "description", s(l, "description"),
                "teacher", teacher(s(l, "teacher")), "style", styles.get(s(l, "style")).deepCopy(),
                "level", levels.get(s(l, "level")).deepCopy(), "intensity", intensities.get(s(l, "intensity")).deepCopy(),
                "duration", obj("id", durationBucket(min), "durationMin", min, "durationSec", min * 60, "label", min + " min",
                        "type", "duration", "meta", obj()),
                "dateLive", iso(start), "dateStreamStart", iso(start), "dateStreamEnd", iso(end), "dateScheduledEnd", iso(end),
                "dateInstructorStart", iso(start - 10 * 60_000L), "dateInstructorStartCutoff", iso(start + 5 * 60_000L),
                "status", status, "streamingType", s(l, "streamingType"), "cancelled", false, "published", true,
                "product", "marketplace", "streamUrl", media("hls", "live" + id), "healthPollIntervalDefault", 5000,
                "totalUsersSubscribed", l.get("subscribers").getAsInt() + extraSubscribers, "totalUsersViewed", 0,
                "totalViewingNow", "live".equals(status) ? l.get("subscribers").getAsInt() / 2 : 0,
                "healthCardAssets", obj("cancelled", card, "early", card.deepCopy(), "end", card.deepCopy(),
                        "late", card.deepCopy(), "oops", card.deepCopy()),
                "subscribed", subscribed, "isInstructorEditable", false, "props", new JsonArray(),
                "links", link("livestreams", id), "meta", obj());
    }

    // ---- filters and search ----------------------------------------------------------------

    /**
     * Parses the app's filter strings: "(k:v,k:v2),(k2:v3),k3:v4" or "k:v". Values of one key are
     * alternatives (OR); different keys must all match (AND). Parentheses only group.
     */
    static Map<String, Set<String>> parseFilters(String filters) {
        Map<String, Set<String>> out = new LinkedHashMap<>();
        if (filters == null) return out;
        for (String part : filters.replace("(", ",").replace(")", ",").split(",")) {
            int i = part.indexOf(':');
            if (i <= 0) continue;
            String k = part.substring(0, i).trim(), v = part.substring(i + 1).trim();
            if (!v.isEmpty() && !v.equals("null")) out.computeIfAbsent(k, x -> new LinkedHashSet<>()).add(v.toLowerCase(Locale.ROOT));
        }
        return out;
    }

    /**
     * A predicate for the catalogue filter keys; keys in {@code skip} are left to the caller
     * (e.g. queued/favorited, which are user state).
     */
    Predicate<JsonObject> matcher(Map<String, Set<String>> filters, Set<String> skip) {
        return o -> {
            for (Map.Entry<String, Set<String>> f : filters.entrySet()) {
                String k = f.getKey();
                if (skip.contains(k)) continue;
                Set<String> have;
                if (k.equals("duration")) {
                    have = new LinkedHashSet<>();
                    if (o.has("duration") && o.get("duration").isJsonPrimitive()) {
                        int d = o.get("duration").getAsInt();
                        String bucket = durationBucket(d);
                        have.add(bucket);
                        for (String v : f.getValue())   // For You sends minutes that need not be a bucket id
                            if (!durations.containsKey(v) && v.matches("\\d+") && d <= Integer.parseInt(v)) have.add(v);
                    } else if (o.has("duration") && o.get("duration").isJsonObject()) {   // programs: {min, max}
                        String lo = durationBucket(o.getAsJsonObject("duration").get("min").getAsInt());
                        String hi = durationBucket(o.getAsJsonObject("duration").get("max").getAsInt());
                        boolean in = false;
                        for (String d : durations.keySet()) {
                            in |= d.equals(lo);
                            if (in) have.add(d);
                            if (d.equals(hi)) break;
                        }
                    }
                } else if (k.equals("modality")) {
                    have = values(o, "style.modality.name");
                    have.addAll(values(o, "styles.modality.name"));
                    have.addAll(values(o, "modality.name"));
                } else if (k.equals("styles.id") && !o.has("styles")) {
                    have = values(o, "id");                     // styles searched by their own ids
                } else {
                    have = values(o, k);
                }
                boolean any = false;
                for (String v : f.getValue()) any |= have.contains(v);
                if (!any) return false;
            }
            return true;
        };
    }

    /** Every value at a dotted path, walking through arrays, lower-cased. */
    static Set<String> values(JsonElement e, String path) {
        Set<String> out = new LinkedHashSet<>();
        collect(e, path.split("\\."), 0, out);
        return out;
    }

    private static void collect(JsonElement e, String[] p, int i, Set<String> out) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collect(x, p, i, out);
        } else if (i == p.length) {
            if (e.isJsonPrimitive()) out.add(e.getAsString().toLowerCase(Locale.ROOT));
        } else if (e.isJsonObject()) {
            collect(e.getAsJsonObject().get(p[i]), p, i + 1, out);
        }
    }

    /** Case-insensitive text match on names, titles, descriptions, teachers and styles. */
    static boolean textMatch(JsonObject o, String search) {
        if (search == null || search.isBlank()) return true;
        String q = search.trim().toLowerCase(Locale.ROOT);
        for (String f : new String[]{"title", "name", "firstName", "lastName", "description", "teachers.firstName",
                "teachers.lastName", "style.name", "styles.name", "modality.name"})
            for (String v : values(o, f)) if (v.contains(q)) return true;
        String full = (String.join(" ", values(o, "firstName")) + " " + String.join(" ", values(o, "lastName"))).trim();
        return !full.isEmpty() && full.contains(q);
    }

    /** Sorts by "field:asc|desc" ("duration", "level" = level order, "createdAt", ...); "" keeps newest first. */
    static void sort(List<JsonObject> items, String sort) {
        String field = "createdAt";
        boolean desc = true;
        if (sort != null && !sort.isBlank()) {
            String[] p = sort.split(":");
            field = p[0].equals("level") ? "level.order" : p[0];
            desc = p.length > 1 && p[1].equalsIgnoreCase("desc");
        }
        String f = field;
        Comparator<JsonObject> c = Comparator.comparing(o -> sortKey(o, f));
        items.sort(desc ? c.reversed() : c);
    }

    private static String sortKey(JsonObject o, String field) {
        Set<String> v = values(o, field);
        if (v.isEmpty()) return "";
        String s = v.iterator().next();
        try {
            return String.format(Locale.ROOT, "%012.3f", Double.parseDouble(s));
        } catch (NumberFormatException e) {
            return s;
        }
    }

    // ---- small JSON helpers ----------------------------------------------------------------

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    String img(String name) {
        return base + "media/image/" + name + ".png";
    }

    /**
     * A free media URL the server serves itself; kind: video or audio (progressive WAV) or hls
     * (playlist of MP3 segments). Full-length media ("full-" ids) is only handed out, signed, by
     * the signed-URL routes.
     */
    String media(String kind, String id) {
        return base + "media/" + kind + "/" + id + (kind.equals("hls") ? ".m3u8" : ".wav");
    }

    JsonObject link(String type, String id) {
        return obj("self", base + type + "/" + id);
    }

    static String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis));
    }

    static String slug(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] == null) o.remove((String) kv[i]);
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(json(x));
            return a;
        }
        throw new IllegalArgumentException(v.getClass().getName());
    }
}
