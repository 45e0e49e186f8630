/*
 * Routes a view click by classId: 0 goes to a ServerRebootViewHolder's view model, 1 to a
 * DownloadDestinationViewModel, and any other value to a PhotoSyncDestinationViewHolder's view
 * model.
 */
package common.presentation.reboot.ui

import android.view.View
import downloadapp.presentation.onboarding.download.viewmodel.DownloadDestinationViewModel
import downloadapp.presentation.photosync.onboarding.destination.ui.PhotoSyncDestinationViewHolder

class ServerRebootViewHolderClickListener(
    private val classId: Int,
    private val target: Any
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The target must have the type that classId selects, or the cast throws
        // ClassCastException on click.
        when (classId) {
            0 -> {
                val holder = target as ServerRebootViewHolder
                holder.viewModel.onButtonClick()
            }
            1 -> {
                val viewModel = target as DownloadDestinationViewModel
                viewModel.onValidateButtonClicked()
            }
            else -> {
                val holder = target as PhotoSyncDestinationViewHolder
                holder.viewModel.onValidateButtonClicked()
            }
        }

    }
}
