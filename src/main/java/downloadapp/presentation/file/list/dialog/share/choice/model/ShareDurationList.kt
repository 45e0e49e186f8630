/*
 * Holds all duration choices, with the first one, HOUR, selected by default.
 */
package downloadapp.presentation.file.list.dialog.share.choice.model

data class ShareDurationList(
    val list: List<ShareDurationItem> = ShareDurationItem.values().toList(),
    val selectedIndex: Int = 0
)
