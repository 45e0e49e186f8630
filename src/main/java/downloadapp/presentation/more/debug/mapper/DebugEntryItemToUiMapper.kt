/*
 * Turns any debug item into a list row. It dispatches on the item's kind to one of five per-kind
 * mappers, which are all built once from the same context.
 */
package downloadapp.presentation.more.debug.mapper

import android.content.Context

import common.presentation.debug.model.DebugListItem

import downloadapp.presentation.more.debug.model.DebugItem

class DebugEntryItemToUiMapper(
      context: Context
) : (DebugItem) -> DebugListItem {

      private val photoSyncMapper = DebugPhotoSyncEntryItemToUi(context)
      private val rattingMapper = DebugRattingEntryItemToUiMapper(context)
      private val mockBoxMapper = DebugMockBoxEntryToUi(context)
      private val analyticsMapper = DebugAnalyticsEntryItemToUiMapper(context)
      private val overrideMapper = DebugOverrideEntryItemToUiMapper(context)

      override fun invoke(entry: DebugItem): DebugListItem {
            // MockBox is matched only as MockBox.Create. The when is an expression and must stay
            // exhaustive over DebugItem, so a new kind needs a branch and a mapper here.
            return when (entry) {
                  is DebugItem.PhotoSync -> photoSyncMapper(entry)
                  is DebugItem.Rating -> rattingMapper(entry)
                  is DebugItem.Analytics -> analyticsMapper(entry)
                  is DebugItem.MockBox.Create -> mockBoxMapper(entry)
                  is DebugItem.Override -> overrideMapper(entry)
            }
      }
}
