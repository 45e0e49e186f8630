// Part of the stand-in box: a test double for the real device (the home internet box), not app code.
package stubs.box;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Disks, partitions and RAID arrays. A mounted partition is the folder DATA/&lt;mount name&gt; (its path on the
 * box is "/&lt;mount name&gt;"); the files of a partition that is not mounted wait in DATA/.box/partitions/&lt;id&gt;.
 */
final class Storage {
    static final long GB = 1000L * 1000 * 1000;

    static final class Disk {
        long id;
        String type, state, tableType, serial, model;
        int connector;
        long totalBytes;
        final List<Partition> partitions = new ArrayList<>();
        Raid memberOf;
        Raid arrayOf;
        long formatDone;
        String formatLabel, formatFs, formatTable;
        long lastActive, activeSince;
    }

    static final class Partition {
        long id;
        Disk disk;
        String state, fstype, label, mountName;
        String fsck = "fs_clean";
        long usedCache, usedAt;
    }

    static final class Raid {
        long id;
        String uuid, name, level, state;
        Disk disk;
        final List<Disk> members = new ArrayList<>();
        long syncStart, syncEnd, created;
    }

    private final Options options;
    private final Path data;
    /** The box: state changes hold its lock; file tasks, downloads and uploads call touch from their own threads. */
    private final Object lock;
    final Map<Long, Disk> disks = new LinkedHashMap<>();
    final Map<Long, Raid> arrays = new LinkedHashMap<>();
    private final long started = System.currentTimeMillis();
    private int sata;
    private final AtomicLong nextDisk = new AtomicLong(1), nextPartition = new AtomicLong(1), nextArray = new AtomicLong(1);

    Storage(Options options, Path data, Object lock) {
        this.options = options;
        this.data = data;
        this.lock = lock;
        plug(options.disks);
        for (String spec : Options.splitList(options.raids)) {
            String[] f = spec.split(":", -1);
            if (f.length != 3) throw new IllegalArgumentException("RAID array " + spec + " (level:name:disk+disk...)");
            JsonObject body = new JsonObject();
            body.addProperty("level", f[0]);
            body.addProperty("name", f[1]);
            JsonArray members = new JsonArray();
            for (String id : f[2].split("\\+")) members.add(Long.parseLong(id));
            body.add("members", members);
            Raid r = raid(((Number) createRaid(body).get("id")).longValue());
            r.syncEnd = r.syncStart;
            r.disk.state = "enabled";
            r.disk.tableType = "superfloppy";
            Partition p = newPartition(r.disk, "ext4", f[1]);
            p.state = "umounted";
            mount(p);
        }
    }

    /** Disks plugged in, as the option disks gives them (the new ones numbered after the others). */
    void plug(String disks) {
        for (String spec : Options.splitList(disks)) {
            String[] f = spec.split(":", -1);
            String type = f[0].toLowerCase(Locale.ROOT);
            if (!List.of("sata", "usb", "internal").contains(type)) throw new IllegalArgumentException("Disk type " + type + " (sata, usb or internal)");
            String state = f.length > 1 && !f[1].isEmpty() ? f[1] : "mounted";
            String label = f.length > 2 && !f[2].isEmpty() ? f[2] : null;
            long size = (f.length > 3 && !f[3].isEmpty() ? Long.parseLong(f[3]) : type.equals("usb") ? 64 : 1000) * GB;
            Disk d = newDisk(type, size);
            d.connector = type.equals("usb") ? 0 : sata++;
            if (label == null) label = type.equals("usb") ? "USB" : type.equals("internal") ? "Disque interne" : "Disque dur";
            switch (state) {
                case "empty":
                    d.state = "disabled";
                    d.tableType = "empty";
                    break;
                case "mounted":
                case "umounted": {
                    d.state = "enabled";
                    d.tableType = type.equals("usb") ? "msdos" : "gpt";
                    Partition p = newPartition(d, type.equals("usb") ? "vfat" : "ext4", label);
                    p.state = "umounted";
                    if (state.equals("mounted")) mount(p);
                    else mkdirs(store(p));
                    break;
                }
                default:
                    throw new IllegalArgumentException("Disk state " + state + " (mounted, umounted or empty)");
            }
        }
    }

