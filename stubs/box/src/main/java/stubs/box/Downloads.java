// Part of the stand-in box: a test double for the real device (the home internet box), not app code.
package stubs.box;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.SSLException;
import javax.xml.parsers.DocumentBuilderFactory;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.tls.HandshakeCertificates;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The download manager. http(s) and ftp links are really fetched by the box (so they need a server it can
 * reach, e.g. one of its own share links); BitTorrent (magnet links, .torrent files) and NZB downloads have
 * no peers or news server here, so the box writes their files with bytes made from the torrent or NZB at
 * the download rate, then seeds a torrent up to its stop ratio.
 */
final class Downloads {
    static final class DFile {
        String id, rel, mimetype;
        long size;
        volatile long rx;
        String priority = "normal";
    }

    static final class Task {
        long id;
        String type, name, status = "queued", ioPriority = "normal", error = "none";
        int stopRatio;
        long created, size;
        volatile long rx, tx;
        long rxRate, txRate, lastRx, lastTx;
        String dir;
        String url;
        byte[] seed;
        String infoHash;
        final List<DFile> files = new ArrayList<>();
        volatile Thread fetcher;
        volatile boolean sizeKnown = true;
    }

    private final StandInBox box;
    final Map<Long, Task> tasks = new LinkedHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    final JsonObject config;
    private long lastTick = System.currentTimeMillis();
    private OkHttpClient client;

    Downloads(StandInBox box) {
        this.box = box;
        String dir = null;
        List<Storage.Partition> mounted = box.storage.mounted();
        if (!mounted.isEmpty()) {
            Path d = box.storage.store(mounted.get(0)).resolve("Téléchargements");
            try {
                Files.createDirectories(d);
                dir = Json.b64(box.storage.fsPath(d));
            } catch (IOException e) {
                dir = null;
            }
        }
        // The watch_dir and use_watch_dir settings are stored and returned, but no folder is ever
        // watched in this stub. The real box's watch folder feature picks up torrent files placed
        // in that folder.
        config = Json.GSON.toJsonTree(Json.obj(
            "max_downloading_tasks", 5, "download_dir", dir, "watch_dir", null, "use_watch_dir", false,
            "throttling", Json.obj("schedule", new ArrayList<>(), "mode", "normal",
                "normal", Json.obj("tx_rate", 0, "rx_rate", 0), "slow", Json.obj("tx_rate", 10240, "rx_rate", 102400)),
            "news", Json.obj("server", null, "port", 563, "ssl", true, "user", null, "password", null, "nthreads", 4,
                "auto_repair", true, "lazy_par2", true, "auto_extract", true, "erase_tmp", true),
            "bt", Json.obj("max_peers", 50, "stop_ratio", 150, "crypto_support", "preferred", "enable_dht", true,
                "enable_pex", true, "announce_timeout", 60, "main_port", 30000 + (int) (box.auth.uid.hashCode() & 0x3fff), "dht_port", 30001),
            "feed", Json.obj("fetch_interval", 60, "max_items", 200))).getAsJsonObject();
    }

    // ---- configuration ----

    JsonObject config() {
        return config;
    }

