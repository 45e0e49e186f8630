/*
 * Turns a list element into a MediaFile with its name and no URL.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.open.common.media.model.MediaFile

object FileElementToMediaFile : Function1<FileElement, MediaFile> {
    override fun invoke(file: FileElement): MediaFile {
        // Only physical files carry a MIME type; every other element uses its type's string form
        // instead.
        val mimeType: String = (file as? FileElement.Physical.File)?.mimeType ?: file.type.toString()
        return MediaFile(name = file.name, mimeType = mimeType, url = null)
    }
}
