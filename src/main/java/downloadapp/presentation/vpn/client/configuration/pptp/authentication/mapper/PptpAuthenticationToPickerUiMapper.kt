/*
 * Builds the multi-select picker model for choosing PPTP authentication types. Every enum constant
 * becomes one choice, titled with the string resource that PptpAuthenticationToUiMapper gives for
 * it. The array passed in only decides which of those choices start checked. The checked positions
 * are list indexes, so they line up with the enum order of the choices.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.authentication.mapper

import android.content.Context
import downloadapp.presentation.vpn.client.configuration.pptp.common.mapper.PptpAuthenticationToUiMapper
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpAuthenticationType
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceUi
import fr.evlevel.lib.ui.components.picker.model.PickerUi

class PptpAuthenticationToPickerUiMapper(
    private val context: Context
) : (Array<PptpAuthenticationType>) -> PickerUi {

    private val authenticationMapper = PptpAuthenticationToUiMapper()

    override fun invoke(authentications: Array<PptpAuthenticationType>): PickerUi {
        // The choices come from values(), not from the argument, so all five types are always
        // listed in enum order, even ones absent from the argument.
        val choices = PptpAuthenticationType.values().map { authentication ->
            PickerChoiceUi(
                value = authentication,
                title = context.getString(authenticationMapper(authentication))
            )
        }
        // An argument holding two of the types yields a set of those two types' enum positions;
        // duplicates in the argument collapse in the set.
        val checkedPositions = choices.mapIndexedNotNull { index, pickerChoiceUi ->
            if (authentications.any { it == pickerChoiceUi.value }) {
                index
            } else {
                null
            }
        }.toSet()
        // Checkable, multi-selection and OnValidate together let the user toggle several types and
        // close only through the validate button.
        return PickerUi(
            title = context.getString(R.string.vpn_client_pptp_authentication_title),
            message = context.getString(R.string.vpn_client_pptp_authentication_desc),
            notice = null,
            choices = choices,
            selectedIndexes = checkedPositions.takeIf { it.isNotEmpty() } ?: emptySet(),
            sections = null,
            validateButton = R.string.vpn_client_pptp_authentication_select,
            isCheckable = true,
            closeBehavior = PickerUi.CloseBehavior.OnValidate,
            hasMultiSelection = true,
        )
    }
}
