package downloadapp.presentation.open.other.openwith.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

// Replaces the positive button's listener once the dialog is shown, so a click no longer dismisses it.
class FileOpenDownloadOnlyShowListener(
    val dialog: AlertDialog,
    val holder: FileOpenViewHolder
) : DialogInterface.OnShowListener {

    /**
     * getButton returns the button only after the dialog is shown, so this override cannot happen
     * at build time. The dialog then stays open until code dismisses it.
     */
    override fun onShow(dialogInterface: DialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener { holder.viewModel.downloadOnly() }
    }
}
