/*
 * Builds the icon model for a file type from three mappers: the icon drawable and background for
 * the chosen mode, and a background color that is the same in both modes. Images become a
 * Thumbnail holding only the icon and background. Every other type becomes a Drawable that also
 * has a color and animation fields.
 */
package downloadapp.presentation.file.common.mapper

import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileIcon
import downloadapp.presentation.file.list.common.model.FileType
import fr.evlevel.download.R

/**
 * The mode defaults to LIST, which FileTypeToActionPickerIcon relies on when it builds this with
 * no arguments.
 */
class FileTypeToUi(
    displayMode: FileDisplay.Mode = FileDisplay.Mode.LIST
) : (FileType) -> FileIcon {

    private val iconMapper = IconDrawableMapper(displayMode)
    private val bgMapper = BackgroundDrawableMapper(displayMode)
    private val bgColorMapper = IconBgColorMapper()

    override fun invoke(type: FileType): FileIcon {
        val icon = when (type) {
            is FileType.Audio -> FileIcon.Drawable(
                id = iconMapper(type),
                background = bgMapper(type),
                bgColor = bgColorMapper(type),
                foregroundAnim = when (type.state) {
                    // Any state other than NOT_CURRENT attaches the equalizer animation, but
                    // animPlay is true only for PLAYING, so a current track that is not playing
                    // has the animation with animPlay false.
                    FileType.Audio.State.NOT_CURRENT -> null
                    else -> R.raw.equalizer
                },
                animPlay = type.state == FileType.Audio.State.PLAYING
            )

            is FileType.Image -> FileIcon.Thumbnail(
                id = iconMapper(type),
                background = bgMapper(type)
            )

            else -> FileIcon.Drawable(
                id = iconMapper(type),
                background = bgMapper(type),
                bgColor = bgColorMapper(type),
                foregroundAnim = null,
                animPlay = false
            )
        }
        return icon
    }
}
