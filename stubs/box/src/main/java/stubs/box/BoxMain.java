// Part of the stand-in box: a test double for the real device (the home internet box), not app code.
package stubs.box;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Starts the stand-in box from the command line; the console plays the person at the box. */
public final class BoxMain {
    private BoxMain() {}

    public static void main(String[] args) throws Exception {
        if (args.length == 1 && (args[0].equals("--help") || args[0].equals("-h"))) {
            System.out.println(Options.HELP);
            return;
        }
        if (args.length == 2 && args[0].equals("--make-cas")) {
            Tls.makeCas(Path.of(args[1]));
            System.out.println("Wrote three CAs into " + args[1]);
            return;
        }
        int[] port = {8443};
        String[] data = {null};
        Options options;
        try {
            options = Options.parse(args, port, data);
        } catch (IllegalArgumentException e) {
            System.err.println(e.getMessage());
            System.err.println(Options.HELP);
            System.exit(2);
            return;
        }
        Path dir = data[0] != null ? Path.of(data[0]) : Files.createTempDirectory("stand-in-box");
        StandInBox box = StandInBox.start(port[0], dir, options);
        Runtime.getRuntime().addShutdownHook(new Thread(box::stop));
        System.out.println("Stand-in box " + options.boxModel + " (API " + box.apiVersion + ") at https://" + options.host + ":" + box.port()
            + "/ (listening on " + options.bind + "), data in " + box.dataDir);
        System.out.println("CA: " + Tls.describe(Tls.loadCa(options.signingCa).certificate()));
        System.out.println("Admin password " + (box.auth.passwordSet() ? "set" : "not set") + "; pending authorizations are granted "
            + (options.autoGrantMillis >= 0 ? "after " + options.autoGrantMillis / 1000.0 + " s" : "by the command: grant [ID]"));
        System.out.println("Commands: pending, grant [ID], deny [ID], state, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        Integer shownPending = null;
        while (true) {
            if (!in.ready()) {
                // tell the person at the box when an app waits for them
                synchronized (box) {
                    for (Auth.Track t : box.auth.pending()) {
                        if (shownPending == null || t.id > shownPending) {
                            System.out.println("Waiting at the box: " + Auth.describe(t) + " (grant " + t.id + " / deny " + t.id + ")");
                            shownPending = t.id;
                        }
                    }
                }
                Thread.sleep(200);
                continue;
            }
            line = in.readLine();
            if (line == null) break;
            String[] w = line.trim().split("\\s+");
            try {
                switch (w[0]) {
                    case "":
                        break;
                    case "pending":
                        for (String p : box.pending()) System.out.println(p);
                        if (box.pending().isEmpty()) System.out.println("Nothing waits for the person at the box.");
                        break;
                    case "grant":
                        System.out.println("Granted " + box.grant(w.length > 1 ? Integer.valueOf(w[1]) : null));
                        break;
                    case "deny":
                        System.out.println("Denied " + box.deny(w.length > 1 ? Integer.valueOf(w[1]) : null));
                        break;
                    case "state":
                        System.out.print(box.state());
                        break;
                    case "quit":
                    case "exit":
                        box.stop();
                        System.exit(0);
                        return;
                    default:
                        System.out.println("Commands: pending, grant [ID], deny [ID], state, quit");
                }
            } catch (RuntimeException e) {
                System.out.println(e.getMessage());
            }
        }
        // no console (stdin closed): keep serving until the process is stopped
        Thread.currentThread().join();
    }
}
