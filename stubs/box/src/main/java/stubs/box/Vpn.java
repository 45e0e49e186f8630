// Part of the stand-in box: a test double for the real device (the home internet box), not app code.
package stubs.box;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * VPN client configurations (PPTP, OpenVPN, WireGuard), the client status and the apps that go through the
 * VPN. At most one configuration is active; the box brings it up after a short while when its server name
 * resolves, else it stays down with resolv_failed. Passwords are never sent back (null), as the app expects:
 * on an update, null keeps a password and "" removes it.
 */
final class Vpn {
    private static final long GOING_MILLIS = 1500;

    static final class Config {
        String id, description, type;
        boolean active;
        JsonObject pptp, openvpn, wireguard;
    }

    final Map<String, Config> configs = new LinkedHashMap<>();
    final Map<String, Boolean> apps = new LinkedHashMap<>(Map.of("fbxgrabberd", false));
    private int nextId = 1;
    private String state = "down";
    private Config current;
    private long since, lastUp, lastTry;
    private String lastError = "none";

    // ---- configurations ----

    List<Object> list() {
        List<Object> out = new ArrayList<>();
        for (Config c : configs.values()) out.add(json(c));
        return out;
    }

    Config config(String id) {
        Config c = configs.get(id);
        if (c == null) throw ApiError.notFound("noent", "No VPN configuration " + id);
        return c;
    }

    Map<String, Object> json(Config c) {
        return Json.obj("id", c.id, "description", c.description, "active", c.active, "type", c.type,
            "conf_pptp", hidePassword(c.pptp), "conf_openvpn", hidePassword(c.openvpn), "conf_wireguard", c.wireguard);
    }

    private static JsonObject hidePassword(JsonObject o) {
        if (o == null) return null;
        JsonObject copy = o.deepCopy();
        if (copy.has("password")) copy.add("password", null);
        return copy;
    }

    Map<String, Object> create(JsonObject body) {
        Config c = new Config();
        apply(c, body, true);
        c.id = Integer.toString(nextId++);
        configs.put(c.id, c);
        if (c.active) activate(c);
        return json(c);
    }

    Map<String, Object> update(String id, JsonObject body) {
        Config c = config(id);
        boolean was = c.active;
        apply(c, body, false);
        if (c.active && (!was || current != c)) activate(c);
        else if (!c.active && was) deactivate(c);
        return json(c);
    }

    Map<String, Object> delete(String id) {
        Config c = config(id);
        if (c.active) deactivate(c);
        configs.remove(id);
        return json(c);
    }

    private void apply(Config c, JsonObject body, boolean creating) {
        String type = Json.str(body, "type");
        JsonObject pptp = Json.objAt(body, "conf_pptp");
        JsonObject openvpn = Json.objAt(body, "conf_openvpn");
        JsonObject wireguard = Json.objAt(body, "conf_wireguard");
        if (type == null) type = creating ? pptp != null ? "pptp" : openvpn != null ? "openvpn" : wireguard != null ? "wireguard" : null : c.type;
        if (type == null || !List.of("pptp", "openvpn", "wireguard").contains(type)) throw ApiError.inval("Unknown VPN type " + type);
        if (!creating && !type.equals(c.type)) throw ApiError.inval("The type of a configuration can't change");
        c.type = type;
        String description = Json.str(body, "description");
        if (description != null || creating) c.description = description == null ? "" : description;
        Boolean active = Json.bool(body, "active", "enabled");
        if (active != null) c.active = active;
        else if (creating) c.active = false;
        switch (type) {
            case "pptp":
                if (pptp == null && creating) throw ApiError.inval("Missing conf_pptp");
                if (pptp != null) c.pptp = pptp(merge(c.pptp, pptp));
                break;
            case "openvpn":
                if (openvpn == null && creating) throw ApiError.inval("Missing conf_openvpn");
                if (openvpn != null) c.openvpn = openvpn(merge(c.openvpn, openvpn));
                break;
            default:
                if (wireguard == null && creating) throw ApiError.inval("Missing conf_wireguard");
                if (wireguard != null) c.wireguard = wireguard(merge(c.wireguard, wireguard));
        }
    }

    /** The new values over the old ones; a null password keeps the old one, "" removes it. */
    private static JsonObject merge(JsonObject old, JsonObject now) {
        JsonObject out = old == null ? new JsonObject() : old.deepCopy();
        for (Map.Entry<String, JsonElement> e : now.entrySet()) {
            if (e.getValue().isJsonNull() && e.getKey().equals("password")) continue;
            out.add(e.getKey(), e.getValue());
        }
        if (out.has("password") && !out.get("password").isJsonNull() && out.get("password").getAsString().isEmpty()) out.add("password", null);
        return out;
    }

    private static JsonObject pptp(JsonObject o) {
        String host = Json.str(o, "remote_host");
        String user = Json.str(o, "username");
        if (host == null || host.isBlank()) throw ApiError.inval("Missing remote_host");
        if (user == null || user.isBlank()) throw ApiError.inval("Missing username");
        String mppe = Json.str(o, "mppe");
        if (mppe == null) o.addProperty("mppe", mppe = "require_128");
        if (!List.of("disable", "require", "require_128").contains(mppe)) throw ApiError.inval("Unknown mppe " + mppe);
        JsonObject auth = Json.objAt(o, "allowed_auth");
        JsonObject a = new JsonObject();
        for (String k : List.of("chap", "eap", "mschap", "mschapv2", "pap")) a.addProperty(k, auth != null && Boolean.TRUE.equals(Json.bool(auth, k)));
        if (auth == null) a.addProperty("mschapv2", true);
        o.add("allowed_auth", a);
        return o;
    }

