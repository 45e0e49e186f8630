/*
 * Holds IPv6 settings: two flags, a list of prefix delegations and a nullable string.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class IPv6Configuration(val ipv6Enabled: Boolean, val ipv6Firewall: Boolean, val delegations: List<Delegation>, val ipv6ll: String?) {

    data class Delegation(val prefix: String?, val nextHop: String?)
}
