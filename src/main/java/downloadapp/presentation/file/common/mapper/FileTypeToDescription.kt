/*
 * Maps each presentation file type to the string resource that describes it. Singleton types such
 * as Folder or Pdf are matched by equality. Audio and Image are matched with is, so every instance
 * gets the same description whatever its fields hold. A type outside these twelve branches throws
 * NoWhenBranchMatchedException, so a new FileType needs its own branch here.
 */
package downloadapp.presentation.file.common.mapper

import downloadapp.presentation.file.list.common.model.FileType
import fr.evlevel.download.R

class FileTypeToDescription : (FileType) -> Int {

    override fun invoke(type: FileType) =
        when {
            type == FileType.Folder -> R.string.file_type_description_folder
            type == FileType.Archive -> R.string.file_type_description_archive
            type is FileType.Audio -> R.string.file_type_description_audio
            type == FileType.Html -> R.string.file_type_description_html
            type is FileType.Image -> R.string.file_type_description_image
            type == FileType.Iso -> R.string.file_type_description_iso
            type == FileType.Pdf -> R.string.file_type_description_pdf
            type == FileType.Sub -> R.string.file_type_description_sub
            type == FileType.Text -> R.string.file_type_description_text
            type == FileType.Torrent -> R.string.file_type_description_torrent
            type == FileType.Video -> R.string.file_type_description_video
            type == FileType.Unknown -> R.string.file_type_description_unknown
            else -> throw NoWhenBranchMatchedException()
        }
}
