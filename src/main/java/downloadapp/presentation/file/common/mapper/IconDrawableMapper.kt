/*
 * Chooses the list or grid icon drawable mapper once from the display mode and passes every call
 * to it; unlike the background mapper, it never returns null.
 */
package downloadapp.presentation.file.common.mapper

import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileType

class IconDrawableMapper(
    displayMode: FileDisplay.Mode
) : (FileType) -> Int {

    private val mapper: (FileType) -> Int =
        when (displayMode) {
            FileDisplay.Mode.LIST -> ListIconDrawableMapper()
            FileDisplay.Mode.GRID -> GridIconDrawableMapper()
        }

    override fun invoke(type: FileType): Int =
        mapper(type)
}
