// Part of the stand-in box: a test double for the real device (the home internet box), not app code.
package stubs.box;

import com.google.gson.JsonObject;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import javax.imageio.ImageIO;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** The box's files: listing, folders, renaming, file tasks (cp, mv, rm, extract), file content and thumbnails. */
final class FileService {
    private final StandInBox box;
    private final Storage storage;
    final Map<Long, Task> tasks = new LinkedHashMap<>();
    private final AtomicLong nextTask = new AtomicLong(1);
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stand-in box file tasks");
        t.setDaemon(true);
        return t;
    });

    static final class Task {
        long id;
        String type;
        volatile String state = "queued";
        volatile String error = "none";
        long created, started, done;
        List<String> src = new ArrayList<>();
        String dst;
        String mode = "overwrite";
        String password;
        boolean deleteArchive, overwrite;
        volatile String from, to;
        volatile int nfiles, nfilesDone;
        volatile long totalBytes, totalBytesDone, currBytes, currBytesDone;
        volatile boolean cancelled;
    }

    /** Ends a task with the given FileTask error. */
    private static final class TaskFailure extends Exception {
        final String error;

        TaskFailure(String error) {
            super(error);
            this.error = error;
        }
    }

    FileService(StandInBox box, Storage storage) {
        this.box = box;
        this.storage = storage;
    }

    void shutdown() {
        worker.shutdownNow();
    }

    // ---- listing ----

    List<Object> list(String fsPath, boolean countSub, boolean removeHidden) throws IOException {
        List<Object> out = new ArrayList<>();
        Path real = storage.resolve(fsPath);
        if (real == null) {
            int i = 0;
            for (Storage.Partition p : storage.mounted()) out.add(entry("/" + p.mountName, storage.store(p), i++, countSub, removeHidden));
            return out;
        }
        if (!Files.exists(real, LinkOption.NOFOLLOW_LINKS)) throw ApiError.notFound("path_not_found", "No such file or folder: " + fsPath);
        String base = Storage.join(Storage.segments(fsPath));
        if (!Files.isDirectory(real)) {
            out.add(entry(base, real, 0, countSub, removeHidden));
            return out;
        }
        int i = 0;
        for (Path c : children(real, removeHidden)) out.add(entry(base + "/" + c.getFileName(), c, i++, countSub, removeHidden));
        return out;
    }

    Map<String, Object> info(String fsPath) throws IOException {
        Path real = storage.resolve(fsPath);
        if (real == null) return Json.obj("path", Json.b64("/"), "name", "", "mimetype", "inode/directory", "type", "dir", "size", 0,
            "modification", 0, "index", 0, "link", false, "target", null, "foldercount", storage.mounted().size(), "filecount", 0);
        if (!Files.exists(real, LinkOption.NOFOLLOW_LINKS)) throw ApiError.notFound("path_not_found", "No such file or folder: " + fsPath);
        return entry(Storage.join(Storage.segments(fsPath)), real, 0, true, true);
    }

    private static List<Path> children(Path dir, boolean removeHidden) throws IOException {
        List<Path> out = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir)) {
            for (Path c : ds) if (!removeHidden || !c.getFileName().toString().startsWith(".")) out.add(c);
        }
        out.sort(Comparator.comparing(p -> p.getFileName().toString().toLowerCase(Locale.ROOT)));
        return out;
    }

    private Map<String, Object> entry(String fsPath, Path real, int index, boolean countSub, boolean removeHidden) throws IOException {
        boolean link = Files.isSymbolicLink(real);
        boolean dir = Files.isDirectory(real);
        int folders = 0, files = 0;
        if (dir && countSub) for (Path c : children(real, removeHidden)) {
            if (Files.isDirectory(c)) folders++;
            else files++;
        }
        String name = real.getFileName().toString();
        if (fsPath.lastIndexOf('/') == 0) name = fsPath.substring(1);
        long size = Files.exists(real) ? (dir ? 0 : Files.size(real)) : 0;
        long modified = Files.getLastModifiedTime(real, LinkOption.NOFOLLOW_LINKS).toMillis() / 1000;
        return Json.obj("path", Json.b64(fsPath), "name", name, "mimetype", dir ? "inode/directory" : Mime.of(name),
            "type", dir ? "dir" : "file", "size", size, "modification", modified, "index", index, "link", link,
            "target", link ? Files.readSymbolicLink(real).toString() : null, "foldercount", folders, "filecount", files);
    }

    // ---- folders ----

    String mkdir(JsonObject body) throws IOException {
        String parent = Json.unb64(Json.str(body, "parent"));
        String name = Json.str(body, "dirname");
        checkName(name);
        Path p = storage.resolve(parent);
        if (p == null) throw ApiError.forbidden("access_denied", "Folders can't be made at the root");
        if (!Files.isDirectory(p)) throw ApiError.notFound("path_not_found", "No such folder: " + parent);
        Path d = p.resolve(name);
        if (Files.exists(d, LinkOption.NOFOLLOW_LINKS)) throw ApiError.conflict("destination_conflict", "Already exists: " + name);
        Files.createDirectory(d);
        storage.touch(d);
        return Json.b64(storage.fsPath(d));
    }

    String rename(JsonObject body) throws IOException {
        String src = Json.unb64(Json.str(body, "src"));
        String name = Json.str(body, "dst");
        checkName(name);
        Path p = storage.resolve(src);
        if (p == null || Storage.segments(src).size() < 2) throw ApiError.forbidden("access_denied", "A disk can't be renamed here");
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) throw ApiError.notFound("path_not_found", "No such file or folder: " + src);
        Path d = p.resolveSibling(name);
        if (Files.exists(d, LinkOption.NOFOLLOW_LINKS) && !d.equals(p)) throw ApiError.conflict("destination_conflict", "Already exists: " + name);
        Files.move(p, d);
        storage.touch(d);
        return Json.b64(storage.fsPath(d));
    }

    static void checkName(String name) {
        if (name == null || name.isEmpty() || name.contains("/") || name.equals(".") || name.equals("..") || name.contains("\0"))
            throw ApiError.inval("Invalid name: " + name);
    }

    // ---- tasks ----

    Map<String, Object> startTask(String type, JsonObject body) {
        Task t = new Task();
        t.id = nextTask.getAndIncrement();
        t.type = type;
        // started_ts is stamped when the box takes the task and stays so: the app tells its tasks apart by id and started_ts.
        t.created = t.started = System.currentTimeMillis();
        switch (type) {
            case "cp":
            case "mv":
            case "rm":
                for (String f : Json.strings(body, "files")) t.src.add(Storage.join(Storage.segments(Json.unb64(f))));
                if (t.src.isEmpty()) throw ApiError.inval("No files given");
                if (!type.equals("rm")) {
                    t.dst = Storage.join(Storage.segments(Json.unb64(Json.str(body, "dst"))));
                    String mode = Json.str(body, "mode");
                    if (mode != null) {
                        if (!List.of("overwrite", "both", "recent", "skip").contains(mode)) throw ApiError.inval("Unknown mode " + mode);
                        t.mode = mode;
                    }
                }
                break;
            case "extract":
                t.src.add(Storage.join(Storage.segments(Json.unb64(Json.str(body, "src")))));
                t.dst = Storage.join(Storage.segments(Json.unb64(Json.str(body, "dst"))));
                t.password = Json.str(body, "password");
                t.deleteArchive = Boolean.TRUE.equals(Json.bool(body, "delete_archive"));
                t.overwrite = Boolean.TRUE.equals(Json.bool(body, "overwrite"));
                break;
            default:
                throw ApiError.inval("Unknown task " + type);
        }
        tasks.put(t.id, t);
        worker.submit(() -> run(t));
        return taskJson(t);
    }

    List<Object> tasksJson() {
        List<Object> out = new ArrayList<>();
        for (Task t : tasks.values()) out.add(taskJson(t));
        return out;
    }

    Map<String, Object> taskJson(Task t) {
        long now = System.currentTimeMillis();
        long end = t.done != 0 ? t.done : now;
        int duration = t.started == 0 ? 0 : (int) ((end - t.started) / 1000);
        long rate = t.started == 0 || end == t.started ? 0 : t.totalBytesDone * 1000 / (end - t.started);
        long remaining = Math.max(0, t.totalBytes - t.totalBytesDone);
        int progress = "done".equals(t.state) ? 100 : t.totalBytes > 0 ? (int) (t.totalBytesDone * 100 / t.totalBytes)
            : t.nfiles > 0 ? t.nfilesDone * 100 / t.nfiles : 0;
        return Json.obj("id", t.id, "type", t.type, "state", t.state, "error", t.error, "created_ts", t.created / 1000,
            "started_ts", t.started / 1000, "done_ts", t.done / 1000, "duration", duration, "progress", progress,
            "eta", "running".equals(t.state) && rate > 0 ? remaining / rate : 0, "from", t.from, "to", t.to,
            "nfiles", t.nfiles, "nfiles_done", t.nfilesDone, "src", t.src, "dst", t.dst, "total_bytes", t.totalBytes,
            "total_bytes_done", t.totalBytesDone, "curr_bytes", t.currBytes, "curr_bytes_done", t.currBytesDone, "rate", (int) rate);
    }

    List<Object> deleteTask(long id) {
        Task t = tasks.remove(id);
        if (t == null) throw ApiError.notFound("task_not_found", "No task " + id);
        t.cancelled = true;
        return tasksJson();
    }

    private void run(Task t) {
        if (t.cancelled) return;
        synchronized (box) {
            t.state = "running";
        }
        try {
            switch (t.type) {
                case "rm": remove(t); break;
                case "extract": extract(t); break;
                default: copyOrMove(t);
            }
            synchronized (box) {
                t.state = "done";
            }
        } catch (TaskFailure f) {
            synchronized (box) {
                t.state = "failed";
                t.error = f.error;
            }
        } catch (ApiError e) {
            synchronized (box) {
                t.state = "failed";
                t.error = "file_not_found";
            }
        } catch (IOException | RuntimeException e) {
            synchronized (box) {
                t.state = "failed";
                t.error = isDiskFull(e) ? "disk_full" : "internal";
            }
        } finally {
            t.done = System.currentTimeMillis();
            t.from = null;
            t.to = null;
        }
    }

    private static boolean isDiskFull(Exception e) {
        return e.getMessage() != null && e.getMessage().contains("No space left");
    }

    private Path resolveExisting(String fsPath) throws TaskFailure {
        Path p;
        synchronized (box) {
            p = storage.resolve(fsPath);
        }
        if (p == null || !Files.exists(p, LinkOption.NOFOLLOW_LINKS)) throw new TaskFailure("file_not_found");
        return p;
    }

    private void remove(Task t) throws IOException, TaskFailure {
        List<Path> roots = new ArrayList<>();
        for (String s : t.src) {
            if (Storage.segments(s).size() < 2) throw new TaskFailure("permission_denied");
            roots.add(resolveExisting(s));
        }
        List<Path> all = new ArrayList<>();
        for (Path r : roots) collect(r, all);
        t.nfiles = all.size();
        for (Path r : roots) {
            List<Path> inTree = new ArrayList<>();
            collect(r, inTree);
            for (int i = inTree.size() - 1; i >= 0; i--) {
                if (t.cancelled) return;
                Path p = inTree.get(i);
                t.from = storage.fsPath(p);
                Files.deleteIfExists(p);
                t.nfilesDone++;
            }
            storage.touch(r);
        }
    }

    /** The paths of a tree, parents before children. */
    private static void collect(Path p, List<Path> out) throws IOException {
        out.add(p);
        if (Files.isDirectory(p, LinkOption.NOFOLLOW_LINKS)) for (Path c : children(p, false)) collect(c, out);
    }

    private void copyOrMove(Task t) throws IOException, TaskFailure {
        boolean move = t.type.equals("mv");
        Path dst = resolveExisting(t.dst);
        if (!Files.isDirectory(dst)) throw new TaskFailure("dest_is_not_dir");
        List<Path> roots = new ArrayList<>();
        for (String s : t.src) {
            Path p = resolveExisting(s);
            if (Storage.segments(s).size() < 2) throw new TaskFailure("permission_denied");
            if (Files.isDirectory(p) && dst.normalize().startsWith(p.normalize())) throw new TaskFailure("copy_into_itself");
            roots.add(p);
        }
        for (Path r : roots) {
            List<Path> all = new ArrayList<>();
            collect(r, all);
            t.nfiles += all.size();
            for (Path p : all) if (Files.isRegularFile(p)) t.totalBytes += Files.size(p);
        }
        long start = System.currentTimeMillis();
        for (Path r : roots) {
            if (t.cancelled) return;
            Path target = dst.resolve(r.getFileName().toString());
            if (target.equals(r)) {
                if (!t.mode.equals("both")) throw new TaskFailure("same_file");
                target = freeName(target);
            }
            transfer(t, r, target, move, start);
        }
    }

    private void transfer(Task t, Path src, Path target, boolean move, long start) throws IOException, TaskFailure {
        boolean exists = Files.exists(target, LinkOption.NOFOLLOW_LINKS);
        if (exists && !(Files.isDirectory(src) && Files.isDirectory(target))) {
            switch (t.mode) {
                case "skip":
                    skip(t, src);
                    return;
                case "both":
                    target = freeName(target);
                    exists = false;
                    break;
                case "recent":
                    if (!Files.getLastModifiedTime(src).toInstant().isAfter(Files.getLastModifiedTime(target).toInstant())) {
                        skip(t, src);
                        return;
                    }
                    break;
                default:
                    break;
            }
            if (exists) deleteTree(target);
        }
        t.from = storage.fsPath(src);
        t.to = storage.fsPath(target);
        if (Files.isDirectory(src, LinkOption.NOFOLLOW_LINKS)) {
            if (move && !Files.exists(target)) {
                long size = Storage.folderSize(src);
                Files.move(src, target);
                List<Path> moved = new ArrayList<>();
                collect(target, moved);
                t.nfilesDone += moved.size();
                t.totalBytesDone += size;
                storage.touch(target);
                return;
            }
            Files.createDirectories(target);
            t.nfilesDone++;
            for (Path c : children(src, false)) transfer(t, c, target.resolve(c.getFileName().toString()), move, start);
            if (move) Files.deleteIfExists(src);
            return;
        }
        t.currBytes = Files.size(src);
        t.currBytesDone = 0;
        if (move) {
            Files.move(src, target, StandardCopyOption.REPLACE_EXISTING);
            t.currBytesDone = t.currBytes;
            t.totalBytesDone += t.currBytes;
        } else {
            copyThrottled(t, src, target, start);
            Files.setLastModifiedTime(target, Files.getLastModifiedTime(src));
        }
        storage.touch(target);
        t.nfilesDone++;
    }

    private void skip(Task t, Path src) throws IOException {
        List<Path> all = new ArrayList<>();
        collect(src, all);
        t.nfilesDone += all.size();
        for (Path p : all) if (Files.isRegularFile(p)) t.totalBytesDone += Files.size(p);
    }

    private void copyThrottled(Task t, Path src, Path target, long start) throws IOException {
        try (InputStream in = Files.newInputStream(src); OutputStream out = Files.newOutputStream(target)) {
            pump(t, in, out, start);
        }
    }

    /** Copies at the box's task rate, counting bytes into the task. */
    private void pump(Task t, InputStream in, OutputStream out, long start) throws IOException {
        byte[] buf = new byte[64 * 1024];
        int n;
        while ((n = in.read(buf)) > 0) {
            if (t.cancelled) throw new IOException("cancelled");
            out.write(buf, 0, n);
            t.currBytesDone += n;
            t.totalBytesDone += n;
            long due = start + t.totalBytesDone * 1000 / Math.max(1, box.options.taskRate);
            long wait = due - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IOException("interrupted");
                }
            }
        }
    }

    static Path freeName(Path target) {
        String name = target.getFileName().toString();
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            Path p = target.resolveSibling(stem + " (" + i + ")" + ext);
            if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return p;
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        Files.walkFileTree(p, new SimpleFileVisitor<>() {
            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                Files.delete(file);
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
                Files.delete(dir);
                return FileVisitResult.CONTINUE;
            }
        });
    }

    // ---- extract (zip, with the traditional zip password) ----

    private void extract(Task t) throws IOException, TaskFailure {
        Path archive = resolveExisting(t.src.get(0));
        Path dst = resolveExisting(t.dst);
        if (!Files.isDirectory(dst)) throw new TaskFailure("dest_is_not_dir");
        List<ZipEntry> entries;
        try (RandomAccessFile raf = new RandomAccessFile(archive.toFile(), "r")) {
            entries = ZipEntry.read(raf);
        } catch (IOException e) {
            throw new TaskFailure("archive_open_failed");
        }
        if (entries == null) throw new TaskFailure("unsupported_file_type");
        t.from = t.src.get(0);
        t.nfiles = entries.size();
        for (ZipEntry e : entries) t.totalBytes += e.size;
        long start = System.currentTimeMillis();
        try (RandomAccessFile raf = new RandomAccessFile(archive.toFile(), "r")) {
            for (ZipEntry e : entries) {
                if (t.cancelled) return;
                List<String> segs = Storage.segments(e.name.replace('\\', '/'));
                if (segs.isEmpty()) continue;
                Path out = dst;
                for (String s : segs) out = out.resolve(s);
                t.to = storage.fsPath(out);
                if (e.name.endsWith("/")) {
                    Files.createDirectories(out);
                    t.nfilesDone++;
                    continue;
                }
                if (Files.exists(out) && !t.overwrite) throw new TaskFailure("file_exists");
                Files.createDirectories(out.getParent());
                t.currBytes = e.size;
                t.currBytesDone = 0;
                if (e.method != 0 && e.method != 8) throw new TaskFailure("unsupported_file_type");
                InputStream in = e.open(raf, t.password);
                CRC32 crc = new CRC32();
                try (InputStream data = e.method == 8 ? new InflaterInputStream(in, new Inflater(true)) : in;
                     OutputStream o = new CrcOutputStream(Files.newOutputStream(out), crc)) {
                    pump(t, data, o, start);
                } catch (java.util.zip.ZipException ze) {
                    Files.deleteIfExists(out);
                    throw new TaskFailure(e.encrypted ? "incorrect_password" : "archive_read_failed");
                }
                if (crc.getValue() != e.crc) {
                    Files.deleteIfExists(out);
                    throw new TaskFailure(e.encrypted ? "incorrect_password" : "archive_read_failed");
                }
                if (e.modified > 0) Files.setLastModifiedTime(out, FileTime.fromMillis(e.modified));
                storage.touch(out);
                t.nfilesDone++;
            }
        }
        if (t.deleteArchive) Files.deleteIfExists(archive);
    }

    private static final class CrcOutputStream extends OutputStream {
        private final OutputStream out;
        private final CRC32 crc;

        CrcOutputStream(OutputStream out, CRC32 crc) {
            this.out = out;
            this.crc = crc;
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            crc.update(b);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            crc.update(b, off, len);
        }

        @Override
        public void close() throws IOException {
            out.close();
        }
    }

    /** One entry of a zip's central directory, and how to read its data. */
    static final class ZipEntry {
        String name;
        int flags, method, time;
        long crc, csize, size, localOffset, modified;
        boolean encrypted;

        /** The entries of a zip, or null when the file is not a zip. */
        static List<ZipEntry> read(RandomAccessFile f) throws IOException {
            long len = f.length();
            int tail = (int) Math.min(len, 65535 + 22);
            byte[] b = new byte[tail];
            f.seek(len - tail);
            f.readFully(b);
            int eocd = -1;
            for (int i = tail - 22; i >= 0; i--) if (u32(b, i) == 0x06054b50L) { eocd = i; break; }
            if (eocd < 0) return null;
            int count = u16(b, eocd + 10);
            long cdSize = u32(b, eocd + 12), cdOffset = u32(b, eocd + 16);
            byte[] cd = new byte[(int) cdSize];
            f.seek(cdOffset);
            f.readFully(cd);
            List<ZipEntry> out = new ArrayList<>();
            int p = 0;
            for (int i = 0; i < count; i++) {
                if (u32(cd, p) != 0x02014b50L) throw new IOException("bad central directory");
                ZipEntry e = new ZipEntry();
                e.flags = u16(cd, p + 8);
                e.method = u16(cd, p + 10);
                e.time = u16(cd, p + 12);
                int date = u16(cd, p + 14);
                e.crc = u32(cd, p + 16);
                e.csize = u32(cd, p + 20);
                e.size = u32(cd, p + 24);
                int nl = u16(cd, p + 28), xl = u16(cd, p + 30), cl = u16(cd, p + 32);
                e.localOffset = u32(cd, p + 42);
                e.name = new String(cd, p + 46, nl, (e.flags & 0x800) != 0 ? java.nio.charset.StandardCharsets.UTF_8 : java.nio.charset.StandardCharsets.ISO_8859_1);
                e.encrypted = (e.flags & 1) != 0;
                e.modified = new java.util.GregorianCalendar(1980 + (date >> 9), ((date >> 5) & 15) - 1, date & 31,
                    e.time >> 11, (e.time >> 5) & 63, (e.time & 31) * 2).getTimeInMillis();
                out.add(e);
                p += 46 + nl + xl + cl;
            }
            return out;
        }

        /** The stored (maybe compressed) data, decrypted with the password when the entry is encrypted. */
        InputStream open(RandomAccessFile f, String password) throws IOException, TaskFailure {
            byte[] h = new byte[30];
            f.seek(localOffset);
            f.readFully(h);
            long start = localOffset + 30 + u16(h, 26) + u16(h, 28);
            InputStream raw = new RegionStream(f, start, csize);
            if (!encrypted) return raw;
            if (method == 99) throw new TaskFailure("unsupported_file_type");
            if (password == null || password.isEmpty()) throw new TaskFailure("incorrect_password");
            ZipCrypto z = new ZipCrypto(password);
            byte[] header = new byte[12];
            if (raw.readNBytes(header, 0, 12) != 12) throw new TaskFailure("archive_read_failed");
            for (int i = 0; i < 12; i++) header[i] = z.decrypt(header[i]);
            int check = (flags & 8) != 0 ? (time >> 8) & 0xff : (int) (crc >>> 24);
            if ((header[11] & 0xff) != check) throw new TaskFailure("incorrect_password");
            return new InputStream() {
                @Override
                public int read() throws IOException {
                    int c = raw.read();
                    return c < 0 ? c : z.decrypt((byte) c) & 0xff;
                }

                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    int n = raw.read(b, off, len);
                    for (int i = 0; i < n; i++) b[off + i] = z.decrypt(b[off + i]);
                    return n;
                }
            };
        }

        static int u16(byte[] b, int i) {
            return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8;
        }

        static long u32(byte[] b, int i) {
            return (u16(b, i) | (long) u16(b, i + 2) << 16) & 0xffffffffL;
        }
    }

    /** The traditional PKWARE zip encryption. */
    static final class ZipCrypto {
        private static final int[] TABLE = new int[256];

        static {
            for (int n = 0; n < 256; n++) {
                int c = n;
                for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
                TABLE[n] = c;
            }
        }

        private int k0 = 0x12345678, k1 = 0x23456789, k2 = 0x34567890;

        ZipCrypto(String password) {
            for (byte b : password.getBytes(java.nio.charset.StandardCharsets.UTF_8)) update(b);
        }

        private static int crc(int crc, int b) {
            return (crc >>> 8) ^ TABLE[(crc ^ b) & 0xff];
        }

        private void update(byte b) {
            k0 = crc(k0, b);
            k1 = (k1 + (k0 & 0xff)) * 134775813 + 1;
            k2 = crc(k2, k1 >>> 24);
        }

        byte decrypt(byte c) {
            int temp = (k2 | 2) & 0xffff;
            byte p = (byte) (c ^ ((temp * (temp ^ 1)) >>> 8));
            update(p);
            return p;
        }
    }

    private static final class RegionStream extends InputStream {
        private final RandomAccessFile f;
        private long pos, left;

        RegionStream(RandomAccessFile f, long start, long length) {
            this.f = f;
            this.pos = start;
            this.left = length;
        }

        @Override
        public int read() throws IOException {
            byte[] b = new byte[1];
            return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (left <= 0) return -1;
            f.seek(pos);
            int n = f.read(b, off, (int) Math.min(len, left));
            if (n > 0) {
                pos += n;
                left -= n;
            }
            return n;
        }
    }

    // ---- content ----

    /** A file's bytes, whole or one Range, as the box serves downloads and share links. */
    static MockResponse content(Path real, String name, String range, boolean head) throws IOException {
        long size = Files.size(real);
        long from = 0, to = size - 1;
        int status = 200;
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] r = range.substring(6).trim().split("-", -1);
            try {
                if (r[0].isEmpty()) {
                    from = Math.max(0, size - Long.parseLong(r[1]));
                } else {
                    from = Long.parseLong(r[0]);
                    if (!r[1].isEmpty()) to = Math.min(size - 1, Long.parseLong(r[1]));
                }
            } catch (NumberFormatException e) {
                from = 0;
                to = size - 1;
            }
            if (from >= size || from > to) {
                return new MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */" + size).setBody("");
            }
            status = 206;
        }
        long length = to - from + 1;
        Buffer body = new Buffer();
        if (!head && length > 0) {
            try (RandomAccessFile f = new RandomAccessFile(real.toFile(), "r")) {
                f.seek(from);
                byte[] buf = new byte[64 * 1024];
                long left = length;
                while (left > 0) {
                    int n = f.read(buf, 0, (int) Math.min(buf.length, left));
                    if (n < 0) break;
                    body.write(buf, 0, n);
                    left -= n;
                }
            }
        }
        MockResponse r = new MockResponse().setResponseCode(status).setBody(body)
            .setHeader("Content-Type", Mime.of(name)).setHeader("Accept-Ranges", "bytes")
            .setHeader("Content-Disposition", "inline; filename*=UTF-8''" + okhttp3.HttpUrl.parse("http://x/").newBuilder()
                .addPathSegment(name).build().encodedPath().substring(1))
            .setHeader("Last-Modified", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(
                java.time.ZonedDateTime.ofInstant(Files.getLastModifiedTime(real).toInstant(), java.time.ZoneOffset.UTC)));
        if (status == 206) r.setHeader("Content-Range", "bytes " + from + "-" + to + "/" + size);
        if (head) r.setHeader("Content-Length", length);
        return r;
    }

    /** GET dl/{b64 path}: the file's bytes, or with ?thumbnail=icon|720p|WxH a JPEG thumbnail of an image. */
    MockResponse download(String fsPath, String thumbnail, String range, boolean head) throws IOException {
        Path real;
        synchronized (box) {
            real = storage.resolve(fsPath);
            if (real != null) storage.touch(real);
        }
        if (real == null || !Files.isRegularFile(real)) throw ApiError.notFound("path_not_found", "No such file: " + fsPath);
        String name = real.getFileName().toString();
        if (thumbnail == null || thumbnail.isEmpty()) return content(real, name, range, head);
        int w, h;
        String mode = thumbnail.toLowerCase(Locale.ROOT).replace("_", "");
        if (mode.equals("icon")) w = h = 128;
        else if (mode.equals("720p")) { w = 1280; h = 720; }
        else if (mode.matches("\\d+x\\d+")) {
            String[] s = mode.split("x");
            w = Integer.parseInt(s[0]);
            h = Integer.parseInt(s[1]);
        } else throw ApiError.inval("Unknown thumbnail size " + thumbnail);
        BufferedImage img = Mime.of(name).startsWith("image/") ? ImageIO.read(real.toFile()) : null;
        if (img == null) throw ApiError.notFound("noent", "No thumbnail for " + name);
        double scale = Math.min(1.0, Math.min(w / (double) img.getWidth(), h / (double) img.getHeight()));
        int tw = Math.max(1, (int) Math.round(img.getWidth() * scale)), th = Math.max(1, (int) Math.round(img.getHeight() * scale));
        BufferedImage out = new BufferedImage(tw, th, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(img, 0, 0, tw, th, null);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", bytes);
        return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(bytes.toByteArray()));
    }
}
