/*
 * Turns each analytics debug item into a list row with a title, description, current value label
 * and choice labels, and marks every row for update. Log rows get true/false choices from the
 * boolean mappers. Validation mode rows get one label for each DebugAnalyticsMode value from the
 * mode mapper. The label the user picks comes back as text, so these labels must stay the same as
 * the ones the update mapper compares against.
 */
package downloadapp.presentation.more.debug.mapper

import android.content.Context

import common.presentation.debug.model.DebugListItem

import downloadapp.presentation.more.debug.model.DebugAnalyticsMode
import downloadapp.presentation.more.debug.model.DebugItem

import fr.evlevel.download.R

class DebugAnalyticsEntryItemToUiMapper(
      private val context: Context
) : (DebugItem.Analytics) -> DebugListItem {

      /**
       * These are built once for each mapper and share its context, so every row is rendered with
       * the same resources.
       */
      private val booleanMapper = BooleanToStringMapper(context)
      private val booleanEntriesMapper = BooleanStringEntriesMapper(context)
      private val debugModeMapper = DebugAnalyticsModeToString(context)

      override fun invoke(entry: DebugItem.Analytics): DebugListItem {
            // The log row asks for entries with withReset = false, so only two choices appear.
            // This when is an expression, so it must cover every analytics subtype, and a new one
            // needs its own branch here.
            return when (entry) {
                  is DebugItem.Analytics.Log -> DebugListItem(
                        customIndex = entry.id,
                        title = R.string.debug_stats_log_title.str(context),
                        description = R.string.debug_stats_log_desc.str(context),
                        value = booleanMapper(entry.show),
                        values = booleanEntriesMapper(false),
                        request = DebugListItem.Request.UPDATE
                  )

                  is DebugItem.Analytics.ValidationMode -> DebugListItem(
                        customIndex = entry.id,
                        title = R.string.debug_stats_error_mode_title.str(context),
                        description = R.string.debug_stats_error_mode_desc.str(context),
                        value = debugModeMapper(entry.mode),
                        values = DebugAnalyticsMode.values().map { debugModeMapper(it) },
                        request = DebugListItem.Request.UPDATE
                  )
            }
      }
}
