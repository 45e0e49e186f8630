// Replaces the DNS-SD library com.github.andriydruk:dnssd, which no registry serves: only the members the app
// calls, with browse and resolve done by JmDNS (org.jmdns:jmdns).
package com.github.druk.dnssd;

/**
 * An operation that could not start; errorCode is a DNS-SD error code.
 */
public class DNSSDException extends Exception {
    private final int errorCode;

    public DNSSDException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