    // ---- paths ----

    /** The folder that holds the files of a partition now. */
    Path store(Partition p) {
        return "mounted".equals(p.state) ? data.resolve(p.mountName) : data.resolve(".box").resolve("partitions").resolve(Long.toString(p.id));
    }

    List<Partition> mounted() {
        List<Partition> out = new ArrayList<>();
        for (Disk d : disks.values()) for (Partition p : d.partitions) if ("mounted".equals(p.state)) out.add(p);
        return out;
    }

    Partition mountedNamed(String name) {
        for (Partition p : mounted()) if (p.mountName.equals(name)) return p;
        return null;
    }

    /** The segments of a box path; ".." is refused. */
    static List<String> segments(String fsPath) {
        List<String> out = new ArrayList<>();
        if (fsPath == null) return out;
        for (String s : fsPath.split("/")) {
            if (s.isEmpty() || s.equals(".")) continue;
            if (s.equals("..")) throw ApiError.inval("Invalid path");
            out.add(s);
        }
        return out;
    }

    static String join(List<String> segs) {
        return "/" + String.join("/", segs);
    }

    /** The real folder or file of a box path on a mounted partition; null for the root "/". */
    Path resolve(String fsPath) {
        List<String> segs = segments(fsPath);
        if (segs.isEmpty()) return null;
        Partition p = mountedNamed(segs.get(0));
        if (p == null) throw ApiError.notFound("path_not_found", "No such disk: " + segs.get(0));
        Path r = data.resolve(p.mountName);
        for (String s : segs.subList(1, segs.size())) r = r.resolve(s);
        return r;
    }

    /** The box path of a real path under a mounted partition. */
    String fsPath(Path real) {
        Path rel = data.relativize(real.normalize());
        List<String> segs = new ArrayList<>();
        for (Path s : rel) segs.add(s.toString());
        return join(segs);
    }

    Partition partitionOf(Path real) {
        Path rel = data.relativize(real.normalize());
        if (rel.getNameCount() == 0) return null;
        return mountedNamed(rel.getName(0).toString());
    }

    /** Marks the disk of a real path as busy (files are being written or read there). */
    void touch(Path real) {
        synchronized (lock) {
            Partition p = partitionOf(real);
            if (p == null) return;
            long now = System.currentTimeMillis();
            Disk d = p.disk;
            if (now - d.lastActive > 10_000) d.activeSince = now;
            d.lastActive = now;
            p.usedAt = 0;
        }
    }

    long freeBytes(Partition p) {
        long free = Math.max(0, p.disk.totalBytes - used(p));
        try {
            // Free space is also capped by what the host file system holding the data folder can
            // still take, so a nearly full host shrinks the free space of every partition here,
            // while a real box reports the free space of its own disk only.
            free = Math.min(free, Files.getFileStore(data).getUsableSpace());
        } catch (IOException ignored) {
            // the virtual size is all there is
        }
        return free;
    }

    long used(Partition p) {
        if (!"mounted".equals(p.state) && !"umounted".equals(p.state)) return 0;
        long now = System.currentTimeMillis();
        if (now - p.usedAt > 2000) {
            p.usedCache = folderSize(store(p));
            p.usedAt = now;
        }
        return p.usedCache;
    }

    static long folderSize(Path dir) {
        if (!Files.isDirectory(dir)) return 0;
        long[] total = {0};
        try {
            Files.walkFileTree(dir, new SimpleFileVisitor<>() {
                @Override
                public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
                    total[0] += attrs.size();
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult visitFileFailed(Path file, IOException exc) {
                    return FileVisitResult.CONTINUE;
                }
            });
        } catch (IOException ignored) {
            // counted what could be read
        }
        return total[0];
    }

    // ---- JSON ----

    List<Object> disksJson() {
        List<Object> out = new ArrayList<>();
        for (Disk d : disks.values()) out.add(diskJson(d));
        return out;
    }

