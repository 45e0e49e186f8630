// Replaces the DNS-SD library com.github.andriydruk:dnssd, which no registry serves: only the members the app
// calls, with browse and resolve done by JmDNS (org.jmdns:jmdns).
package com.github.druk.dnssd;

/**
 * Listener calls are made on the main thread.
 */
public interface BaseListener {
    /**
     * The operation ended on an error; errorCode is a DNS-SD error code.
     */
    void operationFailed(DNSSDService service, int errorCode);
}
