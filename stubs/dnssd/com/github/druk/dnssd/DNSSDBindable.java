// Replaces the DNS-SD library com.github.andriydruk:dnssd, which no registry serves: only the members the app
// calls, with browse and resolve done by JmDNS (org.jmdns:jmdns).
package com.github.druk.dnssd;

import android.content.Context;

/**
 * The DNS-SD service of the device.
 */
public class DNSSDBindable extends DNSSD {
    public DNSSDBindable(Context context) {
        super(context);
    }
}
