/*
 * Request body that switches IPv6 and its firewall on or off, with delegations typed as the
 * IPv6Configuration entity's own class.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.IPv6Configuration

data class IPv6ConfigurationData(
    val ipv6Enabled: Boolean,
    val ipv6Firewall: Boolean,
    val delegations: List<IPv6Configuration.Delegation>,
)
