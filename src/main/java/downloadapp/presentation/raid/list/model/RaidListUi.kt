/*
 * The RAID list state is either Empty or a List whose items are exposed read-only.
 */
package downloadapp.presentation.raid.list.model

import java.util.ArrayList

sealed class RaidListUi {

    object Empty : RaidListUi()

    class List(items: ArrayList<RaidItem>) : RaidListUi() {
        val items: kotlin.collections.List<RaidItem> = items
    }
}
