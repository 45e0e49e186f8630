/*
 * Applies a key pair to a form. The private key goes into the local section of the configuration,
 * and the public key goes onto the form itself.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.mapper

import downloadapp.domain.vpn.model.WireguardKeyPair
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardConfiguration
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardForm

class WireguardKeyPairToPresentation : (WireguardForm, WireguardKeyPair) -> WireguardForm {
    override fun invoke(form: WireguardForm, keyPair: WireguardKeyPair): WireguardForm {
        val old = form.configuration
        // Both branches do the same thing, but copy has to be called on the concrete data class.
        // The result gets a new Local but shares the old Remote instance, whose fields are
        // mutable.
        val configuration =
            when (old) {
                is WireguardConfiguration.Create -> old.copy(
                    local = old.local.copy(privateKey = keyPair.private)
                )
                is WireguardConfiguration.Edit -> old.copy(
                    local = old.local.copy(privateKey = keyPair.private)
                )
            }
        // Every other field of the form is kept as it was.
        return form.copy(
            configuration = configuration,
            publicKey = keyPair.public
        )
    }
}
