package downloadapp.presentation.more.debug.mapper

import downloadapp.domain.debug.model.DebugEntry
import downloadapp.presentation.more.debug.model.DebugItem

internal object DebugOpenModeItemMapper : Function2<Int, DebugEntry.Override.OpenFile, DebugItem.Override.OpenFile> {
    /**
     * The when is exhaustive over the domain enum, so a new OpenMode needs a Mode here. The id
     * comes from the caller, not from the entry.
     */
    override fun invoke(id: Int, entry: DebugEntry.Override.OpenFile) = DebugItem.Override.OpenFile(
        id = id,
        mode = when (entry.mode) {
            DebugEntry.Override.OpenFile.OpenMode.DEFAULT -> DebugItem.Override.OpenFile.Mode.DEFAULT
            DebugEntry.Override.OpenFile.OpenMode.NONE_AVAILABLE -> DebugItem.Override.OpenFile.Mode.NONE_AVAILABLE
            DebugEntry.Override.OpenFile.OpenMode.CONTENT -> DebugItem.Override.OpenFile.Mode.CONTENT
        },
    )
}
