/*
 * Carries DHCP server settings: every scalar field is nullable, while the DNS array is required.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class DHCPConfigurationData(
    val enabled: Boolean?,
    val stickyAssign: Boolean?,
    val ipRangeStart: String?,
    val ipRangeEnd: String?,
    val alwaysBroadcast: Boolean?,
    val dns: Array<String>
)
