/*
 * Reduces a domain validity result to the set of form errors. The set is empty when the result is
 * valid; otherwise each domain error is mapped through errorMapper.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.mapper

import downloadapp.domain.vpn.model.WireGuardClientConfigurationValidity
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardForm

class WireguardValidityToPresentation :
    (WireGuardClientConfigurationValidity) -> Set<WireguardForm.Error> {

    val errorMapper = WireguardErrorToPresentation()

    override fun invoke(validity: WireGuardClientConfigurationValidity) =
        when (validity) {
            WireGuardClientConfigurationValidity.Valid ->
                emptySet()
            is WireGuardClientConfigurationValidity.Invalid ->
                validity.errors.map {
                    errorMapper(it)
                }.toSet()
        }
}
