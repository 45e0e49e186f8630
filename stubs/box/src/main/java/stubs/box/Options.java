// Part of the stand-in box: a test double for the real device (the home internet box), not app code.
package stubs.box;

import java.util.ArrayList;
import java.util.List;

/** Start options of the stand-in box; public fields with defaults, also read from command-line flags. */
public final class Options {
    /** Address the server listens on. */
    public String bind = "127.0.0.1";
    /** Host the box tells the app to use (api_version's api_domain, share link URLs); 10.0.2.2 for an emulator. */
    public String host = "127.0.0.1";
    /** Extra DNS names or IP addresses for the server certificate, besides 127.0.0.1, 10.0.2.2, localhost and host. */
    public List<String> extraNames = new ArrayList<>();
    /** Which CA signs the server certificate: mockbox (ca.mockbox.pem), rsa (ca.cert.evlevel.pem) or ec (ca.ec-cert.evlevel.pem). */
    public String signingCa = "mockbox";
    /**
     * The admin password of a new box (a restarted box keeps the one its data folder holds); null leaves it unset
     * (password_set false, the app offers to create one).
     */
    public String adminPassword = null;
    /** box_model as the app knows it. */
    public String boxModel = "fbxgw8-r1";
    /** Name of the box (api_version's device_name); the wifi SSID is made from it. */
    public String boxName = "Stand-in box";
    /** API version the box runs at start. */
    public String apiVersion = "8.3";
    /** API version after a system/reboot (the firmware update); the same as apiVersion when no update is available. */
    public String updateTo = null;
    /** How long the box answers nothing during system/reboot, in ms. */
    public long rebootMillis = 5000;
    /** Pending authorizations (pairing, password reset) are granted after this many ms; negative: only by grant(). */
    public long autoGrantMillis = -1;
    /** A pending authorization times out after this many ms. */
    public long authorizationTimeoutMillis = 120_000;
    /** New pairings are refused (new_apps_denied). */
    public boolean denyNewApps = false;
    /** Permissions given to an app when its pairing is granted or its token is made with the password. */
    public List<String> grantedPermissions = new ArrayList<>(List.of("settings", "explorer", "downloader", "pvr", "player"));
    /** App tokens that are already granted at start, e.g. "TOKEN" (the app's debug flow sets that one). */
    public List<String> presetTokens = new ArrayList<>();
    /**
     * Initial disks, comma separated, each type[:state[:label[:sizeGB]]]: type sata|usb|internal, state
     * mounted|umounted|empty (empty: no partition), e.g. "sata:mounted:Disque dur,usb:umounted,sata:empty".
     * "none" for no disk at all.
     */
    public String disks = "sata:mounted:Disque dur:1000,usb:umounted:USB:64,sata:empty::2000";
    /** The label of the partition that is the box's main storage; null: the first mounted one, "" none. */
    public String mainStorage = null;
    /**
     * Initial RAID arrays, comma separated, each level:name:disk+disk..., of the disks above by their number from 1
     * (e.g. "raid1:Grappe:1+2"); each is in sync, its disk formatted and mounted.
     */
    public String raids = "none";
    /** Recordings (file names in the recordings folder) that pvr/finished/ marks as DRM-protected ("secure"). */
    public List<String> secureRecords = new ArrayList<>();
    /** Transfer rate of downloads, in bytes per second (per task). */
    public long downloadRate = 2L * 1024 * 1024;
    /** Rate of file tasks (copy, extract), in bytes per second. */
    public long taskRate = 16L * 1024 * 1024;
    /** How long a disk format takes, in ms. */
    public long formatMillis = 3000;
    /** How long a RAID array takes to sync, in ms. */
    public long raidSyncMillis = 10_000;
    /** Remote access port range of connection/config. */
    public int remoteMinPort = 1024;
    public int remoteMaxPort = 65535;
    /** AirMedia receivers, comma separated name[:password]; a receiver with a password is password protected. */
    public String receivers = "Player TV";
    /** Players, comma separated name:device_model. */
    public String players = "Player TV:fbx7hd-delta";