    private static JsonObject openvpn(JsonObject o) {
        String file = Json.str(o, "config_file", "ovpnfile", "configFile");
        if (o.has("ovpnfile")) {
            o.remove("ovpnfile");
            o.addProperty("config_file", file);
        }
        if (file == null || file.isBlank()) throw new ApiError(400, "openvpn_config_malformed", "Missing OpenVPN configuration file");
        boolean remote = false, inlineCa = false;
        for (String line : file.split("\\r?\\n")) {
            String l = line.trim().toLowerCase(Locale.ROOT);
            if (l.startsWith("#") || l.startsWith(";") || l.isEmpty()) continue;
            if (l.startsWith("remote ")) remote = true;
            if (l.startsWith("<ca>") || l.startsWith("ca ")) inlineCa = true;
            if (l.startsWith("dev tap") || l.startsWith("<pkcs12>") || l.startsWith("pkcs12 ") || l.startsWith("mode server") || l.equals("server"))
                throw new ApiError(400, "openvpn_config_notsup", "Not supported by the box: " + line.trim());
            if (l.matches("(ca|cert|key|tls-auth|tls-crypt) +[^ ]+.*")) throw new ApiError(400, "openvpn_config_notsup", "Files must be inline: " + line.trim());
        }
        if (!remote || !inlineCa) throw new ApiError(400, "openvpn_config_malformed", remote ? "No <ca> in the configuration" : "No remote in the configuration");
        return o;
    }

    private static JsonObject wireguard(JsonObject o) {
        if (Json.str(o, "remote_addr") == null) throw ApiError.inval("Missing remote_addr");
        Long port = Json.lng(o, "remote_port");
        if (port == null || port < 1 || port > 65535) throw ApiError.inval("Bad remote_port");
        key(o, "remote_public_key", false);
        key(o, "remote_preshared_key", true);
        key(o, "local_priv_key", false);
        JsonElement addrs = o.get("local_addr");
        if (addrs == null || !addrs.isJsonArray() || ((JsonArray) addrs).isEmpty()) throw ApiError.inval("Missing local_addr");
        for (JsonElement e : (JsonArray) addrs) {
            JsonObject a = e.getAsJsonObject();
            if (!a.has("len") && a.has("cidr")) a.add("len", a.remove("cidr"));
            Long len = Json.lng(a, "len");
            String ip = Json.str(a, "ip");
            if (ip == null || len == null || len < 0 || len > (ip.contains(":") ? 128 : 32)) throw ApiError.inval("Bad local_addr " + a);
        }
        if (!o.has("dns")) o.add("dns", new JsonArray());
        Long mtu = Json.lng(o, "mtu");
        if (mtu == null) o.addProperty("mtu", 1420);
        else if (mtu < 576 || mtu > 1500) throw ApiError.inval("Bad mtu " + mtu);
        return o;
    }

    private static void key(JsonObject o, String name, boolean optional) {
        String k = Json.str(o, name);
        if (k == null || k.isEmpty()) {
            if (optional) return;
            throw ApiError.inval("Missing " + name);
        }
        try {
            if (Base64.getDecoder().decode(k).length == 32) return;
        } catch (IllegalArgumentException ignored) {
            // reported below
        }
        throw ApiError.inval("Bad " + name + ": 32 bytes in base64 expected");
    }

    // ---- state ----

    private void activate(Config c) {
        for (Config o : configs.values()) if (o != c) o.active = false;
        c.active = true;
        current = c;
        state = "going_up";
        since = lastTry = System.currentTimeMillis();
        lastError = "none";
    }

    private void deactivate(Config c) {
        c.active = false;
        if (current == c) {
            state = "going_down";
            since = System.currentTimeMillis();
        }
    }

    void tick() {
        long now = System.currentTimeMillis();
        if (current == null || now - since < GOING_MILLIS) return;
        if (state.equals("going_up")) {
            String host = remoteHost(current);
            try {
                InetAddress.getByName(host);
                state = "up";
                lastUp = now;
            } catch (UnknownHostException | RuntimeException e) {
                state = "down";
                lastError = "resolv_failed";
            }
            since = now;
        } else if (state.equals("going_down")) {
            state = "down";
            current = null;
        }
    }

    private static String remoteHost(Config c) {
        switch (c.type) {
            case "pptp": return Json.str(c.pptp, "remote_host");
            case "wireguard": return Json.str(c.wireguard, "remote_addr");
            default:
                for (String line : Json.str(c.openvpn, "config_file").split("\\r?\\n")) {
                    String[] w = line.trim().split("\\s+");
                    if (w.length > 1 && w[0].equalsIgnoreCase("remote")) return w[1];
                }
                return "";
        }
    }

    Map<String, Object> status() {
        long now = System.currentTimeMillis();
        boolean enabled = current != null && current.active;
        return Json.obj("enabled", enabled, "state", state, "active_vpn", current == null ? null : current.id,
            "active_vpn_description", current == null ? null : current.description, "last_up", lastUp / 1000,
            "last_try", lastTry / 1000, "last_error", lastError,
            "next_try", "down".equals(state) && enabled ? now / 1000 + 30 : 0,
            "stats", Json.obj("rate_up", 0, "rate_down", 0, "bytes_up", 0, "bytes_down", 0));
    }

    Map<String, Object> appsJson() {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Boolean> e : apps.entrySet()) out.put(e.getKey(), Json.obj("use_vpn", e.getValue()));
        return out;
    }

    Map<String, Object> setApps(JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!apps.containsKey(e.getKey())) throw ApiError.inval("Unknown application " + e.getKey());
            if (!e.getValue().isJsonObject()) throw ApiError.inval("Bad value for " + e.getKey());
            Boolean use = Json.bool(e.getValue().getAsJsonObject(), "use_vpn");
            if (use != null) apps.put(e.getKey(), use);
        }
        return appsJson();
    }
}
