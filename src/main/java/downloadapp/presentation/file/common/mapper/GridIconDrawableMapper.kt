/*
 * Picks the grid-mode icon drawable for a file type. Most types have a grid-specific drawable,
 * folders use the generic folder icon, and audio reuses the list audio drawables. Any type not
 * matched falls back to the grid unknown icon instead of throwing.
 */
package downloadapp.presentation.file.common.mapper

import downloadapp.presentation.file.list.common.model.FileType
import fr.evlevel.download.R

class GridIconDrawableMapper : (FileType) -> Int {

    override fun invoke(type: FileType) =
        when {
            type == FileType.Folder -> R.drawable.ic_folder
            type == FileType.Archive -> R.drawable.ic_file_grid_archive
            // Audio chooses by playback state: NOT_CURRENT gets the plain audio icon, and any
            // other state gets the overlaid variant, the same states for which FileTypeToUi adds
            // the equalizer animation.
            type is FileType.Audio -> when (type.state) {
                FileType.Audio.State.NOT_CURRENT -> R.drawable.ic_file_list_audio
                else -> R.drawable.ic_file_list_audio_overlaid
            }

            type == FileType.Html -> R.drawable.ic_file_grid_html
            type is FileType.Image -> R.drawable.ic_file_grid_image
            type == FileType.Iso -> R.drawable.ic_file_grid_iso
            type == FileType.Pdf -> R.drawable.ic_file_grid_pdf
            type == FileType.Sub -> R.drawable.ic_file_grid_sub
            type == FileType.Text -> R.drawable.ic_file_grid_text
            type == FileType.Torrent -> R.drawable.ic_file_grid_torrent
            type == FileType.Video -> R.drawable.ic_file_grid_video
            else -> R.drawable.ic_file_grid_unknown
        }
}
