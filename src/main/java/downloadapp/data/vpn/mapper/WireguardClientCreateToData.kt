/*
 * Turns a domain request to create a Wireguard VPN client into the API request payload. The domain
 * fields are first copied into a WireguardConfig, which createWireguard then wraps together with
 * the client description.
 */
package downloadapp.data.vpn.mapper

import downloadapp.domain.vpn.model.VpnClientCreateConfiguration
import fr.evlevel.android.fbxosapi.api.entity.WireguardConfig
import fr.evlevel.android.fbxosapi.api.requestdata.VPNClientConfigurationData

internal class WireguardClientCreateToData : (VpnClientCreateConfiguration.Wireguard) -> VPNClientConfigurationData {

    /**
     * Created once per mapper instance and reused on every invoke call to convert the local
     * address text.
     */
    private val addressMapper = AddressStringToData()

    /**
     * The comma-separated DNS text is split on commas and each part trimmed, so "a, b" becomes
     * ["a", "b"]. All other fields except the local address are passed through unchanged.
     */
    override fun invoke(client: VpnClientCreateConfiguration.Wireguard): VPNClientConfigurationData =
        WireguardConfig(
            remoteAddr = client.remoteIpAddress,
            remotePort = client.remotePort,
            remotePublicKey = client.remotePublicKey,
            remotePresharedKey = client.remotePresharedKey,
            localPrivKey = client.localPrivateKey,
            localAddr = addressMapper(client.localIpAddress),
            dns = client.localDns.split(",").map { it.trim() },
            mtu = client.mtu
        ).let { wireguard ->
            VPNClientConfigurationData.createWireguard(
                description = client.description,
                wireguard = wireguard
            )
        }

}
