package fr.evlevel.android.fbxosapi.api.entity

/**
 * Addresses, ranges and masks are plain strings, so nothing here checks their format or that the
 * start precedes the end.
 */
data class DHCPConfiguration(
    val enabled: Boolean, // Enable server or not
    val stickyAssign: Boolean, // Sticky assign
    val ipRangeStart: String, // Start range addr
    val ipRangeEnd: String, // End range addr
    val alwaysBroadcast: Boolean, // Always broadcast or not
    val dns: List<String>, // List of dns to assign
    val gateway: String, // Router to assign
    val netmask: String
)
