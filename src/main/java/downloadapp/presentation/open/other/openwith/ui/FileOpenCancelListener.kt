/*
 * Whichever dialog button this is attached to, a click calls onCancel on the holder's view model.
 */
package downloadapp.presentation.open.other.openwith.ui

import android.content.DialogInterface

class FileOpenCancelListener(
    val holder: FileOpenViewHolder
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        holder.viewModel.onCancel()
    }
}
