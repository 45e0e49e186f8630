// Replaces the DNS-SD library com.github.andriydruk:dnssd, which no registry serves: only the members the app
// calls, with browse and resolve done by JmDNS (org.jmdns:jmdns).
package com.github.druk.dnssd;

/**
 * A running DNS-SD operation (browse or resolve).
 */
public interface DNSSDService {
    /**
     * Ends the operation; its listener gets no further call.
     */
    void stop();
}
