/*
 * Describes one row of the debug list: a title, description, selected value, choice list and
 * request kind. It also defines what counts as the same row and what counts as unchanged content.
 */
package common.presentation.debug.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.components.list.model.CustomListItem

/**
 * values defaults to a one-element list holding value, so a row built without choices still offers
 * its current value.
 */
class DebugListItem(
    val customIndex: Int,
    val title: String,
    val description: String,
    val value: String,
    val values: List<String> = listOfNotNull(value),
    val request: Int,
    val noValueDisplay: Boolean = false,
) : CustomListItem(customIndex), DebugListItemBase {

    /**
     * Two rows count as the same when their titles match. Content changes are judged separately by
     * equals.
     */
    override fun <T : ItemListAdapter.Item> same(item: T, other: T): Boolean {
        return (item as DebugListItem).title == (other as DebugListItem).title
    }

    /**
     * customIndex, title and noValueDisplay are ignored here, so two rows that differ only in
     * those fields compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is DebugListItem) return false
        return other.value == value
            && other.description == description
            && other.values == values
            && other.request == request
    }

    /**
     * Built from the same four fields equals compares, so equal items hash alike. For example,
     * UPDATE contributes 0 and ACTION contributes 1.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + description.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + values.hashCode()
        // Position of the request kind, counted from zero
        result = 31 * result + (request - 1)
        return result
    }

    override fun toString(): String {
        // Any request outside the two constants prints as "null".
        val requestName = when (request) {
            Request.UPDATE -> "UPDATE"
            Request.ACTION -> "ACTION"
            else -> "null"
        }
        return "DebugListItem(customIndex=$customIndex, title=$title, description=$description, value=$value, values=$values, request=$requestName, noValueDisplay=$noValueDisplay)"
    }

    object Request {
        const val UPDATE: Int = 1
        const val ACTION: Int = 2
    }
}
