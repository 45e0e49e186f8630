/*
 * Models the inputs for validating VPN client settings for three protocols: OpenVPN, PPTP and
 * WireGuard. Each protocol has a Create case holding one new Config and an Edit case holding the
 * config before and after a change. The Config variants carry the settings themselves, mostly as
 * nullable strings.
 */
package downloadapp.domain.vpn.model

import android.net.Uri

sealed interface VpnValidation
{
    sealed interface OpenVpn : VpnValidation
    {
        data class Create(
            val newConfig: Config.OpenVpn
        ) : VpnValidation.OpenVpn

        data class Edit(
            val initial: Config.OpenVpn,
            val updated: Config.OpenVpn
        ) : VpnValidation.OpenVpn
    }

    sealed interface Pptp : VpnValidation
    {
        data class Create(
            val newConfig: Config.Pptp
        ) : VpnValidation.Pptp

        data class Edit(
            val initial: Config.Pptp,
            val updated: Config.Pptp
        ) : VpnValidation.Pptp
    }

    sealed interface Wireguard : VpnValidation
    {
        data class Create(
            val newConfig: Config.Wireguard
        ) : VpnValidation.Wireguard

        data class Edit(
            val initial: Config.Wireguard,
            val updated: Config.Wireguard
        ) : VpnValidation.Wireguard
    }

    // Every field except password and encryption is nullable, so any of them may be absent when a
    // config is checked.
    sealed interface Config
    {
        data class OpenVpn(
            val description: String?,
            val fileUri: Uri?,
            val userName: String?,
            val password: VpnClientPasswordEdit
        ) : Config

        data class Pptp(
            val description: String?,
            val hostName: String?,
            val userName: String?,
            val password: VpnClientPasswordEdit,
            val encryption: PptpEncryptionMppe
        ) : Config

        // Port and MTU are kept as String? here, whereas WireguardConfiguration holds them as
        // Int?.
        data class Wireguard(
            val description: String?,
            val localIpAddress: String?,
            val localDns: String?,
            val localPrivateKey: String?,
            val remotePublicKey: String?,
            val remotePresharedKey: String?,
            val remoteIpAddress: String?,
            val remotePort: String?,
            val mtu: String?
        ) : Config
    }
}
