// Part of the stand-in box: a test double for the real device (the home internet box), not app code.
package stubs.box;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * The stand-in's CAs and its server certificate. The three CAs (certificate and private key, PEM) live in
 * resources/stubs/box/ca; their certificates are the app's assets ca.mockbox.pem, ca.cert.evlevel.pem and
 * ca.ec-cert.evlevel.pem. The server certificate is made at each start, signed by one of them.
 */
final class Tls {
    /** CA name in resources, and the asset file of the app that holds its certificate. */
    static final String[][] CAS = {
        {"mockbox", "ca.mockbox.pem"},
        {"rsa", "ca.cert.evlevel.pem"},
        {"ec", "ca.ec-cert.evlevel.pem"},
    };

    private Tls() {}

    static HeldCertificate loadCa(String name) {
        String resource = "/stubs/box/ca/" + name + ".pem";
        try (InputStream in = Tls.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalArgumentException("No CA named " + name + " (mockbox, rsa or ec)");
            return HeldCertificate.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
    }

    /** A server certificate for 127.0.0.1, 10.0.2.2, localhost, the advertised host and the extra names. */
    static HeldCertificate serverCertificate(HeldCertificate ca, Options options) {
        Set<String> names = new LinkedHashSet<>();
        names.add("127.0.0.1");
        names.add("10.0.2.2");
        names.add("localhost");
        names.add(options.host);
        names.addAll(options.extraNames);
        long now = System.currentTimeMillis();
        long notAfter = Math.min(ca.certificate().getNotAfter().getTime(), now + TimeUnit.DAYS.toMillis(2 * 365));
        HeldCertificate.Builder b = new HeldCertificate.Builder()
            .commonName(options.host)
            .organizationalUnit("stand-in box")
            .rsa2048()
            .validityInterval(now - TimeUnit.DAYS.toMillis(1), notAfter)
            .signedBy(ca);
        for (String n : names) b.addSubjectAlternativeName(n);
        return b.build();
    }

    /** What the server presents: its certificate and the CA above it. */
    static HandshakeCertificates serverHandshake(HeldCertificate server, HeldCertificate ca) {
        return new HandshakeCertificates.Builder().heldCertificate(server, ca.certificate()).build();
    }

    /** What the box trusts when it fetches a URL itself (downloads): the platform CAs and its own three. */
    static HandshakeCertificates clientTrust() {
        HandshakeCertificates.Builder b = new HandshakeCertificates.Builder().addPlatformTrustedCertificates();
        for (String[] ca : CAS) b.addTrustedCertificate(loadCa(ca[0]).certificate());
        return b.build();
    }

    /** Writes three new CAs into dir: NAME.pem (certificate + key, for resources) and the app's asset files. */
    static void makeCas(Path dir) throws IOException {
        Files.createDirectories(dir);
        long notBefore = LocalDate.of(2025, 1, 1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
        // UTCTime, which certificates use up to 2049, ends there.
        long notAfter = LocalDate.of(2049, 12, 31).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
        for (String[] ca : CAS) {
            HeldCertificate.Builder b = new HeldCertificate.Builder()
                .certificateAuthority(1)
                .serialNumber(new BigInteger(63, new SecureRandom()))
                .validityInterval(notBefore, notAfter)
                .organizationalUnit("stand-in box");
            String line;
            switch (ca[0]) {
                case "mockbox":
                    b.rsa2048().commonName("Stand-in box CA");
                    line = "Stand-in box CA: signs the server certificate of the stand-in box (stubs/box).";
                    break;
                case "rsa":
                    b.rsa2048().commonName("Stand-in box RSA CA");
                    line = "Stand-in box RSA CA: stands in for the box maker's RSA CA, which can't be had here.";
                    break;
                default:
                    b.ecdsa256().commonName("Stand-in box EC CA");
                    line = "Stand-in box EC CA: stands in for the box maker's EC CA, which can't be had here.";
            }
            HeldCertificate held = b.build();
            Files.writeString(dir.resolve(ca[0] + ".pem"), "Part of the stand-in box (a test double for the real device): its " + ca[0]
                + " CA, certificate and private key.\n" + held.certificatePem() + held.privateKeyPkcs8Pem());
            Files.writeString(dir.resolve(ca[1]), line + "\n" + held.certificatePem());
        }
    }

    static String describe(X509Certificate c) {
        return c.getSubjectX500Principal().getName() + " until " + c.getNotAfter();
    }
}
