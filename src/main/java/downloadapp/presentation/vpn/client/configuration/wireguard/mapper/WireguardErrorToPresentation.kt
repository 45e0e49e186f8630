/*
 * Translates a domain Wireguard validation error into the form error of the same name, with one
 * case per error.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.mapper

import downloadapp.domain.vpn.model.WireGuardClientConfigurationValidity
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardForm

class WireguardErrorToPresentation :
    (WireGuardClientConfigurationValidity.Invalid.Error) -> WireguardForm.Error {
    override fun invoke(error: WireGuardClientConfigurationValidity.Invalid.Error) =
        when (error) {
            WireGuardClientConfigurationValidity.Invalid.Error.LOCAL_IP_FORMAT -> WireguardForm.Error.LOCAL_IP_FORMAT
            WireGuardClientConfigurationValidity.Invalid.Error.LOCAL_DNS_FORMAT -> WireguardForm.Error.LOCAL_DNS_FORMAT
            WireGuardClientConfigurationValidity.Invalid.Error.LOCAL_PRIVATE_KEY -> WireguardForm.Error.LOCAL_PRIVATE_KEY
            WireGuardClientConfigurationValidity.Invalid.Error.REMOTE_PUBLIC_KEY -> WireguardForm.Error.REMOTE_PUBLIC_KEY
            WireGuardClientConfigurationValidity.Invalid.Error.REMOTE_PRESHARED_KEY -> WireguardForm.Error.REMOTE_PRESHARED_KEY
            WireGuardClientConfigurationValidity.Invalid.Error.MTU -> WireguardForm.Error.MTU
            WireGuardClientConfigurationValidity.Invalid.Error.REMOTE_PORT -> WireguardForm.Error.REMOTE_PORT
        }
}