    Map<String, Object> diskJson(Disk d) {
        long now = System.currentTimeMillis();
        boolean busy = now - d.lastActive < 10_000 || "formatting".equals(d.state);
        List<Object> parts = new ArrayList<>();
        for (Partition p : d.partitions) parts.add(partitionJson(p));
        return Json.obj("id", d.id, "type", d.type, "state", d.state, "connector", d.connector, "total_bytes", d.totalBytes,
            "table_type", d.tableType, "serial", d.serial, "model", d.model, "partitions", parts, "idle", !busy,
            "idle_duration", busy ? 0 : (int) ((now - Math.max(d.lastActive, started)) / 1000),
            "active_duration", busy ? (int) Math.max(1, (now - (d.activeSince == 0 ? now : d.activeSince)) / 1000) : 0);
    }

    Map<String, Object> partitionJson(Partition p) {
        long used = used(p);
        String name = p.mountName != null ? p.mountName : p.label;
        return Json.obj("id", p.id, "disk_id", p.disk.id, "state", p.state, "fstype", p.fstype, "label", p.label,
            "path", name == null || name.isEmpty() ? null : Json.b64("/" + name), "total_bytes", p.disk.totalBytes,
            "used_bytes", used, "free_bytes", "raid".equals(p.fstype) ? 0 : freeBytes(p), "fsck_result", p.fsck);
    }

    Disk disk(long id) {
        Disk d = disks.get(id);
        if (d == null) throw ApiError.notFound("noent", "No disk " + id);
        return d;
    }

    Partition partition(long id) {
        for (Disk d : disks.values()) for (Partition p : d.partitions) if (p.id == id) return p;
        throw ApiError.notFound("noent", "No partition " + id);
    }

    // ---- disks and partitions ----

    /** PUT storage/disk/{id}/: state disabled ejects the disk (its partitions are unmounted), enabled brings it back. */
    Map<String, Object> setDiskState(long id, JsonObject body) {
        Disk d = disk(id);
        String state = Json.str(body, "state");
        if (state == null) throw ApiError.inval("Missing state");
        if ("formatting".equals(d.state)) throw ApiError.conflict("disk_busy", "The disk is being formatted");
        switch (state) {
            case "disabled":
                if (d.memberOf != null && "running".equals(d.memberOf.state))
                    throw ApiError.conflict("disk_busy", "The disk is in the running RAID array " + d.memberOf.name);
                for (Partition p : d.partitions) if ("mounted".equals(p.state)) unmount(p);
                d.state = "disabled";
                break;
            case "enabled":
                d.state = "enabled";
                break;
            default:
                throw ApiError.inval("Unknown disk state " + state);
        }
        return diskJson(d);
    }

    /** PUT storage/partition/{id}/: state mounted or umounted. */
    Map<String, Object> setPartitionState(long id, JsonObject body) {
        Partition p = partition(id);
        String state = Json.str(body, "state");
        if (state == null) throw ApiError.inval("Missing state");
        if ("raid".equals(p.fstype) || "empty".equals(p.fstype)) throw ApiError.conflict("op_failed", "This partition can't be mounted");
        if ("formatting".equals(p.state)) throw ApiError.conflict("disk_busy", "The partition is being formatted");
        switch (state) {
            case "mounted":
                if (!"mounted".equals(p.state)) {
                    p.disk.state = "enabled";
                    mount(p);
                }
                break;
            case "umounted":
                if ("mounted".equals(p.state)) unmount(p);
                break;
            default:
                throw ApiError.inval("Unknown partition state " + state);
        }
        return partitionJson(p);
    }

    private void mount(Partition p) {
        Path from = store(p);
        String base = p.label == null || p.label.isEmpty() ? "Disque " + p.id : p.label.replace('/', '_');
        String name = base;
        for (int i = 2; mountedNamed(name) != null || name.startsWith("."); i++) name = base + " (" + i + ")";
        p.mountName = name;
        Path to = data.resolve(name);
        move(from, to);
        p.state = "mounted";
        p.usedAt = 0;
    }

    private void unmount(Partition p) {
        Path from = store(p);
        p.state = "umounted";
        Path to = store(p);
        p.mountName = null;
        move(from, to);
    }

