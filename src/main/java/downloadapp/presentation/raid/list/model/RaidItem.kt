/*
 * Holds one RAID row as values ready for display in a list adapter. Sizes and labels arrive
 * already formatted as strings or parametric strings, and the nested types group the sync label
 * with its colour and the stop button's text and icon.
 */
package downloadapp.presentation.raid.list.model

import downloadapp.presentation.raid.common.model.RaidStateUi
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.core.model.ParametricStringUi

data class RaidItem(
    val id: Long,
    val name: String,
    val diskCount: String,
    val status: RaidStateUi,
    val size: ParametricStringUi,
    val type: Int,
    val syncStatus: SyncState,
    val stopButton: Button,
    override val viewType: Unit = Unit
) : ItemListAdapter.Item {

    data class Button(val text: Int, val icon: Int)

    data class SyncState(val textColor: Int, val text: ParametricStringUi) {
        /**
         * Computes text hash × 31 + colour, so two SyncStates that the data class counts as equal
         * on both fields also hash alike.
         */
        override fun hashCode(): Int = text.hashCode() * 31 + textColor

        override fun toString(): String = "SyncState(text=$text, textColor=$textColor)"
    }

    override fun <T : ItemListAdapter.Item> same(oldItem: T, newItem: T): Boolean {
        return true
    }

    override fun changePayload(item: ItemListAdapter.Item) {
    }
}
