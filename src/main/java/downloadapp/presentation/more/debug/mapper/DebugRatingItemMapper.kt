/*
 * Converts each domain rating entry into the matching item with the caller's id. Counts pass
 * through unchanged.
 */
package downloadapp.presentation.more.debug.mapper

import downloadapp.domain.debug.model.DebugEntry
import downloadapp.presentation.more.debug.model.DebugItem

internal object DebugRatingItemMapper : Function2<Int, DebugEntry.Rating, DebugItem.Rating> {
    override fun invoke(id: Int, entry: DebugEntry.Rating) = when (entry) {
        is DebugEntry.Rating.DisplayCount -> DebugItem.Rating.DisplayCount(id = id, value = entry.count)
        is DebugEntry.Rating.DisplayAudioCount -> DebugItem.Rating.DisplayAudioCount(id = id, value = entry.count)
        is DebugEntry.Rating.DisplayVideoCount -> DebugItem.Rating.DisplayVideoCount(id = id, value = entry.count)
        is DebugEntry.Rating.DisplayDate -> DebugItem.Rating.DisplayDate(id = id, value = entry.dateInMs.takeIf { value -> value > 0L })
        // Clear is matched by equality rather than by type, so it is a single value. It maps to
        // Reset.
        DebugEntry.Rating.Clear -> DebugItem.Rating.Reset(id = id)
    }
}
