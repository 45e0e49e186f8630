/*
 * Turns a set of WireGuard form validation errors into the UI error holder. Each field gets a
 * string resource id when its error is in the set, and null otherwise.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.mapper

import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardForm
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardFormUi.Errors

import fr.evlevel.download.R

class ErrorsToUi : (Set<WireguardForm.Error>) -> Errors {
    override fun invoke(errors: Set<WireguardForm.Error>): Errors {
        // Local IP and DNS share this format message, and the three key fields share keyError. So
        // each field tests its own enum member.
        val formatError = R.string.vpn_client_config_wireguard_error_format
        val keyError = R.string.vpn_client_config_wireguard_error_key_format
        // For example, errors = {MTU, REMOTE_PORT} sets only mtu and port and leaves every other
        // field null. An empty set makes all fields null.
        return Errors(
            localIp = formatError.takeIf { WireguardForm.Error.LOCAL_IP_FORMAT in errors },
            localDns = formatError.takeIf { WireguardForm.Error.LOCAL_DNS_FORMAT in errors },
            localPrivateKey = keyError.takeIf { WireguardForm.Error.LOCAL_PRIVATE_KEY in errors },
            remotePublicKey = keyError.takeIf { WireguardForm.Error.REMOTE_PUBLIC_KEY in errors },
            remotePresharedKey = keyError.takeIf { WireguardForm.Error.REMOTE_PRESHARED_KEY in errors },
            mtu = R.string.vpn_client_config_wireguard_error_mtu.takeIf { WireguardForm.Error.MTU in errors },
            port = R.string.vpn_client_config_wireguard_error_port.takeIf { WireguardForm.Error.REMOTE_PORT in errors },
        )
    }
}
