/*
 * Carries one port forwarding rule as request data; every field except enabled and ipProto may be
 * null.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.PortForwardingConfig

data class PortForwardingConfigData(
        val enabled: Boolean,
        val ipProto: PortForwardingConfig.Protocol,
        val wanPortStart: Int?,
        val wanPortEnd: Int?,
        val lanIp: String?,
        val lanPort: Int?,
        val srcIp: String?,
        val comment: String?
)
