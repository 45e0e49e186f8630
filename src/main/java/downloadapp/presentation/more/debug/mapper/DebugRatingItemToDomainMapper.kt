package downloadapp.presentation.more.debug.mapper

import downloadapp.domain.debug.model.DebugEntry
import downloadapp.presentation.more.debug.model.DebugItem

/**
 * The reverse of DebugRatingItemMapper: a date that is not set is stored as 0, and Reset becomes
 * Clear.
 */
internal object DebugRatingItemToDomainMapper : (DebugItem.Rating) -> DebugEntry.Rating {
    override fun invoke(item: DebugItem.Rating): DebugEntry.Rating = when (item) {
        is DebugItem.Rating.DisplayDate -> DebugEntry.Rating.DisplayDate(item.value ?: 0L)
        is DebugItem.Rating.DisplayCount -> DebugEntry.Rating.DisplayCount(item.value)
        is DebugItem.Rating.DisplayAudioCount -> DebugEntry.Rating.DisplayAudioCount(item.value)
        is DebugItem.Rating.DisplayVideoCount -> DebugEntry.Rating.DisplayVideoCount(item.value)
        is DebugItem.Rating.Reset -> DebugEntry.Rating.Clear
    }
}
