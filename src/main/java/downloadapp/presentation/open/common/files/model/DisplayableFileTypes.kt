package downloadapp.presentation.open.common.files.model

import downloadapp.presentation.file.list.common.model.FileType

/**
 * To be used to identify which file types can be presented in the in app viewer.
 * If a new viewer capable of playing a new type a file is implemented, please add the file type
 * in this [List]
 */
object DisplayableFileTypes {
    /**
     * Holds class references, so a file matches by its FileType subclass. Unknown is listed, so
     * unrecognized files also reach the viewer.
     */
    val displayableTypes = arrayListOf(
        FileType.Audio::class,
        FileType.Html::class,
        FileType.Image::class,
        FileType.Pdf::class,
        FileType.Sub::class,
        FileType.Text::class,
        FileType.Torrent::class,
        FileType.Video::class,
        FileType.Unknown::class
    )
}
