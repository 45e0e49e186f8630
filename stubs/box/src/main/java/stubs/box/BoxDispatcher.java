// Part of the stand-in box: a test double for the real device (the home internet box), not app code.
package stubs.box;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/**
 * Answers every request of the app: GET /api_version, the API under /api/v&lt;n&gt;/ (any n; "/x" and "/x/" are
 * the same), the upload WebSocket (ws/upload/) and share link content (/share/...). API answers use the
 * box's envelope {success, msg, error_code, missing_right, result}.
 */
final class BoxDispatcher extends Dispatcher {
    /** Answer of a call with no result (the app's Unit calls). */
    private static final Object NO_RESULT = new Object();

    interface Handler {
        Object handle(Req r) throws IOException;
    }

    /** One request as a handler sees it. */
    static final class Req {
        String method;
        HttpUrl url;
        Headers headers;
        byte[] body;
        List<String> params = new ArrayList<>();
        List<String> rawParams = new ArrayList<>();
        Auth.Session session;
        private JsonObject json;

        JsonObject json() {
            if (json == null) json = Json.parseObject(new String(body, StandardCharsets.UTF_8));
            return json;
        }

        long id(int i) {
            try {
                return Long.parseLong(params.get(i));
            } catch (NumberFormatException e) {
                throw ApiError.notFound("invalid_id", "Invalid id " + params.get(i));
            }
        }

        /** Fields of an application/x-www-form-urlencoded body. */
        Map<String, String> form() {
            Map<String, String> m = new LinkedHashMap<>();
            for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                m.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
            return m;
        }
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final String permission; // null: no session needed; "": a session; else the permission needed
        final boolean locked;
        final Handler handler;

        Route(String method, String pattern, String permission, boolean locked, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.permission = permission;
            this.locked = locked;
            this.handler = handler;
        }
    }

    private final StandInBox box;
    private final List<Route> routes = new ArrayList<>();
    MockWebServer server;

