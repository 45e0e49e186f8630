// Part of the stand-in box: a test double for the real device (the home internet box), not app code.
package stubs.box;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HeldCertificate;

/**
 * The stand-in box: a test double for the real device, a home internet box with a NAS. It serves the app's
 * HTTPS API (and its upload WebSocket) on one port of this machine, from real state: a folder of files on
 * disk as its storage, disks, downloads, share links, VPN configurations, apps and sessions.
 *
 * <p>In-process use (tests): {@code StandInBox box = StandInBox.start(0, dataDir, new Options());} then
 * {@link #port()}, {@link #grant(Integer)} / {@link #deny(Integer)} for the person at the box, and
 * {@link #stop()}. The app trusts it through its asset ca.mockbox.pem.
 */
public final class StandInBox implements AutoCloseable {
    final Options options;
    final Path dataDir;
    final Auth auth;
    final Storage storage;
    final FileService files;
    final Downloads downloads;
    final Uploads uploads;
    final ShareLinks shares;
    final Vpn vpn;
    String userMainStorage;
    String apiVersion;
    private long bootTime = System.currentTimeMillis();
    private volatile long downUntil;
    private final Map<String, Map<String, Object>> playing = new LinkedHashMap<>();
    private MockWebServer server;
    private ScheduledExecutorService ticker;
    private HeldCertificate ca;

    private StandInBox(Path dataDir, Options options) throws IOException {
        this.options = options;
        this.dataDir = dataDir.toAbsolutePath().normalize();
        Files.createDirectories(this.dataDir);
        if (!List.of("fbxgw-r1/full", "fbxgw-r2/full", "fbxgw-r1/mini", "fbxgw-r2/mini", "fbxgw-r1/one", "fbxgw-r2/one",
            "fbxgw7-r1/full", "fbxgw8-r1", "ibxgw8-r1").contains(options.boxModel))
            System.err.println("stand-in box: the app does not know the box model " + options.boxModel);
        apiVersion = options.apiVersion;
        auth = new Auth(options, this.dataDir);
        storage = new Storage(options, this.dataDir, this);
        files = new FileService(this, storage);
        shares = new ShareLinks(this);
        uploads = new Uploads(this);
        vpn = new Vpn();
        downloads = new Downloads(this);
        List<Storage.Partition> mounted = storage.mounted();
        userMainStorage = options.mainStorage != null ? options.mainStorage : mounted.isEmpty() ? "" : mounted.get(0).label;
    }

