/*
 * Turns a domain request to edit a Wireguard VPN client into the API request payload. It copies
 * the domain fields into a WireguardConfig the same way the create mapper does, then passes it to
 * editWireguard, which also takes the client id of the entry being changed.
 */
package downloadapp.data.vpn.mapper

import downloadapp.domain.vpn.model.VpnClientEditConfiguration
import fr.evlevel.android.fbxosapi.api.entity.WireguardConfig
import fr.evlevel.android.fbxosapi.api.requestdata.VPNClientConfigurationData

internal class WireguardClientEditToData : (VpnClientEditConfiguration.Wireguard) -> VPNClientConfigurationData {

    /**
     * Held per instance and shared by all invoke calls on this mapper.
     */
    private val addressMapper = AddressStringToData()

    /**
     * DNS text such as "a, b" is split on commas and trimmed to ["a", "b"]. The id is forwarded
     * only to editWireguard, not to the WireguardConfig.
     */
    override fun invoke(client: VpnClientEditConfiguration.Wireguard): VPNClientConfigurationData =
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
            VPNClientConfigurationData.editWireguard(
                id = client.id,
                description = client.description,
                wireguard = wireguard
            )
        }

}
