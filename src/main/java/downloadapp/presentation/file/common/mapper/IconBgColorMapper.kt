/*
 * Maps a file type to the color resource that tints its icon background; the result is the same in
 * list and grid mode. Folders get null, so the bgColor?.let calls in FileTypeToActionPickerIcon
 * leave the tint null. Unmatched types fall back to the unknown color.
 */
package downloadapp.presentation.file.common.mapper

import downloadapp.presentation.file.list.common.model.FileType
import fr.evlevel.download.R

class IconBgColorMapper : (FileType) -> Int? {

    override fun invoke(type: FileType) =
        when {
            type == FileType.Folder -> null
            type == FileType.Archive -> R.color.file_icon_archive_bg
            // Audio uses a separate overlaid color for any state other than NOT_CURRENT, in step
            // with the overlaid icon and the equalizer animation.
            type is FileType.Audio -> when (type.state) {
                FileType.Audio.State.NOT_CURRENT -> R.color.file_icon_audio_bg
                else -> R.color.file_icon_audio_bg_overlaid
            }

            type == FileType.Html -> R.color.file_icon_html_bg
            type is FileType.Image -> R.color.file_icon_image_bg
            type == FileType.Iso -> R.color.file_icon_iso_bg
            type == FileType.Pdf -> R.color.file_icon_pdf_bg
            type == FileType.Sub -> R.color.file_icon_subtitle_bg
            type == FileType.Text -> R.color.file_icon_text_bg
            type == FileType.Torrent -> R.color.file_icon_torrent_bg
            type == FileType.Video -> R.color.file_icon_video_bg
            else -> R.color.file_icon_unknown_bg
        }
}
