/*
 * Turns a VpnClientTypeList into the picker for choosing a VPN client type: each type becomes a
 * choice through VpnToChoiceMapper, title and message come from string resources, and the picker
 * closes only when the user validates.
 */
package downloadapp.presentation.vpn.client.configuration.type.mapper

import android.content.Context

import downloadapp.presentation.vpn.client.configuration.type.model.VpnClientTypeList

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi

class VpnClientTypeToPickerUi(
    val context: Context,
) : (VpnClientTypeList) -> PickerUi {

    val choiceMapper = VpnToChoiceMapper(context)

    override fun invoke(typeList: VpnClientTypeList): PickerUi {
        // Inside run, currentType resolves to typeList.currentType.
        return typeList.run {
            PickerUi(
                message = context.getString(R.string.vpn_client_config_type_message),
                title = context.getString(R.string.vpn_client_config_type_title),
                choices = typeList.types.map(choiceMapper),
                selectedIndex = currentType,
                validateButton = R.string.next,
                closeBehavior = PickerUi.CloseBehavior.OnValidate,
            )
        }
    }
}