    BoxDispatcher(StandInBox box) {
        this.box = box;
        Auth auth = box.auth;
        Storage st = box.storage;

        // login and session
        add("GET", "login", null, r -> auth.login(auth.session(r.headers.get("X-Fbx-App-Auth"))));
        add("POST", "login/session", null, r -> auth.openSession(r.json()));
        add("POST", "login/authorize", null, r -> auth.authorize(r.json()));
        add("GET", "login/authorize/{}", null, r -> auth.trackAuthorization((int) r.id(0)));
        add("POST", "login/request_token", null, r -> auth.requestToken(r.json()));
        add("GET", "login/perms", "", r -> auth.permissions(r.session));
        add("POST", "login/request_perms", "", r -> {
            auth.requestPermissions(r.session, r.json());
            return NO_RESULT;
        });
        add("POST", "login/logout", "", r -> {
            auth.logout(r.session);
            return NO_RESULT;
        });
        add("POST", "login/init_password", "", r -> {
            auth.initPassword(r.json());
            return NO_RESULT;
        });
        add("POST", "login/quality_detailed", "", r -> {
            String pw = r.form().get("password");
            if (pw == null) pw = Json.str(r.json(), "password");
            return auth.quality(pw);
        });
        add("POST", "login/reset", "", r -> auth.askReset());
        add("GET", "login/reset/{}", "", r -> auth.trackReset(r.id(0)));
        add("POST", "login/change", "", r -> {
            auth.change(r.json());
            return NO_RESULT;
        });

        // system, connection, wifi
        add("GET", "system", "", r -> box.systemJson());
        add("PUT", "system", "settings", r -> {
            String main = Json.str(r.json(), "user_main_storage");
            if (main != null) {
                boolean known = false;
                for (Storage.Disk d : st.disks.values()) for (Storage.Partition p : d.partitions) if (main.equals(p.label)) known = true;
                if (!known && !main.isEmpty()) throw ApiError.inval("No partition labelled " + main);
                box.userMainStorage = main;
            }
            return box.systemJson();
        });
        add("POST", "system/reboot", "settings", r -> {
            box.reboot();
            return NO_RESULT;
        });
        add("GET", "connection/config", "settings", r -> box.connectionJson());
        add("GET", "wifi/ap", "settings", r -> box.accessPointsJson());
        add("GET", "wifi/bss", "settings", r -> box.bssJson());

        // downloads
        Downloads dl = box.downloads;
        add("GET", "downloads", "downloader", r -> dl.list());
        add("GET", "downloads/config", "downloader", r -> dl.config());
        add("PUT", "downloads/config", "downloader", r -> dl.setConfig(r.json()));
        add("POST", "downloads/add", "downloader", this::addDownload);
        add("GET", "downloads/{}", "downloader", r -> dl.json(dl.task(r.id(0))));
        add("PUT", "downloads/{}", "downloader", r -> dl.update(r.id(0), r.json()));
        add("DELETE", "downloads/{}", "downloader", r -> {
            dl.delete(r.id(0), false);
            return NO_RESULT;
        });
        add("DELETE", "downloads/{}/erase", "downloader", r -> {
            dl.delete(r.id(0), true);
            return NO_RESULT;
        });
        add("GET", "downloads/{}/files", "downloader", r -> dl.filesJson(r.id(0)));
        add("PUT", "downloads/{}/files/{}", "downloader", r -> {
            dl.setFilePriority(r.id(0), r.params.get(1), r.json());
            return NO_RESULT;
        });

        // storage
        add("GET", "storage/disk", "", r -> st.disksJson());
        add("GET", "storage/disk/{}", "", r -> st.diskJson(st.disk(r.id(0))));
        add("PUT", "storage/disk/{}", "settings", r -> st.setDiskState(r.id(0), r.json()));
        add("GET", "storage/disk/{}/fsadvice", "", r -> {
            String pid = r.url.queryParameter("partition_id");
            String ded = r.url.queryParameter("dedicated_disk");
            Long partition;
            try {
                partition = pid == null ? null : Long.valueOf(pid);
            } catch (NumberFormatException e) {
                throw ApiError.inval("Bad partition_id");
            }
            return st.advice(r.id(0), partition, ded == null ? null : Boolean.valueOf(ded.equals("1") || Boolean.parseBoolean(ded)));
        });
        add("PUT", "storage/disk/{}/format", "settings", r -> {
            st.format(r.id(0), r.json());
            return NO_RESULT;
        });
        add("GET", "storage/partition", "", r -> {
            List<Object> out = new ArrayList<>();
            for (Storage.Disk d : st.disks.values()) for (Storage.Partition p : d.partitions) out.add(st.partitionJson(p));
            return out;
        });
        add("GET", "storage/partition/{}", "", r -> st.partitionJson(st.partition(r.id(0))));
        add("PUT", "storage/partition/{}", "settings", r -> st.setPartitionState(r.id(0), r.json()));
        add("GET", "storage/raid", "", r -> st.raidsJson());
        add("POST", "storage/raid", "settings", r -> st.createRaid(r.json()));
        add("GET", "storage/raid/{}", "", r -> st.raidJson(st.raid(r.id(0))));
        add("PUT", "storage/raid/{}", "settings", r -> st.setRaidState(r.id(0), r.json()));
        add("POST", "storage/raid/{}/forcestart", "settings", r -> {
            st.forceStart(r.id(0));
            return NO_RESULT;
        });
        add("DELETE", "storage/raid/{}", "settings", r -> {
            st.deleteRaid(r.id(0));
            return NO_RESULT;
        });

        // files
        FileService fs = box.files;
        add("GET", "fs/ls", "explorer", r -> fs.list("/", flag(r, "countSubFolder"), flag(r, "removeHidden")));
        add("GET", "fs/ls/{*}", "explorer", r -> fs.list(Json.unb64(r.params.get(0)), flag(r, "countSubFolder"), flag(r, "removeHidden")));
        add("GET", "fs/info/{*}", "explorer", r -> fs.info(Json.unb64(r.params.get(0))));
        add("POST", "fs/mkdir", "explorer", r -> fs.mkdir(r.json()));
        add("POST", "fs/rename", "explorer", r -> fs.rename(r.json()));
        for (String op : List.of("cp", "mv", "rm", "extract")) add("POST", "fs/" + op, "explorer", r -> fs.startTask(op, r.json()));
        add("GET", "fs/tasks", "explorer", r -> fs.tasksJson());
        add("GET", "fs/tasks/{}", "explorer", r -> {
            FileService.Task t = fs.tasks.get(r.id(0));
            if (t == null) throw ApiError.notFound("task_not_found", "No task " + r.params.get(0));
            return fs.taskJson(t);
        });
        add("DELETE", "fs/tasks/{}", "explorer", r -> fs.deleteTask(r.id(0)));
        addUnlocked("GET", "dl/{*}", "explorer", r -> fs.download(Json.unb64(r.params.get(0)), r.url.queryParameter("thumbnail"), r.headers.get("Range"), false));
        addUnlocked("HEAD", "dl/{*}", "explorer", r -> fs.download(Json.unb64(r.params.get(0)), r.url.queryParameter("thumbnail"), r.headers.get("Range"), true));

        // share links
        ShareLinks sh = box.shares;
        add("GET", "share_link", "explorer", r -> sh.list());
        add("POST", "share_link", "explorer", r -> sh.create(r.json()));
        add("GET", "share_link/{}", "explorer", r -> sh.get(r.params.get(0)));
        add("DELETE", "share_link/{}", "explorer", r -> {
            sh.delete(r.params.get(0));
            return NO_RESULT;
        });

        // uploads
        Uploads up = box.uploads;
        add("GET", "ws/upload", "explorer", r -> {
            if (!"websocket".equalsIgnoreCase(r.headers.get("Upgrade"))) throw ApiError.badRequest("WebSocket expected");
            return new MockResponse().withWebSocketUpgrade(up.listener());
        });
        add("GET", "upload", "explorer", r -> up.list());
        add("DELETE", "upload/{}", "explorer", r -> {
            up.delete(r.id(0));
            return NO_RESULT;
        });
        add("DELETE", "upload/{}/cancel", "explorer", r -> {
            up.cancel(r.id(0));
            return NO_RESULT;
        });

        // TV recordings
        add("GET", "pvr/finished", "pvr", r -> box.finishedRecordsJson());
        add("GET", "pvr/programmed", "pvr", r -> new ArrayList<>());
        add("GET", "pvr/media", "pvr", r -> box.recordMediaJson());

        // players and AirMedia
        add("GET", "player", "player", r -> box.playersJson());
        add("GET", "airmedia/receivers", "player", r -> box.receiversJson());
        add("POST", "airmedia/receivers/{}", "player", r -> {
            box.airMedia(r.params.get(0), r.json());
            return NO_RESULT;
        });

        // VPN client
        Vpn vpn = box.vpn;
        add("GET", "vpn_client/status", "settings", r -> vpn.status());
        add("GET", "vpn_client/config", "settings", r -> vpn.list());
        add("POST", "vpn_client/config", "settings", r -> vpn.create(r.json()));
        add("GET", "vpn_client/config/{}", "settings", r -> vpn.json(vpn.config(r.params.get(0))));
        add("PUT", "vpn_client/config/{}", "settings", r -> vpn.update(r.params.get(0), r.json()));
        add("DELETE", "vpn_client/config/{}", "settings", r -> vpn.delete(r.params.get(0)));
        add("GET", "vpn_client/apps", "settings", r -> vpn.appsJson());
        add("PUT", "vpn_client/apps", "settings", r -> vpn.setApps(r.json()));
    }

