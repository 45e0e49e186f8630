/*
 * The list-mode match for the grid background mapper, with the same results: the shared icon
 * background drawable for every type and null for folders.
 */
package downloadapp.presentation.file.common.mapper

import downloadapp.presentation.file.list.common.model.FileType
import fr.evlevel.download.R

class ListBackgroundDrawableMapper : (FileType) -> Int? {

    override fun invoke(type: FileType) =
        when {
            type == FileType.Folder -> null
            else -> R.drawable.file_list_item_icon_background
        }
}
