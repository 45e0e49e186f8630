// Part of the stand-in box: a test double for the real device (the home internet box), not app code.
package stubs.box;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Apps, their tokens and permissions, sessions, challenges, the admin password and the tracked
 * authorizations (pairing and password reset) that the person at the box grants or denies.
 * The box identity, the admin password and the apps are kept in DATA/.box/box.json.
 */
final class Auth {
    static final List<String> ALL_PERMISSIONS = List.of("downloader", "settings", "contacts", "calls", "explorer",
        "parental", "pvr", "tv", "player", "home", "camera", "profile", "vm", "wdo");
    private static final Map<String, String> DESCRIPTIONS = Map.ofEntries(
        Map.entry("downloader", "Access to the download manager"), Map.entry("settings", "Change the box settings"),
        Map.entry("contacts", "Access to the contacts"), Map.entry("calls", "Access to the call log"),
        Map.entry("explorer", "Access to the files of the box"), Map.entry("parental", "Parental control"),
        Map.entry("pvr", "TV recordings"), Map.entry("tv", "Television"), Map.entry("player", "Control of the players"),
        Map.entry("home", "Home automation"), Map.entry("camera", "Cameras"), Map.entry("profile", "Profiles"),
        Map.entry("vm", "Virtual machines"), Map.entry("wdo", "Wifi access"));
    private static final long SESSION_IDLE = TimeUnit.MINUTES.toMillis(30);
    private static final long CHALLENGE_LIFE = TimeUnit.MINUTES.toMillis(5);
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class App {
        String appId, appName, appVersion, deviceName, token, status;
        int trackId;
        long created;
        final Set<String> permissions = new LinkedHashSet<>();
    }

    static final class Track {
        int id;
        String kind; // "pairing" or "reset"
        String status = "pending";
        long created;
        App app;
        String resetToken;
        boolean resetUsed;
    }

    static final class Session {
        String token;
        App app;
        long lastUsed;
    }

    private final Options options;
    private final Path file;
    String uid;
    String salt;
    String adminPassword;
    final Map<String, App> apps = new LinkedHashMap<>();
    final Map<Integer, Track> tracks = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    private final Deque<long[]> challengeTimes = new ArrayDeque<>();
    private final Deque<String> challenges = new ArrayDeque<>();
    private int nextTrack = 1;

    Auth(Options options, Path dataDir) {
        this.options = options;
        this.file = dataDir.resolve(".box").resolve("box.json");
        load();
        if (uid == null) uid = hex(RANDOM, 16);
        if (salt == null) salt = randomToken(32);
        if (adminPassword == null) adminPassword = options.adminPassword;
        for (String token : options.presetTokens) {
            if (apps.containsKey(token)) continue;
            App a = newApp("preset", "Preset token", "1", "", token);
            a.status = "granted";
            a.permissions.addAll(options.grantedPermissions);
        }
        save();
    }

    // ---- identity, password ----

    boolean passwordSet() {
        return adminPassword != null && !adminPassword.isEmpty();
    }

    /** hex(SHA1(salt + password)): what the app sends in place of the admin password. */
    String hashedPassword() {
        return passwordSet() ? sha1Hex(salt + adminPassword) : null;
    }

    String newChallenge() {
        String c = randomToken(32);
        long now = System.currentTimeMillis();
        challenges.addLast(c);
        challengeTimes.addLast(new long[]{now});
        while (challenges.size() > 64 || (!challengeTimes.isEmpty() && now - challengeTimes.peekFirst()[0] > CHALLENGE_LIFE)) {
            challenges.removeFirst();
            challengeTimes.removeFirst();
        }
        return c;
    }

    ApiError authRequired(String msg) {
        return ApiError.forbidden("auth_required", msg).withResult(Json.obj(
            "challenge", newChallenge(), "password_salt", salt, "password_set", passwordSet()));
    }

    // ---- sessions ----

    Session session(String token) {
        if (token == null) return null;
        Session s = sessions.get(token);
        long now = System.currentTimeMillis();
        if (s == null) return null;
        if (now - s.lastUsed > SESSION_IDLE || !"granted".equals(s.app.status) || !apps.containsKey(s.app.token)) {
            sessions.remove(token);
            return null;
        }
        s.lastUsed = now;
        return s;
    }

