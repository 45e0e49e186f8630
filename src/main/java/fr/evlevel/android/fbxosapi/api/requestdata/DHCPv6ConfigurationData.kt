/*
 * DHCPv6 settings: enabled and custom-DNS flags plus DNS servers.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class DHCPv6ConfigurationData(
    val enabled: Boolean,
    val useCustomDns: Boolean,
    val dns: List<String>
) {
    /**
     * Packs the two addresses into a two-item list, in the given order.
     */
    constructor(enabled: Boolean, useCustomDns: Boolean, dns1: String, dns2: String) : this(enabled, useCustomDns, listOf(dns1, dns2))
}
