/*
 * Chooses the list or grid background mapper once, when the object is built, from the display
 * mode, and passes every file type to it; in both modes folders get null.
 */
package downloadapp.presentation.file.common.mapper

import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileType

class BackgroundDrawableMapper(
    displayMode: FileDisplay.Mode
) : (FileType) -> Int? {

    private val mapper = when (displayMode) {
        FileDisplay.Mode.LIST -> ListBackgroundDrawableMapper()
        FileDisplay.Mode.GRID -> GridBackgroundDrawableMapper()
    }

    override fun invoke(type: FileType): Int? =
        mapper(type)
}
