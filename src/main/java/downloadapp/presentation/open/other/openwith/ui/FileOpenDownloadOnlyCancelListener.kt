package downloadapp.presentation.open.other.openwith.ui

import android.content.DialogInterface

// Shared click listener: kind 0 cancels the file opening, any other kind runs the given callback.
class FileOpenDownloadOnlyCancelListener(
    val kind: Int,
    val target: Any
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                // With kind 0, target must be a FileOpenViewHolder. Otherwise the cast throws
                // ClassCastException.
                val holder = target as FileOpenViewHolder
                holder.viewModel.onCancel()
            }
            else -> {
                // With any other kind, target must be a Function0.
                val next = target as Function0<*>
                next.invoke()
            }
        }
    }
}
