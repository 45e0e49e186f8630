// Replaces the DNS-SD library com.github.andriydruk:dnssd, which no registry serves: only the members the app
// calls, with browse and resolve done by JmDNS (org.jmdns:jmdns).
package com.github.druk.dnssd;

/**
 * Instances of the browsed service type appearing on and leaving the network. regType and domain end with a dot
 * ("_http._tcp.", "local.").
 */
public interface BrowseListener extends BaseListener {
    void serviceFound(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain);

    void serviceLost(DNSSDService browser, int flags, int ifIndex, String serviceName, String regType, String domain);
}
