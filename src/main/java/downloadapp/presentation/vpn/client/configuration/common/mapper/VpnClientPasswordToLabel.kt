/*
 * Turns the screen's password state into an optional display label.
 */
package downloadapp.presentation.vpn.client.configuration.common.mapper

import downloadapp.presentation.vpn.client.configuration.common.model.VpnClientPassword
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class VpnClientPasswordToLabel :
    (VpnClientPassword) -> ParametricStringUi? {

    override fun invoke(password: VpnClientPassword): ParametricStringUi? {
        return when (password) {
            // An unknown password produces no label at all.
            VpnClientPassword.Unknown -> null
            is VpnClientPassword.Set ->
                ParametricStringUi(ParametricStringUi.RawString(password.value), emptyList(), false)
            // A deleted password is shown as a localized resource text rather than as an empty
            // value.
            VpnClientPassword.Deleted ->
                ParametricStringUi(
                    ParametricStringUi.StringResource(R.string.config_open_vpn_password_none),
                    emptyList(),
                    false,
                )
        }
    }
}
