// Part of the stand-in box: a test double for the real device (the home internet box), not app code.
package stubs.box;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Uploads over the WebSocket ws/upload/ (upload_start, binary data frames each acknowledged with the
 * bytes received so far, upload_finalize, upload_cancel; a name conflict is answered with the size of the
 * file already there, for the client to resume or overwrite), and the upload list.
 */
final class Uploads {
    static final class Upload {
        long id, size, startDate, lastUpdate;
        volatile long uploaded;
        volatile String status = "in_progress";
        String name, dirname;
        Path file;
        RandomAccessFile out;
    }

    private final StandInBox box;
    final Map<Long, Upload> uploads = new LinkedHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    Uploads(StandInBox box) {
        this.box = box;
    }

    List<Object> list() {
        List<Object> out = new ArrayList<>();
        for (Upload u : uploads.values())
            out.add(Json.obj("id", u.id, "size", u.size, "uploaded", u.uploaded, "status", u.status, "last_update", u.lastUpdate / 1000,
                "start_date", u.startDate / 1000, "upload_name", u.name, "dirname", u.dirname));
        return out;
    }

    private Upload upload(long id) {
        Upload u = uploads.get(id);
        if (u == null) throw ApiError.notFound("noent", "No upload " + id);
        return u;
    }

    /** DELETE upload/{id}/cancel: stops an upload in progress and removes its partial file. */
    void cancel(long id) {
        Upload u = upload(id);
        if ("in_progress".equals(u.status) || "authorized".equals(u.status)) end(u, "cancelled", true);
    }

    /** DELETE upload/{id}: forgets a finished upload. */
    void delete(long id) {
        Upload u = upload(id);
        if ("in_progress".equals(u.status)) throw ApiError.conflict("busy", "The upload is in progress");
        uploads.remove(id);
    }

    private void end(Upload u, String status, boolean removeFile) {
        u.status = status;
        u.lastUpdate = System.currentTimeMillis();
        try {
            if (u.out != null) u.out.close();
            if (removeFile && u.file != null) Files.deleteIfExists(u.file);
        } catch (IOException ignored) {
            // the file is left as it is
        }
        u.out = null;
    }

    WebSocketListener listener() {
        return new Connection();
    }

    /** One WebSocket: one upload at a time. */
    private final class Connection extends WebSocketListener {
        private Upload current;
        private long startRequest;

        @Override
        public void onMessage(WebSocket ws, String text) {
            JsonObject m;
            try {
                m = Json.parseObject(text);
            } catch (ApiError e) {
                ws.send(Json.write(Json.obj("success", false, "error_code", "invalid_request", "msg", "Malformed message")));
                return;
            }
            String action = Json.str(m, "action");
            Long rid = Json.lng(m, "request_id");
            long requestId = rid == null ? 0 : rid;
            synchronized (box) {
                try {
                    if ("upload_start".equals(action)) start(ws, m, requestId);
                    else if ("upload_finalize".equals(action)) finish(ws, requestId);
                    else if ("upload_cancel".equals(action)) cancel(ws, requestId);
                    else throw ApiError.badRequest("Unknown action " + action);
                } catch (ApiError e) {
                    Map<String, Object> r = Json.obj("action", action, "request_id", requestId, "success", false, "error_code", e.code, "msg", e.getMessage());
                    if (e.result instanceof Long) r.put("file_size", e.result);
                    ws.send(Json.write(r));
                } catch (IOException e) {
                    ws.send(Json.write(Json.obj("action", action, "request_id", requestId, "success", false,
                        "error_code", e.getMessage() != null && e.getMessage().contains("No space") ? "disk_full" : "internal_error", "msg", String.valueOf(e.getMessage()))));
                }
            }
        }

