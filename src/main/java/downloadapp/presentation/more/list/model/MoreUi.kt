/*
 * UI state of the More screen: the rows to render, in display order.
 */
package downloadapp.presentation.more.list.model

data class MoreUi(
    val items: List<MoreListItem>
)