    private static void move(Path from, Path to) {
        try {
            if (Files.isDirectory(from, LinkOption.NOFOLLOW_LINKS) && !Files.exists(to)) {
                Files.createDirectories(to.getParent());
                Files.move(from, to, StandardCopyOption.ATOMIC_MOVE);
            }
            Files.createDirectories(to);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** GET fsadvice: how the box would format this disk, from its partitions. */
    Map<String, Object> advice(long diskId, Long partitionId, Boolean dedicated) {
        Disk d = disk(diskId);
        Partition p = null;
        if (partitionId != null && partitionId >= 0) {
            for (Partition x : d.partitions) if (x.id == partitionId) p = x;
            if (p == null) throw ApiError.notFound("noent", "No partition " + partitionId + " on disk " + diskId);
        } else if (!d.partitions.isEmpty()) p = d.partitions.get(0);
        String table = Boolean.TRUE.equals(dedicated) || d.totalBytes > 2000 * GB || !d.type.equals("usb") ? "gpt" : "msdos";
        String reason;
        List<Object> toDelete = new ArrayList<>();
        if (p == null || "empty".equals(d.tableType)) {
            reason = "no_partition";
        } else {
            for (Partition x : d.partitions) toDelete.add(partitionJson(x));
            if ("error".equals(p.state) || "fs_needs_correction".equals(p.fsck) || "failed".equals(p.fsck)) reason = "partition_error";
            else if ("vfat".equals(p.fstype)) reason = "max_file_size";
            else if (!"ext4".equals(p.fstype) && d.type.equals("sata")) reason = "sata_performance";
            else reason = "perf_and_compat";
        }
        return Json.obj("fstype", "ext4", "partitions_to_delete", toDelete, "reason", reason, "table_type", table);
    }

    /** PUT format: every partition of the disk is erased; after a while the disk holds one mounted partition. */
    void format(long diskId, JsonObject body) {
        Disk d = disk(diskId);
        String label = Json.str(body, "label");
        String table = Json.str(body, "table_type", "tableType", "table");
        String fs = Json.str(body, "fs_type", "fstype", "fsType", "fs");
        if (label == null || label.isBlank()) throw ApiError.inval("Missing label");
        if (table == null) table = "gpt";
        if (fs == null) fs = "ext4";
        if (!List.of("msdos", "gpt", "superfloppy").contains(table)) throw ApiError.inval("Unsupported table type " + table);
        if (!List.of("ext4", "xfs", "vfat", "exfat", "ntfs", "hfsplus").contains(fs)) throw ApiError.inval("Unsupported file system " + fs);
        if (d.memberOf != null) throw ApiError.conflict("disk_busy", "The disk is in the RAID array " + d.memberOf.name);
        if ("formatting".equals(d.state)) throw ApiError.conflict("disk_busy", "The disk is already being formatted");
        if (d.arrayOf != null && !"running".equals(d.arrayOf.state)) throw ApiError.conflict("op_failed", "The RAID array is stopped");
        for (Partition p : d.partitions) {
            Path s = store(p);
            if ("mounted".equals(p.state)) p.state = "umounted";
            p.mountName = null;
            deleteTree(s);
        }
        d.partitions.clear();
        d.state = "formatting";
        d.tableType = "empty";
        Partition p = newPartition(d, fs, label);
        p.state = "formatting";
        p.fsck = "no_run_yet";
        d.formatLabel = label;
        d.formatFs = fs;
        d.formatTable = table;
        d.formatDone = System.currentTimeMillis() + options.formatMillis;
    }

    // ---- RAID ----

    Map<String, Object> createRaid(JsonObject body) {
        String name = Json.str(body, "name");
        String level = Json.str(body, "level");
        if (name == null || name.isBlank()) throw ApiError.inval("Missing name");
        if (level == null || !List.of("basic", "raid0", "raid1", "raid5", "raid10").contains(level)) throw ApiError.inval("Unknown level " + level);
        List<Disk> members = new ArrayList<>();
        JsonElement m = body.get("members");
        if (m != null && m.isJsonArray()) for (JsonElement e : (JsonArray) m) {
            long id = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsLong() : e.getAsLong();
            Disk d = disk(id);
            if (members.contains(d)) throw ApiError.inval("Disk " + id + " given twice");
            if (!d.type.equals("sata")) throw ApiError.inval("Disk " + id + " is not a SATA disk");
            if (d.memberOf != null) throw ApiError.conflict("disk_busy", "Disk " + id + " is already in an array");
            for (Partition p : d.partitions) if ("mounted".equals(p.state)) throw ApiError.conflict("disk_busy", "Disk " + id + " has a mounted partition");
            if ("formatting".equals(d.state)) throw ApiError.conflict("disk_busy", "Disk " + id + " is being formatted");
            members.add(d);
        }
        int n = members.size();
        int min = Map.of("basic", 1, "raid0", 2, "raid1", 2, "raid5", 3, "raid10", 4).get(level);
        if (n < min || (level.equals("raid10") && n % 2 != 0)) throw ApiError.inval(level + " needs " + min + (level.equals("raid10") ? " (an even number of)" : "") + " disks or more, " + n + " given");
        long smallest = Long.MAX_VALUE, sum = 0;
        for (Disk d : members) {
            smallest = Math.min(smallest, d.totalBytes);
            sum += d.totalBytes;
        }
        long size;
        switch (level) {
            case "raid1": size = smallest; break;
            case "raid5": size = (n - 1) * smallest; break;
            case "raid10": size = n / 2 * smallest; break;
            case "raid0": size = n * smallest; break;
            default: size = sum;
        }
        Raid r = new Raid();
        r.id = nextArray.getAndIncrement();
        r.uuid = UUID.randomUUID().toString();
        r.name = name;
        r.level = level;
        r.state = "running";
        r.created = System.currentTimeMillis();
        boolean redundant = List.of("raid1", "raid5", "raid10").contains(level);
        r.syncStart = r.created;
        // A redundant array resyncs for raidSyncMillis whatever its size, so a 4000 GB raid1
        // finishes as soon as a 64 GB one, while a real resync reads the whole member disks and
        // takes longer as they grow; basic and raid0 arrays start already in sync.
        r.syncEnd = redundant ? r.created + options.raidSyncMillis : r.created;
        for (Disk d : members) {
            for (Partition p : d.partitions) deleteTree(store(p));
            d.partitions.clear();
            d.tableType = "raid";
            d.state = "enabled";
            d.memberOf = r;
            Partition p = newPartition(d, "raid", name);
            p.state = "umounted";
            r.members.add(d);
        }
        Disk ad = newDisk("raid", size);
        ad.state = "disabled";
        ad.tableType = "empty";
        ad.arrayOf = r;
        ad.model = "RAID " + level;
        r.disk = ad;
        arrays.put(r.id, r);
        return raidJson(r);
    }

    List<Object> raidsJson() {
        List<Object> out = new ArrayList<>();
        for (Raid r : arrays.values()) out.add(raidJson(r));
        return out;
    }

    Raid raid(long id) {
        Raid r = arrays.get(id);
        if (r == null) throw ApiError.notFound("array_not_found", "No RAID array " + id);
        return r;
    }

    Map<String, Object> raidJson(Raid r) {
        long now = System.currentTimeMillis();
        boolean running = "running".equals(r.state);
        boolean syncing = running && now < r.syncEnd;
        long endMb = r.disk.totalBytes / (1024 * 1024);
        double frac = r.syncEnd <= r.syncStart ? 1 : Math.min(1, (now - r.syncStart) / (double) (r.syncEnd - r.syncStart));
        long pos = syncing ? (long) (endMb * frac) : endMb;
        List<Object> members = new ArrayList<>();
        int i = 0;
        for (Disk d : r.members) {
            // The member disk temperature here is a fixed value from the disk id, 35 plus id
            // modulo 5 (disk 7 gives 35 + 2 = 37), so it never changes over time, unlike a real
            // disk, whose temperature is read from the drive.
            members.add(Json.obj("id", d.id, "array_id", r.id, "dev_uuid", UUID.nameUUIDFromBytes((r.uuid + d.id).getBytes()).toString(),
                "role", "active", "total_bytes", d.totalBytes,
                "disk", Json.obj("firmware", "SB01", "temp", 35 + (int) (d.id % 5), "serial", d.serial, "model", d.model),
                "set_uuid", r.uuid, "set_name", r.name, "active_device", i++,
                "device_location", d.connector >= 0 && d.connector <= 3 ? "sata-internal-p" + d.connector : "missing",
                "corrected_read_errors", 0, "sct_erc_supported", false, "sct_erc_enabled", false));
        }
        int speed = syncing ? (int) (endMb * 1024 / Math.max(1, (r.syncEnd - r.syncStart) / 1000)) : 0;
        // degraded is always false here, while a real RAID array reports itself degraded once it
        // runs without one of its members.
        return Json.obj("id", r.id, "uuid", r.uuid, "disk_id", r.disk.id, "name", r.name, "level", r.level, "state", r.state,
            "array_size", r.disk.totalBytes, "raid_disks", r.members.size(), "members", members, "degraded", false,
            "next_check", r.created / 1000 + 30 * 24 * 3600, "last_check", r.created / 1000, "check_inteval", 30 * 24 * 3600,
            "sysfs_state", !running ? "inactive" : syncing ? "active" : "clean", "sync_action", syncing ? "resync" : "idle",
            "sync_speed", speed, "sync_completed_pos", (int) pos, "sync_completed_end", (int) endMb,
            "sync_completed_percent", syncing ? (int) (frac * 100) : 100);
    }

    Map<String, Object> setRaidState(long id, JsonObject body) {
        Raid r = raid(id);
        String state = Json.str(body, "state");
        if ("stopped".equals(state)) {
            if ("formatting".equals(r.disk.state)) throw ApiError.conflict("array_stop_failed", "The array disk is being formatted");
            for (Partition p : r.disk.partitions) if ("mounted".equals(p.state)) unmount(p);
            r.disk.state = "disabled";
            r.state = "stopped";
        } else if ("running".equals(state)) {
            if (!"running".equals(r.state)) start(r);
        } else throw ApiError.inval("Unknown array state " + state);
        return raidJson(r);
    }

    void forceStart(long id) {
        Raid r = raid(id);
        if (!"running".equals(r.state)) start(r);
    }

    private void start(Raid r) {
        for (Disk d : r.members) if (!disks.containsKey(d.id)) throw ApiError.conflict("array_start_failed", "A member disk is missing");
        r.state = "running";
        if (!"empty".equals(r.disk.tableType)) {
            r.disk.state = "enabled";
            for (Partition p : r.disk.partitions) if ("umounted".equals(p.state)) mount(p);
        }
    }

    void deleteRaid(long id) {
        Raid r = raid(id);
        if ("formatting".equals(r.disk.state)) throw ApiError.conflict("disk_busy", "The array disk is being formatted");
        for (Partition p : r.disk.partitions) {
            deleteTree(store(p));
            if (p.mountName != null) deleteTree(data.resolve(p.mountName));
        }
        disks.remove(r.disk.id);
        for (Disk d : r.members) {
            d.partitions.clear();
            d.tableType = "empty";
            d.state = "disabled";
            d.memberOf = null;
        }
        arrays.remove(id);
    }

    // ---- time ----

    /** Ends the formats whose time has come. */
    void tick() {
        long now = System.currentTimeMillis();
        for (Disk d : disks.values()) {
            if (!"formatting".equals(d.state) || now < d.formatDone) continue;
            d.state = "enabled";
            d.tableType = d.formatTable;
            for (Partition p : d.partitions) {
                p.state = "umounted";
                p.fsck = "fs_clean";
                deleteTree(store(p));
                mkdirs(store(p));
                mount(p);
            }
        }
    }

    // ---- helpers ----

    private Disk newDisk(String type, long size) {
        Disk d = new Disk();
        d.id = nextDisk.getAndIncrement();
        d.type = type;
        d.totalBytes = size;
        d.serial = String.format("SB%s%06d", type.toUpperCase(Locale.ROOT).charAt(0), 100000 + d.id * 7919 % 900000);
        d.model = "STAND-IN " + type.toUpperCase(Locale.ROOT) + " " + size / GB + "G";
        d.connector = type.equals("raid") ? -1 : 0;
        disks.put(d.id, d);
        return d;
    }

    private Partition newPartition(Disk d, String fs, String label) {
        Partition p = new Partition();
        p.id = nextPartition.getAndIncrement();
        p.disk = d;
        p.fstype = fs;
        p.label = label;
        d.partitions.add(p);
        return p;
    }

    private static void mkdirs(Path p) {
        try {
            Files.createDirectories(p);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void deleteTree(Path p) {
        if (p == null || !Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try {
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
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
