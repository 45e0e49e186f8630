package downloadapp.presentation.more.debug.mapper

import downloadapp.presentation.more.debug.model.DebugItem
import downloadapp.presentation.more.debug.viewmodel.DebugViewModel

/**
 * The item an answered action leaves: the picked date for the date row, the row itself for a
 * confirmed clear (storing it clears the data). Null when the action does not apply to the item,
 * which then stays as it is.
 */
internal object DebugActionToUpdatedItem : (DebugViewModel.Action, DebugItem) -> DebugItem? {
    override fun invoke(action: DebugViewModel.Action, item: DebugItem): DebugItem? = when {
        action is DebugViewModel.Action.ShowDatePicker && item is DebugItem.Rating.DisplayDate ->
            item.copy(value = action.time)
        action is DebugViewModel.Action.ConfirmClear && (item is DebugItem.PhotoSync.Clear || item is DebugItem.Rating.Reset) ->
            item
        else -> null
    }
}
