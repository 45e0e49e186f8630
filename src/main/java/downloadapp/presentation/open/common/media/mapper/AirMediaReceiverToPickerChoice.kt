package downloadapp.presentation.open.common.media.mapper

import android.content.Context

import downloadapp.presentation.open.common.media.model.AirMediaReceiver
import downloadapp.presentation.open.common.media.model.AirMediaReceiverChoice

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceUi
import fr.evlevel.lib.ui.core.extension.resources.resolveColor

/**
 * Map airReceiver object to picker object
 */
class AirMediaReceiverToPickerChoice(
    private val context: Context
): (AirMediaReceiver) -> PickerChoiceUi {
    /**
     * A choice is identified only by the receiver name, so receivers with the same name produce
     * equal choices.
     */
    override fun invoke(airMediaReceiver: AirMediaReceiver): PickerChoiceUi {
        return PickerChoiceUi(
            title = airMediaReceiver.name,
            icon = R.drawable.ic_device_television,
            iconTint = context.resolveColor(R.attr.colorControlNormal),
            value = AirMediaReceiverChoice(airMediaReceiver.name)
        )
    }
}