    private static boolean flag(Req r, String name) {
        String v = r.url.queryParameter(name);
        return v != null && (v.equals("1") || v.equalsIgnoreCase("true"));
    }

    private void add(String method, String pattern, String permission, Handler h) {
        routes.add(new Route(method, pattern, permission, true, h));
    }

    private void addUnlocked(String method, String pattern, String permission, Handler h) {
        routes.add(new Route(method, pattern, permission, false, h));
    }

    /** POST downloads/add/: a download_url form field, or a multipart .torrent / .nzb file. */
    private Object addDownload(Req r) throws IOException {
        String type = r.headers.get("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            String boundary = null;
            for (String p : type.split(";")) if (p.trim().startsWith("boundary=")) boundary = p.trim().substring(9).replace("\"", "");
            if (boundary == null) throw ApiError.badRequest("No multipart boundary");
            String dir = null, fileName = null;
            byte[] content = null;
            try (MultipartReader reader = new MultipartReader(new Buffer().write(r.body), boundary)) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    String disposition = part.headers().get("Content-Disposition");
                    String name = param(disposition, "name");
                    String file = param(disposition, "filename");
                    byte[] bytes = part.body().readByteArray();
                    // A part named archive_password is read and then dropped, so the password
                    // never reaches the download, while the real box keeps it to extract a
                    // password-protected download.
                    if ("download_dir".equals(name)) dir = new String(bytes, StandardCharsets.UTF_8).trim();
                    else if ("archive_password".equals(name)) continue;
                    else if (content == null) {
                        content = bytes;
                        fileName = file != null ? file : name != null ? name : "download";
                    }
                }
            }
            if (content == null) throw new ApiError(400, "invalid_file", "No file given");
            box.downloads.addFile(fileName, content, dir);
        } else {
            Map<String, String> form = r.form();
            String url = form.get("download_url");
            if (url == null) url = form.get("download_url_list");
            box.downloads.addUrl(url, form.get("download_dir"));
        }
        return NO_RESULT;
    }

    private static String param(String header, String name) {
        if (header == null) return null;
        for (String p : header.split(";")) {
            String t = p.trim();
            if (t.startsWith(name + "=")) {
                String v = t.substring(name.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    // ---- dispatching ----

    @Override
    public MockResponse peek() {
        if (box.isDown()) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
        return super.peek();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        while (server != null && server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
            // the server keeps every request; the box has no use for them
        }
        if (box.isDown()) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        HttpUrl url = request.getRequestUrl();
        String method = request.getMethod();
        if (url == null || method == null) return error(ApiError.badRequest("Malformed request"));
        List<String> segs = new ArrayList<>(url.pathSegments());
        List<String> raw = new ArrayList<>(url.encodedPathSegments());
        while (!segs.isEmpty() && segs.get(segs.size() - 1).isEmpty()) {
            segs.remove(segs.size() - 1);
            raw.remove(raw.size() - 1);
        }
        try {
            if (segs.size() == 1 && segs.get(0).equals("api_version") && method.equals("GET")) {
                synchronized (box) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(Json.write(box.apiVersionJson()));
                }
            }
            if (!segs.isEmpty() && segs.get(0).equals("share") && (method.equals("GET") || method.equals("HEAD")))
                return box.shares.serve(segs, request.getHeader("Range"), method.equals("HEAD"));
            if (segs.size() < 2 || !segs.get(0).equals("api") || !segs.get(1).matches("v\\d+"))
                throw ApiError.notFound("invalid_request", "No such page: " + url.encodedPath());
            return api(request, method, url, segs.subList(2, segs.size()), raw.subList(2, raw.size()));
        } catch (ApiError e) {
            return error(e);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return error(new ApiError(500, "internal_error", String.valueOf(e.getMessage())));
        }
    }

    private MockResponse api(RecordedRequest request, String method, HttpUrl url, List<String> segs, List<String> raw) throws IOException {
        boolean pathKnown = false;
        for (Route route : routes) {
            Req r = match(route, segs, raw);
            if (r == null) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            r.method = method;
            r.url = url;
            r.headers = request.getHeaders();
            r.body = request.getBody().readByteArray();
            Object result;
            if (route.locked) {
                synchronized (box) {
                    authorize(route, r);
                    result = route.handler.handle(r);
                }
            } else {
                synchronized (box) {
                    authorize(route, r);
                }
                result = route.handler.handle(r);
            }
            if (result instanceof MockResponse) return (MockResponse) result;
            Map<String, Object> env = Json.obj("success", true);
            if (result != NO_RESULT) env.put("result", result);
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(Json.write(env));
        }
        if (pathKnown) throw new ApiError(405, "invalid_request", method + " is not allowed here");
        throw ApiError.notFound("invalid_request", "No such API call: " + String.join("/", segs));
    }

    private void authorize(Route route, Req r) {
        if (route.permission == null) return;
        r.session = box.auth.session(r.headers.get("X-Fbx-App-Auth"));
        if (r.session == null) throw box.auth.authRequired("Authentication required");
        if (!route.permission.isEmpty() && !r.session.app.permissions.contains(route.permission)) {
            ApiError e = ApiError.forbidden("insufficient_rights", "The app lacks the permission " + route.permission);
            e.missingRight = route.permission;
            throw e;
        }
    }

    private static Req match(Route route, List<String> segs, List<String> raw) {
        String[] p = route.pattern;
        boolean rest = p[p.length - 1].equals("{*}");
        if (rest ? segs.size() < p.length : segs.size() != p.length) return null;
        Req r = new Req();
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("{*}")) {
                // the rest of the path, as sent (a Base64 path may hold %2F, or a raw "/")
                String joined = String.join("/", raw.subList(i, raw.size()));
                r.params.add(URLDecoder.decode(joined.replace("+", "%2B"), StandardCharsets.UTF_8));
                return r;
            }
            if (p[i].equals("{}")) {
                r.params.add(segs.get(i));
                r.rawParams.add(raw.get(i));
            } else if (!p[i].equals(segs.get(i))) return null;
        }
        return r;
    }

    private static MockResponse error(ApiError e) {
        Map<String, Object> env = Json.obj("success", false, "msg", e.getMessage(), "error_code", e.code);
        if (e.missingRight != null) env.put("missing_right", e.missingRight);
        if (e.result != null) env.put("result", e.result);
        return new MockResponse().setResponseCode(e.status).setHeader("Content-Type", "application/json; charset=utf-8").setBody(Json.write(env));
    }

    /** The recordings folder of the box: "Enregistrements" on the main storage. */
    static List<Path> recordings(Path folder) throws IOException {
        List<Path> out = new ArrayList<>();
        if (folder == null || !Files.isDirectory(folder)) return out;
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(folder)) {
            for (Path p : ds) if (Files.isRegularFile(p) && Mime.of(p.getFileName().toString()).startsWith("video/")) out.add(p);
        }
        out.sort(null);
        return out;
    }
}
