/*
 * Forwards every click to the share dialog view model's onConfirm, whichever view was clicked.
 */
package fr.evlevel.lib.ui.components.fragment.ui

import android.view.View

import downloadapp.presentation.file.list.dialog.share.choice.viewModel.ShareDialogViewModel

class ShareDialogConfirmClickListener(
    private val viewModel: ShareDialogViewModel
) : View.OnClickListener {

    override fun onClick(v: View?) {
        viewModel.onConfirm()
    }

}
