/*
 * Derives the authentication row of the PPTP form from the chosen encryption. The row is shown
 * only when encryption is disabled, and its text then summarises the allowed authentications.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.main.mapper

import android.content.Context

import downloadapp.presentation.vpn.client.configuration.pptp.common.mapper.PptpAuthenticationToUiMapper
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpConfigurationUi
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpEncryption

import fr.evlevel.download.R

internal class PptpEncryptionAuthenticationToUiMapper(
    private val context: Context
) : (PptpEncryption) -> PptpConfigurationUi.Authentication {

    private val authenticationMapper = PptpAuthenticationToUiMapper()

    override fun invoke(encryption: PptpEncryption): PptpConfigurationUi.Authentication {
        // For Require or Require128 the row is hidden, and its value is null because the safe cast
        // below yields null.
        val isVisible = encryption is PptpEncryption.Disable
        // A single authentication is shown by name, several only by their count
        val authenticationUi = (encryption as? PptpEncryption.Disable)?.let { disable ->
            when (disable.allowedAuthentications.size) {
                // An empty list shows the none string rather than the digit 0.
                0 -> context.getString(R.string.vpn_client_pptp_authentication_none)
                // authenticationMapper yields a string resource id, which getString turns into the
                // displayed name.
                1 -> disable.allowedAuthentications.first()
                    .let(authenticationMapper::invoke)
                    .let { context.getString(it) }
                else -> disable.allowedAuthentications.size.toString()
            }
        }
        // For example, three allowed authentications give a visible row whose value is the text 3.
        return PptpConfigurationUi.Authentication(
            isVisible = isVisible,
            value = authenticationUi
        )
    }
}
