/*
 * Turns a flat list of debug items into list rows, inserting a section header before the first row
 * of each kind. The items are mapped to rows first. A second pass then records, by index, the
 * section title of every item whose title has not appeared before. The output interleaves those
 * headers with the rows.
 */
package downloadapp.presentation.more.debug.mapper

import android.content.Context

import common.presentation.debug.model.DebugListItemBase
import common.presentation.debug.model.DebugListSection

import downloadapp.presentation.more.debug.model.DebugItem

import fr.evlevel.download.R

class DebugItemToUiMapper(
      private val context: Context
) : (List<DebugItem>) -> List<DebugListItemBase> {

      private val itemToUiMapper = DebugEntryItemToUiMapper(context)

      override fun invoke(entries: List<DebugItem>): List<DebugListItemBase> {
            // map keeps the order, so index i of mappedEntries belongs to entries[i], and the
            // header indexes recorded below rely on that.
            val mappedEntries = entries.map { itemToUiMapper(it) }
            val sectionsMap = mutableMapOf<Int, String>()
            entries.forEachIndexed { index, item ->
                  val sectionTitle = when (item) {
                        is DebugItem.PhotoSync -> R.string.debug_photosync_title.str(context)
                        is DebugItem.Rating -> R.string.debug_rating_title.str(context)
                        is DebugItem.Analytics -> R.string.debug_stats_title.str(context)
                        is DebugItem.Override -> R.string.debug_override_title.str(context)
                        is DebugItem.MockBox -> R.string.debug_mockbox_title.str(context)
                  }
                  // Only the first index with a given title gets a header. For example, kinds
                  // [PhotoSync, PhotoSync, Rating] get headers at 0 and 2, and a kind that shows
                  // up again after a different one gets no second header.
                  if (!sectionsMap.containsValue(sectionTitle)) {
                        sectionsMap[index] = sectionTitle
                  }
            }
            val list = mutableListOf<DebugListItemBase>()
            // Each row is preceded by its header when its index was recorded, so the output holds
            // every row plus one header per distinct title.
            mappedEntries.mapIndexed { index, debugListItem ->
                  sectionsMap[index]?.let { list.add(DebugListSection(it)) }
                  list.add(debugListItem)
            }
            return list
      }
}
