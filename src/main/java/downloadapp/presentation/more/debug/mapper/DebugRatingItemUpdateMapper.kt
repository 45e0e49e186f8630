package downloadapp.presentation.more.debug.mapper

import downloadapp.presentation.more.debug.model.DebugItem

/**
 * Applies a count chosen in the list ("0" to "10") to a count row; the date and reset rows are
 * changed through their actions, not through a chosen value, and a text that is not a number keeps
 * the row as it is.
 */
internal object DebugRatingItemUpdateMapper : (DebugItem.Rating, String?) -> DebugItem {
    override fun invoke(item: DebugItem.Rating, value: String?): DebugItem {
        val count = value?.toIntOrNull() ?: return item
        return when (item) {
            is DebugItem.Rating.DisplayCount -> item.copy(value = count)
            is DebugItem.Rating.DisplayAudioCount -> item.copy(value = count)
            is DebugItem.Rating.DisplayVideoCount -> item.copy(value = count)
            is DebugItem.Rating.DisplayDate,
            is DebugItem.Rating.Reset -> item
        }
    }
}
