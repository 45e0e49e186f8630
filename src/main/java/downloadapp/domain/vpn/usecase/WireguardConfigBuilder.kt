/*
 * Holds WireGuard values in mutable fields while WireguardConfigParser fills them one at a time;
 * they are then copied into the immutable WireguardConfigurationImpl.
 */
package downloadapp.domain.vpn.usecase

import downloadapp.domain.vpn.model.WireguardConfiguration

internal class WireguardConfigBuilder {

    /**
     * Text fields start empty and the optional ones start null, so a key never found in the source
     * stays "" or null.
     */
    var localIpAddress: String = ""
    var localDns: String = ""
    var localPrivateKey: String = ""
    var remotePublicKey: String = ""
    var remotePresharedKey: String? = null
    var remoteIpAddress: String = ""
    var remotePort: Int? = null
    var mtu: Int? = null

    internal class WireguardConfigurationImpl(
        override val localIpAddress: String,
        override val localDns: String,
        override val localPrivateKey: String,
        override val remotePublicKey: String,
        override val remotePresharedKey: String?,
        override val remoteIpAddress: String,
        override val remotePort: Int?,
        override val mtu: Int?
    ) : WireguardConfiguration
}
