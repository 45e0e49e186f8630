package downloadapp.presentation.file.list.dialog.extract.ui

import android.content.Context
import downloadapp.presentation.file.list.dialog.extract.viewmodel.FileExtractDialogViewModel

/**
 * Exposes the view model so the dialog listeners can forward events.
 */
public class FileExtractDialogViewHolder(context: Context, public val viewModel: FileExtractDialogViewModel)
