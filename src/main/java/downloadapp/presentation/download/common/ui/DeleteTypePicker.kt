/*
 * Screen for choosing a delete type; its only behaviour here is to report itself to analytics as
 * the current screen, under a fixed name.
 */
package downloadapp.presentation.download.common.ui

import androidx.fragment.app.viewModels
import downloadapp.presentation.download.common.viewmodel.DeleteTypePickerViewModel

/**
 * Regroups the possible delete types when deleting a download.
 */
class DeleteTypePicker : Hilt_DeleteTypePicker() {

    private val deleteViewModel: DeleteTypePickerViewModel by viewModels()

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back to the picker reports the screen again.
        deleteViewModel.statUseCase.repository.setCurrentScreen(
            DeleteTypePicker::class,
            "cleanDownload",
        )
    }
}
