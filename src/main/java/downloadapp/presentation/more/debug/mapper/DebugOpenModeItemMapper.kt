/*
 * Maps a domain open-file override entry to its list item, keeping the id the caller gives and
 * translating the domain mode one to one into the item's mode enum.
 */
package downloadapp.presentation.more.debug.mapper

import downloadapp.domain.debug.model.DebugEntry
import downloadapp.domain.debug.model.OpenFileMode
import downloadapp.presentation.more.debug.model.DebugItem

internal object DebugOpenModeItemMapper : Function2<Int, DebugEntry.Override.OpenFile, DebugItem.Override.OpenFile> {
    /**
     * The when over entry.mode has no else branch, so adding a value to OpenFileMode stops this
     * from compiling until the new value is mapped.
     */
    override fun invoke(id: Int, entry: DebugEntry.Override.OpenFile) = DebugItem.Override.OpenFile(
        id = id,
        mode = when (entry.mode) {
            OpenFileMode.DEFAULT -> DebugItem.Override.OpenFile.Mode.DEFAULT
            OpenFileMode.NONE_AVAILABLE -> DebugItem.Override.OpenFile.Mode.NONE_AVAILABLE
            OpenFileMode.CONTENT -> DebugItem.Override.OpenFile.Mode.CONTENT
        },
        // An override other than the default can be cleared.
        canClear = entry.mode != OpenFileMode.DEFAULT,
    )
}