        private void start(WebSocket ws, JsonObject m, long requestId) throws IOException {
            String dir = Storage.join(Storage.segments(Json.unb64(Json.str(m, "dirname"))));
            String name = Json.str(m, "filename");
            Long size = Json.lng(m, "size");
            String force = Json.str(m, "force");
            FileService.checkName(name);
            Path d = box.storage.resolve(dir);
            if (d == null || !Files.isDirectory(d)) throw ApiError.notFound("path_not_found", "No such folder: " + dir);
            Path file = d.resolve(name);
            long existing = Files.exists(file) ? Files.size(file) : -1;
            if (existing >= 0 && force == null) throw ApiError.conflict("destination_conflict", "The file exists").withResult(existing);
            if (force != null && !force.equals("overwrite") && !force.equals("resume")) throw ApiError.inval("Unknown force " + force);
            boolean resume = "resume".equals(force) && existing >= 0;
            Storage.Partition part = box.storage.partitionOf(file);
            long need = (size == null ? 0 : size) - (resume ? existing : 0);
            if (part != null && need > box.storage.freeBytes(part)) throw new ApiError(507, "disk_full", "Not enough room on " + part.mountName);
            if (current != null && "in_progress".equals(current.status)) end(current, "failed", false);
            Upload u = new Upload();
            u.id = nextId.getAndIncrement();
            u.size = size == null ? 0 : size;
            u.name = name;
            u.dirname = dir;
            u.file = file;
            u.startDate = u.lastUpdate = System.currentTimeMillis();
            u.out = new RandomAccessFile(file.toFile(), "rw");
            if (resume) {
                u.out.seek(existing);
                u.uploaded = existing;
            } else u.out.setLength(0);
            uploads.put(u.id, u);
            current = u;
            startRequest = requestId;
            box.storage.touch(file);
            ws.send(Json.write(Json.obj("action", "upload_start", "request_id", requestId, "success", true)));
        }

        @Override
        public void onMessage(WebSocket ws, ByteString bytes) {
            synchronized (box) {
                Upload u = current;
                if (u == null || !"in_progress".equals(u.status) || u.out == null) {
                    ws.send(Json.write(Json.obj("action", "upload_data", "request_id", startRequest, "success", false,
                        "error_code", u != null && "cancelled".equals(u.status) ? "cancelled" : "invalid_request", "msg", "No upload in progress")));
                    return;
                }
                try {
                    u.out.write(bytes.toByteArray());
                    u.uploaded += bytes.size();
                    u.lastUpdate = System.currentTimeMillis();
                    box.storage.touch(u.file);
                    ws.send(Json.write(Json.obj("action", "upload_data", "request_id", startRequest, "success", true,
                        "result", Json.obj("total_len", u.uploaded))));
                } catch (IOException e) {
                    end(u, "failed", false);
                    ws.send(Json.write(Json.obj("action", "upload_data", "request_id", startRequest, "success", false,
                        "error_code", e.getMessage() != null && e.getMessage().contains("No space") ? "disk_full" : "internal_error", "msg", String.valueOf(e.getMessage()))));
                }
            }
        }

        private void finish(WebSocket ws, long requestId) {
            Upload u = current;
            if (u == null || !"in_progress".equals(u.status)) throw ApiError.badRequest("No upload in progress");
            boolean complete = u.uploaded == u.size;
            end(u, complete ? "done" : "failed", false);
            current = null;
            ws.send(Json.write(Json.obj("action", "upload_finalize", "request_id", requestId, "success", true,
                "result", Json.obj("total_len", u.uploaded, "complete", complete))));
        }

        private void cancel(WebSocket ws, long requestId) {
            Upload u = current;
            boolean cancelled = u != null && "in_progress".equals(u.status);
            if (cancelled) end(u, "cancelled", true);
            current = null;
            ws.send(Json.write(Json.obj("action", "upload_cancel", "request_id", requestId, "success", true,
                "result", Json.obj("cancelled", cancelled))));
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
            closed();
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            closed();
        }

        private void closed() {
            synchronized (box) {
                if (current != null && "in_progress".equals(current.status)) end(current, "failed", false);
                current = null;
            }
        }
    }
}
