/*
 * Maps a box update to the content of the server reboot screen. The box model is first reduced to
 * a display type, then the status picks the texts, icon and indicator colour. Only the UPDATING
 * status uses the off icon mapper and a description that depends on the type.
 */
package common.presentation.update.auto.mapper

import common.domain.box.model.BoxModel
import common.domain.box.model.BoxUpdate
import common.presentation.common.mapper.BoxTypeToOffUiIcon
import common.presentation.common.mapper.BoxTypeToOnDisplayIcon
import common.presentation.common.model.BoxType
import common.presentation.reboot.model.ServerRebootUi
import fr.evlevel.download.R

internal object BoxUpdateStateToUi : (BoxUpdate) -> ServerRebootUi {

    override fun invoke(update: BoxUpdate): ServerRebootUi {
        // Models not listed here fall back to UNKNOWN.
        val boxType = when (update.box.model) {
            BoxModel.Type.REVOLUTION -> BoxType.REVOLUTION
            BoxModel.Type.MINI -> BoxType.MINI
            BoxModel.Type.DELTA -> BoxType.DELTA
            BoxModel.Type.ONE -> BoxType.ONE
            // Both V8 variants share one display type.
            BoxModel.Type.V8, BoxModel.Type.V8_ILIAD -> BoxType.V8
            else -> BoxType.UNKNOWN
        }
        // This when has no else, so it must cover every status, and adding a new status breaks
        // compilation here.
        return when (update.status) {
            BoxUpdate.Status.NEED_UPDATE -> {
                // Only an available update offers to do it later.
                ServerRebootUi(
                    headerText = R.string.box_update_title,
                    descriptionText = R.string.box_update_description,
                    buttonText = R.string.box_update_button,
                    boxImage = BoxTypeToOnDisplayIcon()(boxType),
                    indicator = update.status.toIndicator(),
                    canShowLaterButton = true
                )
            }

            BoxUpdate.Status.UP_TO_DATE -> {
                // There is no description, and the later button takes the default that
                // ServerRebootUi gives.
                ServerRebootUi(
                    headerText = R.string.box_update_up_to_date_header,
                    descriptionText = null,
                    buttonText = R.string.box_update_up_to_date_button,
                    boxImage = BoxTypeToOnDisplayIcon()(boxType),
                    indicator = update.status.toIndicator()
                )
            }

            BoxUpdate.Status.UPDATING -> {
                ServerRebootUi(
                    headerText = R.string.box_update_waiting_header,
                    descriptionText = when (boxType) {
                        BoxType.DELTA -> R.string.server_reboot_rebooting_desc_delta
                        BoxType.V8 -> R.string.server_reboot_rebooting_desc_pop
                        else -> R.string.server_reboot_rebooting_desc_others
                    },
                    buttonText = R.string.box_update_waiting_button,
                    boxImage = BoxTypeToOffUiIcon().invoke(boxType),
                    indicator = update.status.toIndicator(),
                )
            }
        }
    }

    /**
     * Only UP_TO_DATE gets the ok colour attribute, while NEED_UPDATE and UPDATING both show the
     * warning colour.
     */
    private fun BoxUpdate.Status.toIndicator(): ServerRebootUi.Indicator = when (this) {
        BoxUpdate.Status.UP_TO_DATE -> ServerRebootUi.Indicator(R.attr.colorOk)
        else -> ServerRebootUi.Indicator(R.attr.colorWarning)
    }
}