    /** Reads command-line flags into a new Options; returns the leftovers (port, data) through the two arrays. */
    static Options parse(String[] args, int[] port, String[] data) {
        Options o = new Options();
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            String v = i + 1 < args.length ? args[i + 1] : null;
            boolean used = true;
            switch (a) {
                case "--port": port[0] = Integer.parseInt(need(a, v)); break;
                case "--data": data[0] = need(a, v); break;
                case "--bind": o.bind = need(a, v); break;
                case "--host": o.host = need(a, v); break;
                case "--name-in-cert": o.extraNames.add(need(a, v)); break;
                case "--ca": o.signingCa = need(a, v); break;
                case "--admin-password": o.adminPassword = need(a, v); break;
                case "--box-model": o.boxModel = need(a, v); break;
                case "--box-name": o.boxName = need(a, v); break;
                case "--api-version": o.apiVersion = need(a, v); break;
                case "--update-to": o.updateTo = need(a, v); break;
                case "--reboot-seconds": o.rebootMillis = (long) (Double.parseDouble(need(a, v)) * 1000); break;
                case "--auto-grant-seconds": o.autoGrantMillis = (long) (Double.parseDouble(need(a, v)) * 1000); break;
                case "--authorization-timeout-seconds": o.authorizationTimeoutMillis = (long) (Double.parseDouble(need(a, v)) * 1000); break;
                case "--deny-new-apps": o.denyNewApps = true; used = false; break;
                case "--permissions": o.grantedPermissions = splitList(need(a, v)); break;
                case "--preset-token": o.presetTokens.add(need(a, v)); break;
                case "--disks": o.disks = need(a, v); break;
                case "--main-storage": o.mainStorage = need(a, v); break;
                case "--raids": o.raids = need(a, v); break;
                case "--secure-records": o.secureRecords = splitList(need(a, v)); break;
                case "--download-rate": o.downloadRate = Long.parseLong(need(a, v)); break;
                case "--task-rate": o.taskRate = Long.parseLong(need(a, v)); break;
                case "--format-seconds": o.formatMillis = (long) (Double.parseDouble(need(a, v)) * 1000); break;
                case "--raid-sync-seconds": o.raidSyncMillis = (long) (Double.parseDouble(need(a, v)) * 1000); break;
                case "--remote-ports": {
                    String[] r = need(a, v).split("-");
                    o.remoteMinPort = Integer.parseInt(r[0]);
                    o.remoteMaxPort = Integer.parseInt(r[1]);
                    break;
                }
                case "--receivers": o.receivers = need(a, v); break;
                case "--players": o.players = need(a, v); break;
                default: throw new IllegalArgumentException("Unknown option " + a + " (see --help)");
            }
            if (used) i++;
        }
        return o;
    }

    private static String need(String flag, String v) {
        if (v == null) throw new IllegalArgumentException(flag + " needs a value");
        return v;
    }

    static List<String> splitList(String s) {
        List<String> out = new ArrayList<>();
        if (s == null || s.isBlank() || s.equals("none")) return out;
        for (String p : s.split(",")) if (!p.isBlank()) out.add(p.trim());
        return out;
    }

    static final String HELP = String.join("\n",
        "Stand-in box: a test double for the home internet box (HTTPS API + upload WebSocket, real state).",
        "Options:",
        "  --port N                    port to listen on (default 8443; 0 = any free port)",
        "  --data DIR                  the box's storage folder (default: a new temporary folder)",
        "  --bind ADDR                 listen address (default 127.0.0.1)",
        "  --host HOST                 host the box tells the app to use (default 127.0.0.1; 10.0.2.2 for an emulator)",
        "  --name-in-cert NAME         one more DNS name or IP address in the server certificate (repeatable)",
        "  --ca mockbox|rsa|ec         CA that signs the server certificate (default mockbox)",
        "  --admin-password PW         box admin password, unless the data folder holds one (default: unset, the app creates it)",
        "  --box-model MODEL           box_model (default fbxgw8-r1)",
        "  --box-name NAME             box name (default \"Stand-in box\")",
        "  --api-version V             API version at start (default 8.3)",
        "  --update-to V               API version after system/reboot (default: no update available)",
        "  --reboot-seconds S          how long the box is down on system/reboot (default 5)",
        "  --auto-grant-seconds S      grant pending authorizations after S seconds (default: only by the console command)",
        "  --authorization-timeout-seconds S   pending authorizations time out after S seconds (default 120)",
        "  --deny-new-apps             refuse new pairings",
        "  --permissions a,b,...       permissions a newly granted app gets (default settings,explorer,downloader,pvr,player; none)",
        "  --preset-token TOKEN        an app token already granted (repeatable; the app's debug flow uses TOKEN)",
        "  --disks SPEC                initial disks: type[:state[:label[:sizeGB]]],... type sata|usb|internal,",
        "                              state mounted|umounted|empty; \"none\" for no disk",
        "                              (default sata:mounted:Disque dur:1000,usb:umounted:USB:64,sata:empty::2000)",
        "  --main-storage LABEL        the main storage's partition label (default: the first mounted partition)",
        "  --raids SPEC                initial RAID arrays: level:name:disk+disk,... (disks numbered from 1), e.g. raid1:Grappe:1+2",
        "  --secure-records LIST       recordings (file names in the recordings folder) marked DRM-protected",
        "  --download-rate B           download speed in bytes/s (default 2097152)",
        "  --task-rate B               file task speed in bytes/s (default 16777216)",
        "  --format-seconds S          disk format duration (default 3)",
        "  --raid-sync-seconds S       RAID sync duration (default 10)",
        "  --remote-ports MIN-MAX      remote access port range (default 1024-65535)",
        "  --receivers LIST            AirMedia receivers name[:password],... (default \"Player TV\")",
        "  --players LIST              players name:model,... (default \"Player TV:fbx7hd-delta\")",
        "  --make-cas DIR              write three new CAs (certificate + key) into DIR and exit",
        "Console commands: pending, grant [ID], deny [ID], state, quit");
}
