/*
 * Gives grid items the shared file icon background drawable for every type except folders, which
 * get null.
 */
package downloadapp.presentation.file.common.mapper

import downloadapp.presentation.file.list.common.model.FileType
import fr.evlevel.download.R

class GridBackgroundDrawableMapper : (FileType) -> Int? {

    override fun invoke(type: FileType) =
        when {
            type == FileType.Folder -> null
            else -> R.drawable.file_list_item_icon_background
        }
}
