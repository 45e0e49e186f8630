package downloadapp.presentation.file.list.dialog.extract.ui

import android.app.Dialog

internal class ExtractClickHandler(private val holder : FileExtractDialogViewHolder) : (Dialog) -> Unit {
    /**
     * Starts extraction with the typed password only; the dialog argument is unused, so the dialog
     * stays open.
     */
    override fun invoke(dialog : Dialog) {
        holder.viewModel.extractFile(holder.password)
    }
}
