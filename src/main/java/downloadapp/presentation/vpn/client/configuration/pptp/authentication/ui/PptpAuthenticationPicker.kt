/*
 * Full-screen picker dialog for PPTP authentication types, whose model is built from its
 * navigation arguments through PptpAuthenticationToPickerUiMapper.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.authentication.ui

import androidx.navigation.fragment.navArgs
import downloadapp.presentation.vpn.client.configuration.pptp.authentication.mapper.PptpAuthenticationToPickerUiMapper
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import fr.evlevel.lib.ui.components.picker.ui.PickerFullScreenDialogFragment

class PptpAuthenticationPicker : PickerFullScreenDialogFragment() {

    private val args by navArgs<PptpAuthenticationPickerArgs>()

    /**
     * Lazy, so the context and arguments are read on first access, which must happen once the
     * fragment is attached.
     */
    override val pickerUi: PickerUi by lazy {
        PptpAuthenticationToPickerUiMapper(requireContext()).invoke(args.allowedAuthentication)
    }
}
