/*
 * Holds one port-forwarding rule: protocol, WAN port range, LAN target, optional source and host.
 * Every field but id must be passed.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class PortForwardingConfig(
    val enabled: Boolean,
    val ipProto: Protocol,
    val wanPortStart: Int?,
    val wanPortEnd: Int?,
    val lanIp: String?,
    val lanPort: Int?,
    val srcIp: String?,
    val comment: String?,
    val id: Long = 0L,
    val hostname: String?,
    val host: LanHost?
) {
    /**
     * Constants are lowercase, so name() returns "tcp" or "udp".
     */
    enum class Protocol {
        tcp,
        udp
    }
}
