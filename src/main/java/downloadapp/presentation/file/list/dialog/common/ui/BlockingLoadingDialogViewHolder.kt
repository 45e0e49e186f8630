/*
 * Shows a non-cancelable loading dialog in place of a dialog fragment while the observed request
 * status is LOADING. On LOADING, the fragment's dialog is hidden and a new loading dialog is
 * shown; any other status dismisses it and shows the fragment's dialog again. On ON_DESTROY, the
 * loading dialog is dismissed.
 */
package downloadapp.presentation.file.list.dialog.common.ui

import android.app.Dialog
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import common.presentation.common.model.RequestStatus
import common.presentation.common.viewmodel.RequestStatusViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder

class BlockingLoadingDialogViewHolder(
	lifecycleOwner: LifecycleOwner,
	private val dialogFragment: DialogFragment,
	viewModel: RequestStatusViewModel,
) {
	private var dialog: AlertDialog? = null

	init {
		viewModel.requestStatus.observe(lifecycleOwner) { onRequestStatus(it) }
		lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
			if (event == Lifecycle.Event.ON_DESTROY) {
				dialog?.dismiss()
				dialog = null
			}
		})
	}

	private fun onRequestStatus(status: RequestStatus) {
		val mainDialog: Dialog? = dialogFragment.dialog
		if (status == RequestStatus.LOADING) {
			mainDialog?.hide()
			// Dismisses the previous loading dialog so two LOADING statuses in a row leave only
			// one on screen.
			dialog?.dismiss()
			dialog = dialogFragment.requireContext()
				.let { context ->
					CompatMaterialAlertDialogBuilder(
						context,
						R.style.Dialog_WrapContent,
					)
						.setView(View.inflate(context, R.layout.dialog_loading, null))
						.setCancelable(false)
						.show()
				}
		} else {
			dialog?.dismiss()
			mainDialog?.show()
		}
	}
}
