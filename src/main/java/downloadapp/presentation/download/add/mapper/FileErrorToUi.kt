/*
 * Maps a file input error to a dialog model whose title and message come from string resources,
 * with a close button as the positive action.
 */
package downloadapp.presentation.download.add.mapper

import downloadapp.presentation.download.add.model.NewDownload

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.dialog.model.DialogUi
import fr.evlevel.lib.ui.core.model.ParametricStringUi

internal class FileErrorToUi : (NewDownload.Type.File.Error) -> DialogUi {

    override operator fun invoke(error: NewDownload.Type.File.Error) = when (error) {
        // Neither string takes format arguments, so each gets an empty list, and no negative
        // button is given. The `when` is the expression body, so it must cover every error case
        // and a new one will not compile until mapped here.
        NewDownload.Type.File.Error.InvalidFile -> DialogUi(
            title = ParametricStringUi(
                ParametricStringUi.StringResource(R.string.add_download_file_format_error_title),
                emptyList(),
                false
            ),
            message = ParametricStringUi(
                ParametricStringUi.StringResource(R.string.add_download_file_format_error_desc),
                emptyList(),
                false
            ),
            positiveButton = R.string.close,
            negativeButton = null
        )
    }
}