    /** login/session: finds the app whose token keys the HMAC of a recent challenge. */
    Map<String, Object> openSession(JsonObject body) {
        String appId = Json.str(body, "app_id");
        String password = Json.str(body, "password");
        if (password == null) throw ApiError.badRequest("Missing password");
        List<App> candidates = new ArrayList<>();
        for (App a : apps.values()) if (a.appId != null && a.appId.equals(appId)) candidates.add(a);
        for (App a : apps.values()) if (!candidates.contains(a)) candidates.add(a);
        for (App a : candidates) {
            for (String c : challenges) {
                if (!hmacSha1Hex(a.token, c).equalsIgnoreCase(password)) continue;
                refresh(a);
                if ("pending".equals(a.status)) throw ApiError.forbidden("pending_token", "The app token is waiting for its authorization");
                if (!"granted".equals(a.status)) throw ApiError.forbidden("invalid_token", "The app token is " + a.status);
                if (appId != null && a.appId == null) a.appId = appId;
                Session s = new Session();
                s.token = randomToken(48);
                s.app = a;
                s.lastUsed = System.currentTimeMillis();
                sessions.put(s.token, s);
                return Json.obj("session_token", s.token, "challenge", newChallenge(), "password_salt", salt,
                    "password_set", passwordSet(), "permissions", permissionFlags(a));
            }
        }
        throw ApiError.forbidden("invalid_token", "Unknown app token or wrong password");
    }

    Map<String, Object> login(Session s) {
        return Json.obj("challenge", newChallenge(), "logged_in", s != null, "password_salt", salt, "password_set", passwordSet());
    }

    void logout(Session s) {
        if (s != null) sessions.remove(s.token);
    }

