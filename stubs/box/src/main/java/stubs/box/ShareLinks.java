// Part of the stand-in box: a test double for the real device (the home internet box), not app code.
package stubs.box;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * Share links: a token for a file or folder of the box, until an expiry date. Their content is served
 * without authentication at https://HOST:PORT/share/TOKEN/NAME (and .../NAME/FILE inside a shared folder).
 */
final class ShareLinks {
    static final class Link {
        String token, path;
        long expire;
        int internal;
    }

    private final StandInBox box;
    final Map<String, Link> links = new LinkedHashMap<>();

    ShareLinks(StandInBox box) {
        this.box = box;
    }

    Map<String, Object> create(JsonObject body) {
        String path = Storage.join(Storage.segments(Json.unb64(Json.str(body, "path"))));
        Long expire = Json.lng(body, "expire");
        Long internal = Json.lng(body, "internal");
        Path real = box.storage.resolve(path);
        if (real == null || !Files.exists(real)) throw ApiError.notFound("path_not_found", "No such file or folder: " + path);
        long now = System.currentTimeMillis() / 1000;
        if (expire != null && expire != 0 && expire <= now) throw ApiError.inval("The expiry date is in the past");
        Link l = new Link();
        l.token = Auth.randomToken(16);
        l.path = path;
        l.expire = expire == null ? 0 : expire;
        l.internal = internal != null && internal != 0 ? 1 : 0;
        links.put(l.token, l);
        return json(l);
    }

    List<Object> list() {
        dropExpired();
        List<Object> out = new ArrayList<>();
        for (Link l : links.values()) out.add(json(l));
        return out;
    }

    Map<String, Object> get(String token) {
        dropExpired();
        Link l = links.get(token);
        if (l == null) throw ApiError.notFound("noent", "No share link " + token);
        return json(l);
    }

    void delete(String token) {
        if (links.remove(token) == null) throw ApiError.notFound("noent", "No share link " + token);
    }

    /** Whether a URL is a live share link of this box (AirMedia receivers check what they are given to play). */
    boolean isLive(String url) {
        HttpUrl u = HttpUrl.parse(url);
        if (u == null || u.pathSegments().size() < 2 || !u.pathSegments().get(0).equals("share")) return false;
        dropExpired();
        return links.containsKey(u.pathSegments().get(1));
    }

    private void dropExpired() {
        long now = System.currentTimeMillis() / 1000;
        for (Iterator<Link> it = links.values().iterator(); it.hasNext(); ) {
            Link l = it.next();
            if (l.expire != 0 && l.expire <= now) it.remove();
        }
    }

    private Map<String, Object> json(Link l) {
        return Json.obj("token", l.token, "path", Json.b64(l.path), "name", name(l), "fullurl", fullUrl(l),
            "expire", l.expire, "internal", l.internal);
    }

    private static String name(Link l) {
        List<String> segs = Storage.segments(l.path);
        return segs.isEmpty() ? "" : segs.get(segs.size() - 1);
    }

    String fullUrl(Link l) {
        return new HttpUrl.Builder().scheme("https").host(box.options.host).port(box.port())
            .addPathSegment("share").addPathSegment(l.token).addPathSegment(name(l)).build().toString();
    }

    /** GET /share/TOKEN[/NAME[/...]]: the shared file, a file inside the shared folder, or the folder's index. */
    MockResponse serve(List<String> segs, String range, boolean head) throws IOException {
        Path real;
        Link l;
        List<String> inner = segs.size() > 3 ? segs.subList(3, segs.size()) : List.of();
        synchronized (box) {
            dropExpired();
            l = segs.size() > 1 ? links.get(segs.get(1)) : null;
            if (l == null) return page(404, "This link does not exist or has expired.");
            real = box.storage.resolve(l.path);
            if (real != null && Files.isDirectory(real)) for (String s : Storage.segments(String.join("/", inner))) real = real.resolve(s);
            if (real != null) box.storage.touch(real);
        }
        if (real == null || !Files.exists(real)) return page(404, "The shared file is not on the box any more.");
        if (Files.isRegularFile(real)) return FileService.content(real, real.getFileName().toString(), range, head);
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
            .append(esc(real.getFileName().toString())).append("</title></head><body><ul>");
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(real)) {
            List<String> names = new ArrayList<>();
            for (Path c : ds) if (!c.getFileName().toString().startsWith(".")) names.add(c.getFileName().toString() + (Files.isDirectory(c) ? "/" : ""));
            names.sort(String.CASE_INSENSITIVE_ORDER);
            for (String n : names) {
                HttpUrl.Builder href = new HttpUrl.Builder().scheme("https").host("x").addPathSegment("share").addPathSegment(l.token)
                    .addPathSegment(name(l));
                for (String s : Storage.segments(String.join("/", inner))) href.addPathSegment(s);
                href.addPathSegment(n.replace("/", ""));
                sb.append("<li><a href=\"").append(esc(href.build().encodedPath())).append("\">").append(esc(n)).append("</a></li>");
            }
        }
        sb.append("</ul></body></html>");
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(sb.toString());
    }

    private static MockResponse page(int status, String text) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<!DOCTYPE html><html><body><p>" + esc(text) + "</p></body></html>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
