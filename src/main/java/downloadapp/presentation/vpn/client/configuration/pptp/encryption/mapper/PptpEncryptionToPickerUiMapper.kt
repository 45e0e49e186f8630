/*
 * Builds the single-choice picker model for PPTP encryption. It offers three options in fixed
 * order and preselects the one whose runtime class matches the current setting. Matching goes by
 * class rather than by equality, because the Disable option is a new instance built here.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.encryption.mapper

import android.content.Context
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpEncryption
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceUi
import fr.evlevel.lib.ui.components.picker.model.PickerUi

class PptpEncryptionToPickerUiMapper(
    private val context: Context
) : (PptpEncryption) -> PickerUi {
    override fun invoke(encryption: PptpEncryption): PickerUi {
        // The order sets the indexes: Require128 is 0, Require is 1 and Disable is 2.
        val choices = buildList {
            add(
                PickerChoiceUi(
                    value = PptpEncryption.Require128,
                    title = context.getString(R.string.vpn_client_pptp_encryption_require_128)
                )
            )
            add(
                PickerChoiceUi(
                    value = PptpEncryption.Require,
                    title = context.getString(R.string.vpn_client_pptp_encryption_require)
                )
            )
            add(
                PickerChoiceUi(
                    value = PptpEncryption.Disable(),
                    title = context.getString(R.string.vpn_client_pptp_encryption_disable)
                )
            )
        }
        return PickerUi(
            title = context.getString(R.string.config_pptp_encryption_title),
            message = context.getString(R.string.config_pptp_encryption_desc),
            choices = choices,
            selectedIndex = choices.indexOfFirst {
                // Comparing classes makes any Disable instance match index 2 whatever its fields
                // hold; for Require the match is index 1, and no match gives -1.
                encryption::class.java == it.value!!::class.java
            },
        )
    }
}