    /**
     * Starts a stand-in box on 127.0.0.1 (options.bind) at the given port (0: any free port), keeping its
     * files in dataDir (null: a new temporary folder); options null: the defaults.
     */
    public static StandInBox start(int port, Path dataDir, Options options) throws IOException {
        StandInBox box = new StandInBox(dataDir != null ? dataDir : Files.createTempDirectory("stand-in-box"), options == null ? new Options() : options);
        box.ca = Tls.loadCa(box.options.signingCa);
        HeldCertificate cert = Tls.serverCertificate(box.ca, box.options);
        MockWebServer server = new MockWebServer();
        BoxDispatcher dispatcher = new BoxDispatcher(box);
        dispatcher.server = server;
        server.setDispatcher(dispatcher);
        server.useHttps(Tls.serverHandshake(cert, box.ca).sslSocketFactory(), false);
        server.start(InetAddress.getByName(box.options.bind), port);
        box.server = server;
        box.ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stand-in box clock");
            t.setDaemon(true);
            return t;
        });
        box.ticker.scheduleAtFixedRate(box::tick, 250, 250, TimeUnit.MILLISECONDS);
        return box;
    }

    /** The port the box listens on. */
    public int port() {
        return server.getPort();
    }

    /** Stops the server and the box's clock; the files stay in the data folder. */
    public void stop() {
        if (ticker != null) ticker.shutdownNow();
        files.shutdown();
        synchronized (this) {
            for (Downloads.Task t : downloads.tasks.values()) {
                Thread f = t.fetcher;
                t.fetcher = null;
                if (f != null) f.interrupt();
            }
        }
        try {
            if (server != null) server.shutdown();
        } catch (IOException e) {
            System.err.println("stand-in box: " + e);
        }
    }

    @Override
    public void close() {
        stop();
    }

    /** The tracked authorizations (pairing, password reset) that wait for the person at the box. */
    public synchronized List<String> pending() {
        List<String> out = new ArrayList<>();
        for (Auth.Track t : auth.pending()) out.add(Auth.describe(t));
        return out;
    }

    /** The person at the box accepts the authorization id (null: the newest pending one); returns what it was. */
    public synchronized String grant(Integer id) {
        return Auth.describe(auth.decide(id, true));
    }

    /** The person at the box refuses the authorization id (null: the newest pending one); returns what it was. */
    public synchronized String deny(Integer id) {
        return Auth.describe(auth.decide(id, false));
    }

    // ---- what tests look at and set up ----

    /** The downloads, oldest first, as downloads/ answers them (id, name, status, rx_bytes, size, stop_ratio...). */
    public synchronized List<Map<String, Object>> downloads() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Downloads.Task t : downloads.tasks.values()) out.add(downloads.json(t));
        return out;
    }

    /** The files of a download, as downloads/{id}/files/ answers them (name, priority, status...). */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> downloadFiles(long id) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object f : downloads.filesJson(id)) out.add((Map<String, Object>) f);
        return out;
    }

    /** Adds downloads as downloads/add/ does: links (magnet, http, ftp), one a line, into the default download folder. */
    public synchronized void addDownloads(String urls) {
        downloads.addUrl(urls, null);
    }

    /** Makes a share link as share_link/ does, of a box path (e.g. "/Disque dur/a.txt"); expire in seconds since 1970, 0: never. */
    public synchronized Map<String, Object> share(String path, long expire) {
        return shares.create(Json.GSON.toJsonTree(Json.obj("path", Json.b64(path), "expire", expire, "internal", 0)).getAsJsonObject());
    }

    /** The live share links, oldest first, as share_link/ answers them (token, name, fullurl, expire...). */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> shareLinks() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object l : shares.list()) out.add((Map<String, Object>) l);
        return out;
    }

    /**
     * The box's state as its console's "state" command tells it, a line each: API version and main storage, the
     * download folder, apps, sessions, disks with their partitions, RAID arrays, downloads.
     */
    public synchronized String state() {
        StringBuilder sb = new StringBuilder("API " + apiVersion + (isDown() ? " (rebooting)" : "") + ", main storage \"" + userMainStorage + "\"\n");
        String dir = Json.str(downloads.config(), "download_dir");
        sb.append("download dir ").append(dir == null ? null : Json.unb64(dir)).append('\n');
        for (Auth.App a : auth.apps.values()) sb.append("app " + a.appName + " (" + a.appId + ") " + a.status + " " + a.permissions).append('\n');
        sb.append(auth.sessions.size()).append(" session(s)\n");
        for (Storage.Disk d : storage.disks.values()) {
            sb.append("disk " + d.id + " " + d.type + " " + d.state + " " + d.tableType);
            for (Storage.Partition p : d.partitions) sb.append(" [").append(p.id).append(' ').append(p.label).append(' ')
                .append(p.fstype).append(' ').append(p.state).append(']');
            sb.append('\n');
        }
        for (Storage.Raid r : storage.arrays.values()) {
            sb.append("raid " + r.id + " " + r.name + " " + r.level + " " + r.state + " disks");
            for (Storage.Disk d : r.members) sb.append(' ').append(d.id);
            sb.append('\n');
        }
        for (Downloads.Task t : downloads.tasks.values()) sb.append("download " + Downloads.describe(t)).append('\n');
        return sb.toString();
    }

    /** Someone plugs disks into the box, given as the option disks gives them, e.g. "usb:umounted:Clef". */
    public synchronized void plug(String disks) {
        storage.plug(disks);
    }

    /** The VPN client configurations, as the box lists them (passwords hidden). */
    public synchronized List<Object> vpnConfigs() {
        return vpn.list();
    }

    /** Adds a VPN client configuration, as the box's API takes it (JSON); returns its id. */
    public synchronized String addVpnConfig(String json) {
        return (String) vpn.create(com.google.gson.JsonParser.parseString(json).getAsJsonObject()).get("id");
    }

    // ---- clock ----

    private void tick() {
        try {
            synchronized (this) {
                if (isDown()) return;
                storage.tick();
                downloads.tick();
                vpn.tick();
                auth.forgetExpiredSessions();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    boolean isDown() {
        return System.currentTimeMillis() < downUntil;
    }

    /** system/reboot: shortly after answering, the box goes down for a while and comes back at the new version. */
    void reboot() {
        ticker.schedule(() -> {
            synchronized (this) {
                downUntil = System.currentTimeMillis() + options.rebootMillis;
                auth.dropSessions();
                playing.clear();
            }
            ticker.schedule(() -> {
                synchronized (this) {
                    if (options.updateTo != null) apiVersion = options.updateTo;
                    bootTime = System.currentTimeMillis();
                }
            }, options.rebootMillis, TimeUnit.MILLISECONDS);
        }, 300, TimeUnit.MILLISECONDS);
    }

    // ---- answers that come from the box as a whole ----

    private String prettyModel() {
        switch (options.boxModel) {
            case "fbxgw8-r1": return "Stand-in server v8 (r1)";
            case "ibxgw8-r1": return "Stand-in server v8 (ild)";
            case "fbxgw7-r1/full": return "Stand-in server v7 (r1)";
            default: return "Stand-in server (" + options.boxModel + ")";
        }
    }

    Map<String, Object> apiVersionJson() {
        return Json.obj("uid", auth.uid, "api_base_url", "/api/", "api_domain", options.host, "api_version", apiVersion,
            "box_model", options.boxModel, "box_model_name", prettyModel(), "device_name", options.boxName,
            "device_type", prettyModel(), "https_available", true, "https_port", port());
    }

    String firmwareVersion() {
        String[] v = apiVersion.split("\\.");
        return "4." + v[0] + "." + (v.length > 1 ? v[1] : "0");
    }

    private String serial() {
        return "SB" + Long.parseLong(auth.uid.substring(0, 8), 16) % 100_000_000L;
    }

    private String mac() {
        String u = auth.uid.toUpperCase(Locale.ROOT);
        return "02:" + u.substring(0, 2) + ":" + u.substring(2, 4) + ":" + u.substring(4, 6) + ":" + u.substring(6, 8) + ":" + u.substring(8, 10);
    }

    Map<String, Object> systemJson() {
        long up = (System.currentTimeMillis() - bootTime) / 1000;
        String diskStatus = "not_detected";
        long internal = 0;
        for (Storage.Disk d : storage.disks.values()) {
            if (d.type.equals("sata") || d.type.equals("internal")) internal += d.totalBytes;
            if ("formatting".equals(d.state)) diskStatus = "initializing";
            else if (!diskStatus.equals("initializing") && !storage.mounted().isEmpty()) diskStatus = "active";
            else if (diskStatus.equals("not_detected")) diskStatus = "disabled";
        }
        int cpu = 40 + (int) (up % 7);
        return Json.obj("board_name", options.boxModel.replace("/", "-"), "box_authenticated", true, "disk_status", diskStatus,
            "expansions", new ArrayList<>(), "fans", List.of(Json.obj("id", "fan0_speed", "name", "Ventilateur 1", "value", 1200 + cpu * 10)),
            "firmware_version", firmwareVersion(), "mac", mac(),
            "model_info", Json.obj("has_dect", true, "has_expansions", false, "has_home_automation", true, "has_lan_sfp", false,
                "internal_hdd_size", (int) (internal / Storage.GB), "name", options.boxModel, "pretty_name", prettyModel(), "wifi_type", "2d4_5g"),
            "sensors", List.of(Json.obj("id", "temp_cpu", "name", "Température CPU", "value", cpu)),
            "serial", serial(), "uptime", uptime(up), "uptime_val", (int) up, "user_main_storage", userMainStorage);
    }

    private static String uptime(long s) {
        long d = s / 86400, h = s % 86400 / 3600, m = s % 3600 / 60;
        return (d > 0 ? d + " jours " : "") + h + " heures " + m + " minutes " + s % 60 + " secondes";
    }

    Map<String, Object> connectionJson() {
        return Json.obj("ping", true, "remote_access", true, "remote_access_port", port(), "https_port", port(), "wol", false,
            "adblock", false, "allow_token_request", true, "is_secure_pass", auth.passwordSet() && (Boolean) auth.quality(auth.adminPassword).get("secure"),
            "remote_access_ip", options.host, "api_remote_access", true, "adblock_not_set", false, "https_available", true,
            "api_domain", options.host, "remote_access_min_port", options.remoteMinPort, "remote_access_max_port", options.remoteMaxPort);
    }

    private static final String[][] BANDS = {{"2d4g", "6"}, {"5g", "36"}};

    List<Object> accessPointsJson() {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < BANDS.length; i++) {
            Map<String, Object> cap = Json.obj("ht_20", true, "ht_40", true, "vht_80", i == 1, "vht_80_80", false, "vht_160", i == 1);
            int ch = Integer.parseInt(BANDS[i][1]);
            out.add(Json.obj("id", i, "name", BANDS[i][0].equals("2d4g") ? "2.4G" : "5G",
                "status", Json.obj("state", "active", "channel_width", i == 1 ? 80 : 20, "primary_channel", ch, "secondary_channel", 0,
                    "dfs_cac_remaining_time", 0, "dfs_disabled", false),
                "capabilities", Json.obj(BANDS[i][0], cap),
                "config", Json.obj("channel_width", i == 1 ? 80 : 20, "primary_channel", ch, "secondary_channel", 0, "dfs_enabled", i == 1,
                    "band", BANDS[i][0], "ht", Json.obj("ht_enabled", true, "ac_enabled", i == 1))));
        }
        return out;
    }

    List<Object> bssJson() {
        List<Object> out = new ArrayList<>();
        String[] mac = mac().split(":");
        for (int i = 0; i < BANDS.length; i++) {
            String ssid = i == 0 ? options.boxName : options.boxName + " 5G";
            Map<String, Object> conf = Json.obj("enabled", true, "ssid", ssid, "encryption", "wpa2_psk_ccmp", "hide_ssid", false,
                "key", null, "eapol_version", 2, "wps_enabled", false);
            out.add(Json.obj("id", String.join(":", mac[0], mac[1], mac[2], mac[3], mac[4], String.format("%02X", (Integer.parseInt(mac[5], 16) + 1 + i) & 0xff)),
                "phy_id", i, "status", Json.obj("state", "active", "sta_count", 0, "authorized_sta_count", 0, "is_main_bss", true),
                "use_shared_params", true, "bss_params", conf, "shared_bss_params", conf, "config", conf));
        }
        return out;
    }

    // ---- TV recordings ----

    private Path recordingsFolder() {
        Storage.Partition main = null;
        for (Storage.Partition p : storage.mounted()) if (p.label != null && p.label.equals(userMainStorage)) main = p;
        if (main == null) return null;
        return storage.store(main).resolve("Enregistrements");
    }

    /** pvr/finished/: the video files in the recordings folder of the main storage. */
    List<Object> finishedRecordsJson() throws IOException {
        List<Object> out = new ArrayList<>();
        Path folder = recordingsFolder();
        for (Path p : BoxDispatcher.recordings(folder)) {
            String file = p.getFileName().toString();
            long end = Files.getLastModifiedTime(p).toMillis() / 1000;
            long size = Files.size(p);
            long duration = Math.max(60, size / (500 * 1024));
            Storage.Partition part = storage.partitionOf(p);
            out.add(Json.obj("id", (long) (file.hashCode() & 0x7fffffff), "channel_name", "", "name", file.replaceAll("\\.[^.]*$", ""),
                "subname", "", "overlap_list", null, "start_time", end - duration, "end_time", end, "enabled", true, "state", "finished",
                "conflict", false, "error", null, "channel_uuid", "", "channel_quality", "auto", "has_record_gen", false,
                "record_gen_id", null, "channel_type", "iptv", "path", "Enregistrements", "media", part == null ? null : part.mountName,
                "margin_before", 0, "margin_after", 0, "byte_size", (int) Math.min(Integer.MAX_VALUE, size), "secure", options.secureRecords.contains(file), "filename", file));
        }
        return out;
    }

    List<Object> recordMediaJson() {
        List<Object> out = new ArrayList<>();
        for (Storage.Partition p : storage.mounted())
            out.add(Json.obj("media", p.mountName, "free_bytes", storage.freeBytes(p), "total_bytes", p.disk.totalBytes, "record_time", null));
        return out;
    }

    // ---- players and AirMedia ----

    List<Object> playersJson() {
        List<Object> out = new ArrayList<>();
        int id = 1;
        for (String spec : Options.splitList(options.players)) {
            String[] f = spec.split(":");
            String model = f.length > 1 ? f[1] : "fbx7hd-delta";
            String type = model.equals("fbx8am") ? "stb_android" : model.startsWith("fbx6") ? "stb_v6" : "stb_v7";
            String u = auth.uid.toUpperCase(Locale.ROOT);
            out.add(Json.obj("id", id, "lan_gids", List.of(), "mac", String.format("02:%s:%s:00:00:%02X", u.substring(10, 12), u.substring(12, 14), id),
                "api_version", apiVersion, "api_available", true, "uid", auth.uid.substring(0, 8) + "-player-" + id, "device_model", model,
                "reachable", true, "device_name", f[0], "last_time_reachable", System.currentTimeMillis() / 1000, "stb_type", type));
            id++;
        }
        return out;
    }

    private Map<String, String> receivers() {
        Map<String, String> m = new LinkedHashMap<>();
        for (String spec : Options.splitList(options.receivers)) {
            int colon = spec.indexOf(':');
            m.put(colon < 0 ? spec : spec.substring(0, colon), colon < 0 ? null : spec.substring(colon + 1));
        }
        return m;
    }

    List<Object> receiversJson() {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String> r : receivers().entrySet())
            out.add(Json.obj("name", r.getKey(), "password_protected", r.getValue() != null,
                "capabilities", Json.obj("photo", true, "screen", false, "audio", true, "video", true)));
        return out;
    }

    /** What the receiver shows (media_type, media, position, since), null for nothing. */
    public synchronized Map<String, Object> playing(String receiver) {
        return playing.get(receiver);
    }

    /** POST airmedia/receivers/{name}/: start or stop showing a photo or a video (a URL) on a receiver. */
    void airMedia(String name, JsonObject body) {
        Map<String, String> rs = receivers();
        if (!rs.containsKey(name)) throw ApiError.notFound("noent", "No receiver " + name);
        String action = Json.str(body, "action");
        String type = Json.str(body, "media_type");
        if (type == null || !List.of("photo", "video", "audio").contains(type)) throw ApiError.inval("Unknown media_type " + type);
        if ("stop".equals(action)) {
            Map<String, Object> now = playing.get(name);
            if (now != null && type.equals(now.get("media_type"))) playing.remove(name);
            return;
        }
        if (!"start".equals(action)) throw ApiError.inval("Unknown action " + action);
        String password = rs.get(name);
        if (password != null && !password.equals(Json.str(body, "password"))) throw ApiError.forbidden("access_denied", "Wrong receiver password");
        String media = Json.str(body, "media", "target", "url");
        if (media == null || media.isBlank()) throw ApiError.inval("Missing media");
        if (media.startsWith("https://" + options.host + ":" + port() + "/share/") && !shares.isLive(media))
            throw new ApiError(400, "http", "The receiver can't open " + media);
        Long position = Json.lng(body, "position");
        playing.put(name, Json.obj("media_type", type, "media", media, "position", position == null ? 0 : position,
            "since", System.currentTimeMillis()));
    }
}