    Map<String, Object> permissionFlags(App a) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String p : ALL_PERMISSIONS) m.put(p, a.permissions.contains(p));
        return m;
    }

    Map<String, Object> permissions(Session s) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String p : ALL_PERMISSIONS) m.put(p, Json.obj("granted", s.app.permissions.contains(p), "desc", DESCRIPTIONS.get(p)));
        return m;
    }

    // ---- pairing ----

    Map<String, Object> authorize(JsonObject body) {
        if (options.denyNewApps) throw ApiError.forbidden("new_apps_denied", "New applications are refused by the box");
        App a = newApp(Json.str(body, "app_id"), Json.str(body, "app_name"), Json.str(body, "app_version"),
            Json.str(body, "device_name", "device_model", "model"), randomToken(64));
        a.status = "pending";
        Track t = newTrack("pairing");
        t.app = a;
        a.trackId = t.id;
        save();
        return Json.obj("app_token", a.token, "track_id", t.id);
    }

    Map<String, Object> trackAuthorization(int id) {
        Track t = tracks.get(id);
        if (t == null || !t.kind.equals("pairing")) return Json.obj("status", "unknown", "challenge", newChallenge());
        refresh(t);
        return Json.obj("status", t.status, "challenge", newChallenge());
    }

    /** login/request_token: a granted token for whoever knows the admin password. */
    Map<String, Object> requestToken(JsonObject body) {
        String expected = hashedPassword();
        boolean ok = false;
        if (expected != null) for (String v : Json.allStrings(body)) if (v.equalsIgnoreCase(expected)) ok = true;
        if (!ok) throw ApiError.forbidden("bad_login", "Wrong password");
        App a = newApp(Json.str(body, "app_id"), Json.str(body, "app_name"), Json.str(body, "app_version"),
            Json.str(body, "device_name", "device_model", "model"), randomToken(64));
        a.status = "granted";
        a.permissions.addAll(options.grantedPermissions);
        Track t = newTrack("pairing");
        t.app = a;
        t.status = "granted";
        a.trackId = t.id;
        save();
        return Json.obj("app_token", a.token, "track_id", t.id);
    }

    /** login/request_perms: HMAC keyed by hex(SHA1(salt + password)) over the caller's session token. */
    void requestPermissions(Session s, JsonObject body) {
        String expected = hashedPassword();
        String password = Json.str(body, "password");
        if (expected == null || password == null
            || !hmacSha1Hex(expected, "BS>@45D7=.0&" + s.token + "%3]4vXy24").equalsIgnoreCase(password))
            throw ApiError.forbidden("bad_login", "Wrong password");
        JsonObject perms = Json.objAt(body, "permissions");
        if (perms != null) for (Map.Entry<String, JsonElement> e : perms.entrySet()) {
            if (!ALL_PERMISSIONS.contains(e.getKey())) throw ApiError.inval("Unknown permission " + e.getKey());
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsBoolean()) s.app.permissions.add(e.getKey());
            else s.app.permissions.remove(e.getKey());
        }
        save();
    }

    // ---- password ----

    void initPassword(JsonObject body) {
        if (passwordSet()) throw ApiError.forbidden("access_denied", "The password is already set");
        String pw = Json.str(body, "password");
        if (pw == null || pw.isEmpty()) throw ApiError.inval("Missing password");
        Map<String, Object> q = quality(pw);
        if (!(Boolean) q.get("secure")) throw ApiError.inval("Password too weak").withResult(q);
        adminPassword = pw;
        save();
    }

    Map<String, Object> quality(String pw) {
        if (pw == null) pw = "";
        boolean tooShort = pw.length() < 8;
        Set<Integer> distinct = new LinkedHashSet<>();
        pw.codePoints().forEach(distinct::add);
        boolean fewChars = distinct.size() < 5;
        String core = pw.toLowerCase(Locale.ROOT).replaceAll("^[0-9!?.]+|[0-9!?.]+$", "");
        boolean inDictionary = !pw.isEmpty() && (WORDS.contains(core) || WORDS.contains(pw.toLowerCase(Locale.ROOT)));
        int classes = 0;
        if (pw.matches(".*[a-z].*")) classes += 26;
        if (pw.matches(".*[A-Z].*")) classes += 26;
        if (pw.matches(".*[0-9].*")) classes += 10;
        if (pw.matches(".*[^a-zA-Z0-9].*")) classes += 33;
        double bits = classes == 0 ? 0 : distinct.size() * Math.log(classes) / Math.log(2) + (pw.length() - distinct.size()) * 1.0;
        boolean weak = bits < 40;
        return Json.obj("secure", !tooShort && !fewChars && !inDictionary && !weak,
            "reasons", Json.obj("too_short", tooShort, "in_dictionnary", inDictionary,
                "not_enough_different_chars", fewChars, "custom", weak ? "bad_xkcd" : null));
    }

    private static final Set<String> WORDS = Set.of("password", "motdepasse", "azerty", "qwerty", "admin", "administrateur",
        "letmein", "welcome", "bienvenue", "soleil", "bonjour", "dragon", "monkey", "football", "iloveyou", "princess",
        "sunshine", "master", "secret", "freedom", "chocolat", "doudou", "loulou", "marseille", "paris", "password1",
        "123456", "12345678", "123456789", "azertyuiop", "qwertyuiop", "abc123", "000000", "111111");

    Map<String, Object> askReset() {
        Track t = newTrack("reset");
        t.resetToken = randomToken(32);
        return Json.obj("token", t.resetToken, "track_id", t.id);
    }

    Map<String, Object> trackReset(long id) {
        Track t = tracks.get((int) id);
        if (t == null || !t.kind.equals("reset")) return Json.obj("status", "unknown");
        refresh(t);
        return Json.obj("status", t.status);
    }

    /**
     * login/change: the body names a granted reset token or the current password, and the new password.
     * The app's body class is not fixed, so every string value is looked at.
     */
    void change(JsonObject body) {
        List<String> values = Json.allStrings(body);
        for (Track t : tracks.values()) {
            if (!"reset".equals(t.kind) || t.resetUsed) continue;
            refresh(t);
            if (!values.contains(t.resetToken)) continue;
            if (!"granted".equals(t.status)) throw ApiError.forbidden("password_reset_denied", "The reset is " + t.status);
            String pw = otherValue(body, values, t.resetToken);
            t.resetUsed = true;
            setPassword(pw);
            return;
        }
        if (passwordSet() && values.contains(adminPassword)) {
            String pw = otherValue(body, values, adminPassword);
            setPassword(pw);
            return;
        }
        throw ApiError.forbidden("bad_login", "Neither a granted reset token nor the current password");
    }

    private String otherValue(JsonObject body, List<String> values, String known) {
        String named = Json.str(body, "new_password", "newPassword", "password");
        if (named != null && !named.equals(known)) return named;
        for (String v : values) if (!v.equals(known) && !v.isEmpty()) return v;
        throw ApiError.inval("Missing new password");
    }

    private void setPassword(String pw) {
        Map<String, Object> q = quality(pw);
        if (!(Boolean) q.get("secure")) throw ApiError.inval("Password too weak").withResult(q);
        adminPassword = pw;
        save();
    }

    // ---- the person at the box ----

    List<Track> pending() {
        List<Track> out = new ArrayList<>();
        for (Track t : tracks.values()) {
            refresh(t);
            if ("pending".equals(t.status)) out.add(t);
        }
        return out;
    }

    /** Grants (or denies) the tracked authorization id, or the newest pending one when id is null. */
    Track decide(Integer id, boolean grant) {
        Track t = null;
        if (id != null) t = tracks.get(id);
        else for (Track x : pending()) t = x;
        if (t == null) throw new IllegalArgumentException(id == null ? "No pending authorization" : "No authorization " + id);
        refresh(t);
        if (!"pending".equals(t.status)) throw new IllegalStateException("Authorization " + t.id + " is " + t.status);
        decide(t, grant ? "granted" : "denied");
        return t;
    }

    static String describe(Track t) {
        if (t.kind.equals("reset")) return "#" + t.id + " password reset (" + t.status + ")";
        App a = t.app;
        return "#" + t.id + " pairing of " + a.appName + " (" + a.appId + ", " + a.deviceName + ") (" + t.status + ")";
    }

    private void decide(Track t, String status) {
        t.status = status;
        if (t.app != null) {
            t.app.status = status;
            if (status.equals("granted")) t.app.permissions.addAll(options.grantedPermissions);
        }
        save();
    }

    private void refresh(App a) {
        Track t = tracks.get(a.trackId);
        if (t != null && t.app == a) refresh(t);
    }

    private void refresh(Track t) {
        if (!"pending".equals(t.status)) return;
        long age = System.currentTimeMillis() - t.created;
        // Here a pending authorization can grant itself: once it is at least autoGrantMillis old
        // (when that option is not negative) it becomes granted with no one at the box. A real box
        // waits for the person at the box to grant or deny it.
        if (options.autoGrantMillis >= 0 && age >= options.autoGrantMillis) decide(t, "granted");
        else if (age >= options.authorizationTimeoutMillis) decide(t, "timeout");
    }

    /** Ends every session (the box rebooted). */
    void dropSessions() {
        sessions.clear();
    }

    private Track newTrack(String kind) {
        Track t = new Track();
        t.id = nextTrack++;
        t.kind = kind;
        t.created = System.currentTimeMillis();
        tracks.put(t.id, t);
        return t;
    }

    private App newApp(String appId, String appName, String appVersion, String deviceName, String token) {
        App a = new App();
        a.appId = appId;
        a.appName = appName == null ? appId : appName;
        a.appVersion = appVersion;
        a.deviceName = deviceName;
        a.token = token;
        a.created = System.currentTimeMillis();
        apps.put(token, a);
        return a;
    }

    // ---- persistence ----

    private void load() {
        if (!Files.isRegularFile(file)) return;
        try {
            JsonObject o = Json.parseObject(Files.readString(file));
            uid = Json.str(o, "uid");
            salt = Json.str(o, "password_salt");
            adminPassword = Json.str(o, "admin_password");
            JsonElement list = o.get("apps");
            if (list != null && list.isJsonArray()) for (JsonElement e : (JsonArray) list) {
                JsonObject x = e.getAsJsonObject();
                App a = newApp(Json.str(x, "app_id"), Json.str(x, "app_name"), Json.str(x, "app_version"),
                    Json.str(x, "device_name"), Json.str(x, "app_token"));
                a.status = Json.str(x, "status");
                if ("pending".equals(a.status)) a.status = "timeout";
                a.permissions.addAll(Json.strings(x, "permissions"));
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("stand-in box: ignoring unreadable " + file + ": " + e);
        }
    }

    void save() {
        List<Object> list = new ArrayList<>();
        for (App a : apps.values())
            list.add(Json.obj("app_id", a.appId, "app_name", a.appName, "app_version", a.appVersion, "device_name", a.deviceName,
                "app_token", a.token, "status", a.status, "permissions", new ArrayList<>(a.permissions)));
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, Json.write(Json.obj("uid", uid, "password_salt", salt, "admin_password", adminPassword, "apps", list)));
        } catch (IOException e) {
            System.err.println("stand-in box: cannot write " + file + ": " + e);
        }
    }

    void forgetExpiredSessions() {
        long now = System.currentTimeMillis();
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); )
            if (now - it.next().lastUsed > SESSION_IDLE) it.remove();
    }

    // ---- crypto ----

    static String hmacSha1Hex(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha1Hex(String s) {
        try {
            return toHex(MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static String randomToken(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    static String hex(SecureRandom r, int bytes) {
        byte[] b = new byte[bytes];
        r.nextBytes(b);
        return toHex(b);
    }
}
