/*
 * Maps action items to bottom-sheet rows. Positions below maxSize become main rows and later ones
 * become secondary rows. When there are more actions than maxSize, an expand or collapse entry,
 * labelled from isExpended, is inserted at index maxSize - 1.
 */
package common.presentation.common.ui.bottomsheet.mapper

import common.presentation.common.ui.bottomsheet.model.ActionPickerItemUi
import common.presentation.common.ui.bottomsheet.model.ActionPickerListItem
import common.presentation.common.ui.bottomsheet.model.ActionPickerListItemMore
import fr.evlevel.download.R

class ActionListItemMapper(
    val isExpended: Boolean,
    val maxSize: Int
) : (List<ActionPickerItemUi>) -> List<ActionPickerListItem> {

    override fun invoke(actions: List<ActionPickerItemUi>): List<ActionPickerListItem> {
        // The maxSize > 0 guard keeps add from getting index -1. Example: 5 actions with maxSize 3
        // insert More at index 2, which gives 6 rows.
        val canShowMore = actions.size > maxSize && maxSize > 0
        // The expand/collapse entry takes the place of the last main item
        val itemsUi = if (canShowMore) {
            actions.toMutableList().apply {
                add(maxSize - 1, ActionPickerItemUi.More(
                    icon = R.drawable.ic_collapse_expend,
                    name = if (isExpended) R.string.action_collapse else R.string.action_expand
                ))
            }
        } else {
            actions
        }
        // When maxSize is 0 or less, no index equals maxSize - 1 or falls in 0..maxSize - 1, so
        // every row becomes SECONDARY.
        val canScroll = actions.size > maxSize
        return itemsUi.mapIndexed { index, action ->
            val viewType = when (index) {
                // This branch must come before the range branch, because maxSize - 1 also lies
                // inside that range.
                maxSize -1 -> {
                    if (canScroll) {
                        ActionPickerListItem.ViewType.MAIN_MORE
                    } else {
                        ActionPickerListItem.ViewType.MAIN
                    }
                }
                in 0..maxSize -1 -> {
                    ActionPickerListItem.ViewType.MAIN
                }
                else -> {
                    ActionPickerListItem.ViewType.SECONDARY
                }
            }
            when (viewType) {
                // The MAIN_MORE row receives the inverse of isExpended.
                ActionPickerListItem.ViewType.MAIN_MORE -> ActionPickerListItemMore(action, !isExpended)
                else -> ActionPickerListItem(action, viewType)
            }
        }
    }
}
