/*
 * Turns a file type into the icon for an action picker bottom sheet. It first gets the list-mode
 * file icon from FileTypeToUi. A plain drawable keeps its resource and background, and its color
 * resource is resolved to a color state list for the tint. Thumbnail icons, which FileTypeToUi
 * returns only for images, get a placeholder instead.
 */
package downloadapp.presentation.file.common.mapper

import android.content.Context
import common.presentation.common.ui.bottomsheet.model.ActionPickerUi
import downloadapp.presentation.file.list.common.model.FileIcon
import downloadapp.presentation.file.list.common.model.FileType
import fr.evlevel.lib.ui.core.extension.resources.getColorStateListCompat

class FileTypeToActionPickerIcon(
    private val context: Context
) : (FileType) -> ActionPickerUi.Icon {

    private val iconMapper = FileTypeToUi()
    private val placeHolderDrawableMapper = ListIconDrawableMapper()
    private val placeHolderBackgroundMapper = IconBgColorMapper()

    override fun invoke(type: FileType): ActionPickerUi.Icon {
        return when (val icon = iconMapper(type)) {
            is FileIcon.Drawable -> ActionPickerUi.Icon.Resource(
                resId = icon.id,
                background = icon.background,
                backgroundTint = icon.bgColor?.let { context.getColorStateListCompat(it) },
                tint = null
            )

            is FileIcon.Thumbnail -> {
                // No thumbnail is loaded here; the type's list icon drawable becomes the Custom
                // icon's background, tinted with the type's icon background color.
                val id = placeHolderDrawableMapper(type)
                val bgColor = placeHolderBackgroundMapper(type)
                ActionPickerUi.Icon.Custom(
                    background = id,
                    backgroundTint = bgColor?.let { context.getColorStateListCompat(it) },
                    tint = null
                )
            }
        }
    }
}
