/*
 * Maps a file-list type to the drawable resource id shown as its row icon, as a function object
 * that callers invoke directly. Folder, archive, audio, HTML, image, ISO, PDF, subtitle, text,
 * torrent and video each get their own icon. Audio also depends on its state, and any type not
 * matched here gets the unknown icon.
 */
package downloadapp.presentation.file.common.mapper

import downloadapp.presentation.file.list.common.model.FileType
import fr.evlevel.download.R

class ListIconDrawableMapper : (FileType) -> Int {
    override fun invoke(type: FileType): Int = when (type) {
        FileType.Folder -> {
            R.drawable.ic_folder
        }

        FileType.Archive -> {
            R.drawable.ic_file_list_archive
        }

        is FileType.Audio -> when (type.state) {
            // Only the NOT_CURRENT state gets the bare icon. Every other audio state uses the
            // overlaid variant.
            FileType.Audio.State.NOT_CURRENT -> {
                R.drawable.ic_file_list_audio
            }

            else -> {
                R.drawable.ic_file_list_audio_overlaid
            }
        }

        FileType.Html -> {
            R.drawable.ic_file_list_html
        }

        is FileType.Image -> {
            // Matched with an is check, so every Image instance gets this one icon whatever its
            // properties hold.
            R.drawable.ic_file_list_image
        }

        FileType.Iso -> {
            R.drawable.ic_file_list_iso
        }

        FileType.Pdf -> {
            R.drawable.ic_file_list_pdf
        }

        FileType.Sub -> {
            R.drawable.ic_file_list_sub
        }

        FileType.Text -> {
            R.drawable.ic_file_list_text
        }

        FileType.Torrent -> {
            R.drawable.ic_file_list_torrent
        }

        FileType.Video -> {
            R.drawable.ic_file_list_video
        }

        else -> {
            // Any FileType not matched by a branch above, including one added later, lands here
            // and shows the unknown icon.
            R.drawable.ic_file_list_unknown
        }
    }
}
