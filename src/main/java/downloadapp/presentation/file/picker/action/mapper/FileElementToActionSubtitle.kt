/*
 * Builds the subtitle shown under one file or folder in the action picker: a file shows its
 * unrounded size, and a folder shows a pluralized count of its files.
 */
package downloadapp.presentation.file.picker.action.mapper

import android.content.Context
import common.presentation.common.mapper.SizeToUiMapper
import downloadapp.presentation.file.list.common.model.FileElement
import fr.evlevel.download.R

internal class FileElementToActionSubtitle(
    private val context: Context,
) : (FileElement.Physical) -> CharSequence {

    private val sizeMapper = SizeToUiMapper(
        rounded = false,
        maxRoundedUnit = 3,
    )

    override fun invoke(file: FileElement.Physical): CharSequence = when (file) {
        is FileElement.Physical.File -> sizeMapper(file.size).toString(context)
        is FileElement.Physical.Folder -> {
            with(context.resources) {
                // fileCount is passed twice: once to choose the plural form and once as the format
                // argument.
                getQuantityString(
                    R.plurals.file_folder_item_count,
                    file.fileCount,
                    file.fileCount,
                )
            }
        }
    }
}
