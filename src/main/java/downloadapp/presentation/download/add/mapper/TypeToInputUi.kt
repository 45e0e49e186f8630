/*
 * Converts the chosen download type into the input section of the screen. A file type yields the
 * picked file name and an optional error dialog from FileErrorToUi. A URL type yields the typed
 * link and an optional error string resource id.
 */
package downloadapp.presentation.download.add.mapper

import downloadapp.presentation.download.add.model.AddDownloadUi
import downloadapp.presentation.download.add.model.NewDownload

import fr.evlevel.download.R

internal class TypeToInputUi : (NewDownload.Type) -> AddDownloadUi.InputUi {

    override operator fun invoke(type: NewDownload.Type): AddDownloadUi.InputUi {
        return when (type) {
            is NewDownload.Type.File -> AddDownloadUi.InputUi.File(
                name = type.fileInfo?.name,
                error = type.error?.let { FileErrorToUi().invoke(it) }
            )

            is NewDownload.Type.Url -> AddDownloadUi.InputUi.Link(
                url = type.value,
                error = type.error?.let {
                    // This match is exhaustive over the URL error cases, so each new case needs
                    // its own resource here.
                    when (it) {
                        NewDownload.Type.Url.Error.InvalidUrlFormat -> R.string.add_download_url_format_error
                    }
                }
            )
        }
    }
}
