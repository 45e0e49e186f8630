/*
 * Pairs the delete dialog with its view model, exposed as viewModel; the context parameter is not
 * stored.
 */
package downloadapp.presentation.file.list.dialog.delete.ui

import android.content.Context
import downloadapp.presentation.file.list.dialog.delete.viewmodel.FileDeleteDialogViewModel

class FileDeleteDialogViewHolder(
    context: Context,
    val viewModel: FileDeleteDialogViewModel
)
