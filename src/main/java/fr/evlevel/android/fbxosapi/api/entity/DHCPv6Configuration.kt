/*
 * Holds DHCPv6 server settings; the dns list may be null, alongside a custom-DNS flag.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class DHCPv6Configuration(
    val enabled: Boolean,
    val useCustomDns: Boolean,
    val dns: List<String>?
)