    JsonObject setConfig(JsonObject body) {
        JsonElement dir = body.get("download_dir");
        if (dir != null && !dir.isJsonNull()) checkDir(Json.unb64(dir.getAsString()));
        JsonObject throttling = Json.objAt(body, "throttling");
        if (throttling != null) {
            String mode = Json.str(throttling, "mode");
            if (mode != null && !List.of("normal", "slow", "hibernate", "schedule").contains(mode)) throw ApiError.inval("Unknown throttling mode " + mode);
        }
        Long max = Json.lng(body, "max_downloading_tasks");
        if (max != null && (max < 1 || max > 100)) throw ApiError.inval("max_downloading_tasks out of range");
        merge(config, body);
        return config;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (e.getValue().isJsonNull()) continue;
            JsonElement cur = into.get(e.getKey());
            if (cur != null && cur.isJsonObject() && e.getValue().isJsonObject()) merge(cur.getAsJsonObject(), e.getValue().getAsJsonObject());
            else if (!e.getKey().equals("password") || !e.getValue().getAsString().isEmpty()) into.add(e.getKey(), e.getValue());
        }
    }

    private Path checkDir(String fsPath) {
        Path p = box.storage.resolve(fsPath);
        if (p == null || !Files.isDirectory(p)) throw ApiError.notFound("path_not_found", "No such folder: " + fsPath);
        return p;
    }

    /**
     * The throttling mode "schedule" passes setConfig but is read here like "normal", so the
     * schedule list never changes the rate in this stub. The real box switches between its normal,
     * slow and hibernate rates by that schedule.
     */
    long rate() {
        JsonObject t = config.getAsJsonObject("throttling");
        String mode = Json.str(t, "mode");
        if ("hibernate".equals(mode)) return 0;
        JsonObject r = Json.objAt(t, "slow".equals(mode) ? "slow" : "normal");
        Long rx = r == null ? null : Json.lng(r, "rx_rate");
        return rx == null || rx <= 0 ? box.options.downloadRate : Math.min(rx, box.options.downloadRate);
    }

    // ---- adding ----

    void addUrl(String url, String dirB64) {
        if ("hibernate".equals(Json.str(config.getAsJsonObject("throttling"), "mode"))) throw new ApiError(400, "hibernating", "The download manager is hibernating");
        if (url == null || url.isBlank()) throw new ApiError(400, "invalid_url", "Missing URL");
        for (String one : url.split("[\\r\\n]+")) {
            one = one.trim();
            if (one.isEmpty()) continue;
            String lower = one.toLowerCase(Locale.ROOT);
            Task t;
            if (lower.startsWith("magnet:")) t = magnet(one);
            else if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("ftp://")) t = link(one);
            else throw new ApiError(400, "invalid_url", "Unsupported URL: " + one);
            queue(t, dirB64);
        }
    }

    void addFile(String fileName, byte[] content, String dirB64) {
        if ("hibernate".equals(Json.str(config.getAsJsonObject("throttling"), "mode"))) throw new ApiError(400, "hibernating", "The download manager is hibernating");
        Task t;
        if (content.length > 0 && content[0] == 'd') t = torrent(content, fileName);
        else if (new String(content, 0, Math.min(content.length, 4096), StandardCharsets.UTF_8).contains("<nzb")) t = nzb(content, fileName);
        else throw new ApiError(400, "invalid_file", "Neither a .torrent nor a .nzb file: " + fileName);
        queue(t, dirB64);
    }

    private void queue(Task t, String dirB64) {
        String dir = dirB64 != null && !dirB64.isEmpty() ? Json.unb64(dirB64) : Json.unb64(Json.str(config, "download_dir"));
        if (dir == null) throw ApiError.notFound("path_not_found", "No download folder set");
        checkDir(dir);
        dir = Storage.join(Storage.segments(dir));
        for (Task o : tasks.values())
            if (t.infoHash != null && t.infoHash.equals(o.infoHash)) throw ApiError.conflict("exists", "This download is already there: " + o.name);
        t.id = nextId.getAndIncrement();
        t.created = System.currentTimeMillis();
        t.dir = dir;
        t.stopRatio = t.type.equals("bt") ? Json.lng(config.getAsJsonObject("bt"), "stop_ratio").intValue() : 0;
        if (t.type.equals("http") || t.type.equals("ftp")) {
            Path target = box.storage.resolve(dir).resolve(t.name);
            if (Files.exists(target)) t.name = FileService.freeName(target).getFileName().toString();
            t.files.get(0).rel = t.name;
        }
        tasks.put(t.id, t);
        schedule();
    }

    private Task link(String url) {
        Task t = new Task();
        t.type = url.toLowerCase(Locale.ROOT).startsWith("ftp") ? "ftp" : "http";
        t.url = url;
        HttpUrl u = HttpUrl.parse(url.replaceFirst("(?i)^ftp", "http"));
        if (u == null) throw new ApiError(400, "invalid_url", "Malformed URL: " + url);
        String name = "";
        List<String> segs = u.pathSegments();
        for (int i = segs.size() - 1; i >= 0 && name.isEmpty(); i--) name = segs.get(i);
        if (name.isEmpty()) name = u.host();
        t.name = name.replace('/', '_');
        t.sizeKnown = false;
        DFile f = new DFile();
        f.id = "0";
        f.rel = t.name;
        f.mimetype = Mime.of(t.name);
        t.files.add(f);
        return t;
    }

    private Task magnet(String url) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        int qm = url.indexOf('?');
        if (qm < 0) throw new ApiError(400, "invalid_url", "A magnet link needs xt");
        for (String kv : url.substring(qm + 1).split("&")) {
            int eq = kv.indexOf('=');
            if (eq < 0) continue;
            q.computeIfAbsent(kv.substring(0, eq), k -> new ArrayList<>()).add(URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String hash = null;
        for (String xt : q.getOrDefault("xt", List.of())) {
            if (!xt.toLowerCase(Locale.ROOT).startsWith("urn:btih:")) continue;
            String h = xt.substring(9);
            if (h.matches("[0-9a-fA-F]{40}")) hash = h.toLowerCase(Locale.ROOT);
            else if (h.matches("[A-Za-z2-7]{32}")) hash = Auth.toHex(base32(h.toUpperCase(Locale.ROOT)));
        }
        if (hash == null) throw new ApiError(400, "invalid_url", "A magnet link needs xt=urn:btih:<info hash>");
        Task t = new Task();
        t.type = "bt";
        t.infoHash = hash;
        t.seed = hash.getBytes(StandardCharsets.US_ASCII);
        t.name = q.containsKey("dn") ? q.get("dn").get(0).replace('/', '_') : hash;
        long size;
        if (q.containsKey("xl")) {
            try {
                size = Long.parseLong(q.get("xl").get(0));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "invalid_url", "Bad xl in magnet link");
            }
        } else {
            // no metadata: the size the swarm would tell, made from the info hash (1 to 64 MiB)
            size = (1 + (Integer.parseInt(hash.substring(0, 4), 16) % 64)) * 1024L * 1024;
        }
        DFile f = new DFile();
        f.id = "0";
        f.rel = t.name;
        f.size = size;
        f.mimetype = Mime.of(t.name);
        t.files.add(f);
        return t;
    }

    private Task torrent(byte[] content, String fileName) {
        Bencode b = new Bencode(content);
        Object root;
        try {
            root = b.next();
        } catch (RuntimeException e) {
            throw new ApiError(400, "invalid_file", "Not a .torrent file: " + fileName);
        }
        if (!(root instanceof Map) || !(((Map<?, ?>) root).get("info") instanceof Map)) throw new ApiError(400, "invalid_file", "No info in " + fileName);
        Map<?, ?> info = (Map<?, ?>) ((Map<?, ?>) root).get("info");
        Task t = new Task();
        t.type = "bt";
        try {
            t.infoHash = Auth.toHex(MessageDigest.getInstance("SHA-1").digest(b.infoBytes()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        t.seed = t.infoHash.getBytes(StandardCharsets.US_ASCII);
        t.name = str(info.get("name"), fileName.replaceAll("\\.torrent$", "")).replace('/', '_');
        if (info.get("files") instanceof List) {
            int i = 0;
            for (Object o : (List<?>) info.get("files")) {
                Map<?, ?> fm = (Map<?, ?>) o;
                List<String> path = new ArrayList<>();
                for (Object p : (List<?>) fm.get("path")) path.add(str(p, "_"));
                DFile f = new DFile();
                f.id = Integer.toString(i++);
                f.rel = t.name + "/" + String.join("/", Storage.segments(String.join("/", path)));
                f.size = (Long) fm.get("length");
                f.mimetype = Mime.of(f.rel);
                t.files.add(f);
            }
        } else if (info.get("length") instanceof Long) {
            DFile f = new DFile();
            f.id = "0";
            f.rel = t.name;
            f.size = (Long) info.get("length");
            f.mimetype = Mime.of(t.name);
            t.files.add(f);
        } else throw new ApiError(400, "invalid_file", "No files in " + fileName);
        return t;
    }

    private Task nzb(byte[] content, String fileName) {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", false);
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            f.setFeature("http://xml.org/sax/features/external-general-entities", false);
            f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            f.setExpandEntityReferences(false);
            doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(content));
        } catch (Exception e) {
            throw new ApiError(400, "invalid_file", "Not an .nzb file: " + fileName);
        }
        Task t = new Task();
        t.type = "nzb";
        String title = null;
        NodeList metas = doc.getElementsByTagName("meta");
        for (int i = 0; i < metas.getLength(); i++) {
            Element m = (Element) metas.item(i);
            if ("title".equals(m.getAttribute("type")) || "name".equals(m.getAttribute("type"))) title = m.getTextContent().trim();
        }
        t.name = (title != null && !title.isEmpty() ? title : fileName.replaceAll("(?i)\\.nzb$", "")).replace('/', '_');
        NodeList files = doc.getElementsByTagName("file");
        if (files.getLength() == 0) throw new ApiError(400, "invalid_file", "No files in " + fileName);
        Pattern quoted = Pattern.compile("\"([^\"]+)\"");
        for (int i = 0; i < files.getLength(); i++) {
            Element fe = (Element) files.item(i);
            String subject = fe.getAttribute("subject");
            Matcher m = quoted.matcher(subject);
            String name = (m.find() ? m.group(1) : subject.isEmpty() ? "file" + i : subject).replace('/', '_');
            long size = 0;
            NodeList segs = fe.getElementsByTagName("segment");
            for (int s = 0; s < segs.getLength(); s++) {
                try {
                    size += Long.parseLong(((Element) segs.item(s)).getAttribute("bytes"));
                } catch (NumberFormatException ignored) {
                    // a segment without a size adds nothing
                }
            }
            DFile f = new DFile();
            f.id = Integer.toString(i);
            f.rel = files.getLength() == 1 ? name : t.name + "/" + name;
            f.size = size;
            f.mimetype = Mime.of(name);
            t.files.add(f);
        }
        try {
            t.seed = MessageDigest.getInstance("SHA-1").digest(content);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        t.infoHash = "nzb:" + Auth.toHex(t.seed);
        return t;
    }

    private static String str(Object o, String fallback) {
        return o instanceof byte[] ? new String((byte[]) o, StandardCharsets.UTF_8) : fallback;
    }

    private static byte[] base32(String s) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        byte[] out = new byte[s.length() * 5 / 8];
        long buffer = 0;
        int bits = 0, n = 0;
        for (char c : s.toCharArray()) {
            buffer = (buffer << 5) | alphabet.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                out[n++] = (byte) (buffer >> (bits - 8));
                bits -= 8;
            }
        }
        return out;
    }

    // ---- listing and changes ----

    List<Object> list() {
        List<Object> out = new ArrayList<>();
        for (Task t : tasks.values()) out.add(json(t));
        return out;
    }

    Task task(long id) {
        Task t = tasks.get(id);
        if (t == null) throw ApiError.notFound("noent", "No download " + id);
        return t;
    }

    Map<String, Object> json(Task t) {
        long size = wantedSize(t);
        long r = t.rxRate;
        int pos = 1;
        for (Task o : tasks.values()) {
            if (o == t) break;
            pos++;
        }
        long eta = "downloading".equals(t.status) && r > 0 && size > t.rx ? (size - t.rx) / r
            : "seeding".equals(t.status) && t.txRate > 0 ? Math.max(0, (t.stopRatio * size / 100 - t.tx) / t.txRate) : 0;
        // archive_password is always null, and the news settings (server, auto_repair,
        // auto_extract, erase_tmp) are never read. So in this stub an NZB download is written
        // straight from its generated bytes, never repaired or extracted as the real box would
        // when those options are on.
        return Json.obj("id", t.id, "type", t.type, "name", t.name, "status", t.status, "queue_pos", pos, "io_priority", t.ioPriority,
            "archive_password", null, "stop_ratio", t.stopRatio, "size", size, "tx_bytes", t.tx, "rx_bytes", t.rx,
            "tx_rate", t.txRate, "rx_rate", r, "tx_pct", size > 0 ? (int) Math.min(10000, t.tx * 10000 / size) : 0,
            "rx_pct", size > 0 ? (int) Math.min(10000, t.rx * 10000 / size) : "done".equals(t.status) ? 10000 : 0,
            "error", t.error, "created_ts", t.created / 1000, "eta", eta, "download_dir", Json.b64(t.dir));
    }

    private static long wantedSize(Task t) {
        long s = 0;
        for (DFile f : t.files) if (!"no_dl".equals(f.priority)) s += f.size;
        return s;
    }

    List<Object> filesJson(long id) {
        Task t = task(id);
        List<Object> out = new ArrayList<>();
        for (DFile f : t.files) {
            String full = t.dir + "/" + f.rel;
            String status = f.size > 0 && f.rx >= f.size || ("done".equals(t.status) || "seeding".equals(t.status)) && !"no_dl".equals(f.priority) ? "done"
                : "error".equals(t.status) ? "error" : "downloading".equals(t.status) && !"no_dl".equals(f.priority) ? "downloading" : "queued";
            out.add(Json.obj("id", f.id, "task_id", t.id, "path", Json.b64(full), "filepath", Json.b64(full),
                "name", f.rel.substring(f.rel.lastIndexOf('/') + 1), "mimetype", f.mimetype, "size", f.size, "rx", f.rx,
                "status", status, "priority", f.priority, "error", "error".equals(status) ? t.error : "none", "preview_url", null));
        }
        return out;
    }

    void setFilePriority(long id, String fileId, JsonObject body) {
        Task t = task(id);
        String p = Json.str(body, "priority");
        if (p == null || !List.of("no_dl", "low", "normal", "high").contains(p)) throw ApiError.inval("Unknown priority " + p);
        for (DFile f : t.files) if (f.id.equals(fileId)) {
            f.priority = p;
            if ("done".equals(t.status) && !"no_dl".equals(p) && f.rx < f.size) t.status = "queued";
            schedule();
            return;
        }
        throw ApiError.notFound("noent", "No file " + fileId + " in download " + id);
    }

    Map<String, Object> update(long id, JsonObject body) {
        Task t = task(id);
        Long ratio = Json.lng(body, "stop_ratio");
        if (ratio != null) {
            if (ratio < 0) throw ApiError.inval("Negative stop ratio");
            t.stopRatio = ratio.intValue();
        }
        String io = Json.str(body, "io_priority");
        if (io != null) {
            if (!List.of("low", "normal", "high").contains(io)) throw ApiError.inval("Unknown io_priority " + io);
            t.ioPriority = io;
        }
        String status = Json.str(body, "status");
        if (status != null) {
            switch (status) {
                case "stopped":
                    if (!"done".equals(t.status)) {
                        stopFetch(t);
                        t.status = "stopped";
                    }
                    break;
                case "downloading":
                    if (List.of("stopped", "error", "queued").contains(t.status)) t.status = "queued";
                    else if ("done".equals(t.status) && t.type.equals("bt") && t.tx * 100 < (long) t.stopRatio * wantedSize(t)) t.status = "seeding";
                    break;
                case "retry":
                    if ("error".equals(t.status) || "stopped".equals(t.status)) {
                        t.error = "none";
                        t.status = "queued";
                    } else if (!"done".equals(t.status)) throw new ApiError(400, "invalid_operation", "Only a failed download can be retried");
                    break;
                default:
                    throw new ApiError(400, "invalid_operation", "Unsupported status " + status);
            }
        }
        if ("seeding".equals(t.status) && t.tx * 100 >= (long) t.stopRatio * wantedSize(t)) t.status = "done";
        schedule();
        return json(t);
    }

    void delete(long id, boolean erase) {
        Task t = task(id);
        stopFetch(t);
        tasks.remove(id);
        if (erase) {
            Path dir = box.storage.resolve(t.dir);
            if (dir != null) {
                List<String> tops = new ArrayList<>();
                for (DFile f : t.files) {
                    String top = f.rel.contains("/") ? f.rel.substring(0, f.rel.indexOf('/')) : f.rel;
                    if (!tops.contains(top)) tops.add(top);
                }
                for (String top : tops) Storage.deleteTree(dir.resolve(top));
            }
        }
        schedule();
    }

    // ---- progress ----

    /** Starts queued tasks while there is room. */
    private void schedule() {
        long running = tasks.values().stream().filter(t -> "downloading".equals(t.status)).count();
        Long max = Json.lng(config, "max_downloading_tasks");
        for (Task t : tasks.values()) {
            if (running >= (max == null ? 5 : max)) break;
            if (!"queued".equals(t.status)) continue;
            t.status = "downloading";
            running++;
            if (t.url != null) startFetch(t);
        }
    }

    /** Moves every task on by the time passed since the last tick (called with the box locked). */
    void tick() {
        long now = System.currentTimeMillis();
        long dt = Math.max(1, now - lastTick);
        lastTick = now;
        long rate = rate();
        for (Task t : new ArrayList<>(tasks.values())) {
            if ("downloading".equals(t.status) && t.url == null) generate(t, rate * dt / 1000);
            if ("downloading".equals(t.status) && t.sizeKnown && wantedDone(t)) {
                t.status = t.type.equals("bt") && t.stopRatio > 0 ? "seeding" : "done";
            }
            if ("seeding".equals(t.status)) {
                t.tx += Math.max(1, rate / 2 * dt / 1000);
                if (t.tx * 100 >= (long) t.stopRatio * wantedSize(t)) t.status = "done";
            }
            t.rxRate = Math.max(0, (t.rx - t.lastRx) * 1000 / dt);
            t.txRate = Math.max(0, (t.tx - t.lastTx) * 1000 / dt);
            t.lastRx = t.rx;
            t.lastTx = t.tx;
        }
        schedule();
    }

    private static boolean wantedDone(Task t) {
        for (DFile f : t.files) if (!"no_dl".equals(f.priority) && f.rx < f.size) return false;
        return true;
    }

    /** Writes the next bytes of a torrent or NZB download; its content is made from the torrent or NZB. */
    private void generate(Task t, long budget) {
        Path dir = box.storage.resolve(t.dir);
        if (dir == null) {
            fail(t, "internal");
            return;
        }
        Storage.Partition part = box.storage.partitionOf(dir);
        for (DFile f : t.files) {
            if (budget <= 0) break;
            if ("no_dl".equals(f.priority) || f.rx >= f.size) continue;
            long n = Math.min(budget, f.size - f.rx);
            if (part != null && box.storage.freeBytes(part) < n) {
                fail(t, "disk_full");
                return;
            }
            Path file = dir;
            for (String s : Storage.segments(f.rel)) file = file.resolve(s);
            try {
                Files.createDirectories(file.getParent());
                try (RandomAccessFile raf = new RandomAccessFile(file.toFile(), "rw")) {
                    raf.seek(f.rx);
                    byte[] buf = new byte[(int) Math.min(n, 64 * 1024)];
                    long left = n, off = f.rx;
                    while (left > 0) {
                        int k = (int) Math.min(left, buf.length);
                        fill(t.seed, f.id, off, buf, k);
                        raf.write(buf, 0, k);
                        off += k;
                        left -= k;
                    }
                }
            } catch (IOException e) {
                fail(t, "internal");
                return;
            }
            f.rx += n;
            t.rx += n;
            budget -= n;
            box.storage.touch(file);
        }
        if (t.files.stream().allMatch(f -> f.size == 0)) {
            for (DFile f : t.files) {
                Path file = dir;
                for (String s : Storage.segments(f.rel)) file = file.resolve(s);
                try {
                    Files.createDirectories(file.getParent());
                    if (!Files.exists(file)) Files.createFile(file);
                } catch (IOException e) {
                    fail(t, "internal");
                }
            }
        }
    }

    /** The bytes of a made-up file: SHA-256 blocks of (seed, file id, block number). */
    private static void fill(byte[] seed, String fileId, long offset, byte[] buf, int len) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            int i = 0;
            while (i < len) {
                long block = (offset + i) / 32;
                md.update(seed);
                md.update(fileId.getBytes(StandardCharsets.US_ASCII));
                md.update(Long.toString(block).getBytes(StandardCharsets.US_ASCII));
                byte[] h = md.digest();
                int from = (int) ((offset + i) % 32);
                int k = Math.min(32 - from, len - i);
                System.arraycopy(h, from, buf, i, k);
                i += k;
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void fail(Task t, String error) {
        t.status = "error";
        t.error = error;
    }

    // ---- http and ftp fetching ----

    private synchronized OkHttpClient client() {
        if (client == null) {
            HandshakeCertificates trust = Tls.clientTrust();
            client = new OkHttpClient.Builder().sslSocketFactory(trust.sslSocketFactory(), trust.trustManager())
                .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
        }
        return client;
    }

    private void startFetch(Task t) {
        if (t.fetcher != null) return;
        Thread th = new Thread(() -> fetch(t), "stand-in box download " + t.id);
        th.setDaemon(true);
        t.fetcher = th;
        th.start();
    }

    private void stopFetch(Task t) {
        Thread th = t.fetcher;
        t.fetcher = null;
        if (th != null) th.interrupt();
    }

    private void fetch(Task t) {
        Thread me = Thread.currentThread();
        DFile f = t.files.get(0);
        Path file;
        synchronized (box) {
            Path dir = box.storage.resolve(t.dir);
            file = dir == null ? null : dir.resolve(f.rel);
        }
        String error = null;
        try {
            if (file == null) throw new IOException("download folder gone");
            long have = Files.exists(file) ? Files.size(file) : 0;
            if (t.type.equals("ftp")) {
                URLConnection c = new java.net.URL(t.url).openConnection();
                c.setConnectTimeout(10_000);
                c.setReadTimeout(30_000);
                long len = c.getContentLengthLong();
                synchronized (box) {
                    f.size = Math.max(0, len);
                    t.sizeKnown = len >= 0;
                    f.rx = 0;
                    t.rx = 0;
                }
                try (InputStream in = c.getInputStream()) {
                    write(t, f, file, in, false, me);
                }
            } else {
                Request.Builder rb = new Request.Builder().url(t.url);
                if (have > 0 && have == f.rx) rb.header("Range", "bytes=" + have + "-");
                try (Response r = client().newCall(rb.build()).execute()) {
                    if (!r.isSuccessful()) {
                        error = httpError(r.code());
                    } else {
                        boolean append = r.code() == 206;
                        long len = r.body().contentLength();
                        synchronized (box) {
                            if (!append) {
                                f.rx = 0;
                                t.rx = 0;
                            }
                            f.size = len >= 0 ? len + (append ? f.rx : 0) : 0;
                            t.sizeKnown = len >= 0;
                        }
                        write(t, f, file, r.body().byteStream(), append, me);
                    }
                }
            }
        } catch (UnknownHostException e) {
            error = "unknown_host";
        } catch (ConnectException e) {
            error = "connection_refused";
        } catch (SocketTimeoutException e) {
            error = "timeout";
        } catch (SSLException e) {
            error = "internal";
        } catch (IOException e) {
            if (t.fetcher != me) return;
            error = e.getMessage() != null && e.getMessage().contains("No space left") ? "disk_full" : "internal";
        }
        synchronized (box) {
            if (t.fetcher != me) return;
            t.fetcher = null;
            if (error != null) fail(t, error);
            else {
                if (!t.sizeKnown) {
                    f.size = f.rx;
                    t.sizeKnown = true;
                }
                if ("downloading".equals(t.status)) t.status = "done";
            }
        }
    }

    private void write(Task t, DFile f, Path file, InputStream in, boolean append, Thread me) throws IOException {
        Files.createDirectories(file.getParent());
        long start = System.currentTimeMillis(), startRx = f.rx;
        try (RandomAccessFile raf = new RandomAccessFile(file.toFile(), "rw")) {
            if (!append) raf.setLength(0);
            raf.seek(f.rx);
            byte[] buf = new byte[32 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                synchronized (box) {
                    if (t.fetcher != me) throw new IOException("stopped");
                    raf.write(buf, 0, n);
                    f.rx += n;
                    t.rx += n;
                    box.storage.touch(file);
                }
                long r = Math.max(1, rate());
                long wait = start + (f.rx - startRx) * 1000 / r - System.currentTimeMillis();
                while (wait > 0) {
                    try {
                        Thread.sleep(Math.min(wait, 250));
                    } catch (InterruptedException e) {
                        throw new IOException("stopped");
                    }
                    if (t.fetcher != me) throw new IOException("stopped");
                    r = Math.max(1, rate());
                    wait = start + (f.rx - startRx) * 1000 / r - System.currentTimeMillis();
                    if (rate() == 0) wait = 250;
                }
            }
        }
    }

    private static String httpError(int code) {
        String e = "http_" + code;
        List<Integer> known = List.of(301, 400, 401, 402, 403, 404, 405, 406, 407, 408, 409, 410, 411, 412, 413, 414, 415, 416,
            417, 422, 423, 424, 425, 426, 427, 428, 429, 430, 431, 500, 501, 502, 503, 504, 505, 506, 507, 508, 509, 510, 511);
        if (known.contains(code)) return e;
        return code >= 500 ? "http_5xx" : "http_4xx";
    }

    /** A bencode reader that also keeps where the info dictionary's bytes are. */
    static final class Bencode {
        private final byte[] b;
        private int p, infoStart = -1, infoEnd = -1;

        Bencode(byte[] b) {
            this.b = b;
        }

        byte[] infoBytes() {
            byte[] out = new byte[infoEnd - infoStart];
            System.arraycopy(b, infoStart, out, 0, out.length);
            return out;
        }

        Object next() {
            char c = (char) b[p];
            if (c == 'i') {
                int e = indexOf('e', p);
                long v = Long.parseLong(new String(b, p + 1, e - p - 1, StandardCharsets.US_ASCII));
                p = e + 1;
                return v;
            }
            if (c == 'l') {
                p++;
                List<Object> l = new ArrayList<>();
                while (b[p] != 'e') l.add(next());
                p++;
                return l;
            }
            if (c == 'd') {
                p++;
                Map<String, Object> m = new LinkedHashMap<>();
                while (b[p] != 'e') {
                    String k = new String((byte[]) next(), StandardCharsets.UTF_8);
                    int start = p;
                    Object v = next();
                    if (k.equals("info") && infoStart < 0) {
                        infoStart = start;
                        infoEnd = p;
                    }
                    m.put(k, v);
                }
                p++;
                return m;
            }
            if (c >= '0' && c <= '9') {
                int colon = indexOf(':', p);
                int len = Integer.parseInt(new String(b, p, colon - p, StandardCharsets.US_ASCII));
                byte[] s = new byte[len];
                System.arraycopy(b, colon + 1, s, 0, len);
                p = colon + 1 + len;
                return s;
            }
            throw new IllegalArgumentException("bad bencode at " + p);
        }

        private int indexOf(char c, int from) {
            for (int i = from; i < b.length; i++) if (b[i] == c) return i;
            throw new IllegalArgumentException("bad bencode");
        }
    }

    static String describe(Task t) {
        return "#" + t.id + " " + t.type + " " + t.name + " " + t.status + " " + t.rx + "/" + wantedSize(t);
    }
}
