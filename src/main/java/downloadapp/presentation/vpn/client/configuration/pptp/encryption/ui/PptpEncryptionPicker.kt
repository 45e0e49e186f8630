/*
 * Supplies the encryption picker dialog with its content: the encryption passed in the navigation
 * arguments is turned by PptpEncryptionToPickerUiMapper into the PickerUi the parent fragment
 * exposes.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.encryption.ui

import androidx.navigation.fragment.navArgs

import downloadapp.presentation.vpn.client.configuration.pptp.encryption.mapper.PptpEncryptionToPickerUiMapper

import fr.evlevel.lib.ui.components.picker.model.PickerUi
import fr.evlevel.lib.ui.components.picker.ui.PickerFullScreenDialogFragment

internal class PptpEncryptionPicker : PickerFullScreenDialogFragment() {

    private val args by navArgs<PptpEncryptionPickerArgs>()

    /**
     * It is built lazily on first access, because requireContext and the navigation arguments are
     * only usable once the fragment is attached.
     */
    override val pickerUi: PickerUi by lazy {
        PptpEncryptionToPickerUiMapper(requireContext()).invoke(args.currentEncryption)
    }
}
