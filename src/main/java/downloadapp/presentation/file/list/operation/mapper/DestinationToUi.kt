/*
 * Maps a picked destination to the state of the picker's validate button: whether it is shown,
 * whether it can be tapped, and which label it carries for the current operation.
 */
package downloadapp.presentation.file.list.operation.mapper

import androidx.annotation.StringRes
import downloadapp.presentation.file.list.operation.model.Destination
import downloadapp.presentation.file.list.operation.model.DestinationUi
import downloadapp.presentation.file.list.operation.model.FileOperation
import fr.evlevel.download.R

object DestinationToUi : (Destination) -> DestinationUi {

    override fun invoke(destination: Destination): DestinationUi {
        // Any validity other than NOT_APPLICABLE shows the button, so an INVALID destination shows
        // it but disabled.
        val isValidated = destination.validity != Destination.Validity.NOT_APPLICABLE
        val isValid = destination.validity == Destination.Validity.VALID
        @StringRes
        val validationLabel = when (destination.operationType) {
            FileOperation.Type.MOVE -> R.string.file_destination_picker_move_validate_button
            FileOperation.Type.COPY -> R.string.file_destination_picker_copy_validate_button
            FileOperation.Type.SELECT_DOWNLOAD_PATH -> R.string.file_operation_select_download_destination
            FileOperation.Type.SELECT_PHOTOSYNC_PATH -> R.string.file_operation_select_photo_sync_destination
        }

        return DestinationUi(
            validateButtonText = validationLabel,
            isValidateButtonEnabled = isValid,
            isDisplayed = isValidated
        )
    }
}
