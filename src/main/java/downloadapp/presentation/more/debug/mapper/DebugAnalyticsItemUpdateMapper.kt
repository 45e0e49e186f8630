/*
 * Builds a fresh analytics debug item from the label the user picked. It keeps the item's id and
 * compares the text with the same string resources that were used to show the choices. Text that
 * matches no label, null included, falls back to a default: false for the log flag and NONE for
 * validation mode.
 */
package downloadapp.presentation.more.debug.mapper

import android.content.Context

import downloadapp.presentation.more.debug.model.DebugAnalyticsMode
import downloadapp.presentation.more.debug.model.DebugItem

import fr.evlevel.download.R

class DebugAnalyticsItemUpdateMapper(
      private val context: Context
) : (DebugItem.Analytics, String?) -> DebugItem {

      /**
       * The return type is narrowed to DebugItem.Analytics, and this still satisfies the declared
       * function type because it is a subtype of DebugItem.
       */
      override fun invoke(item: DebugItem.Analytics, value: String?): DebugItem.Analytics {
            return when (item) {
                  is DebugItem.Analytics.Log -> DebugItem.Analytics.Log(
                        id = item.id,
                        show = when (value) {
                              // The match is on the exact localized text. For example, the true
                              // label gives show = true and the false label gives false.
                              context.getString(R.string.debug_boolean_true_value) -> true
                              context.getString(R.string.debug_boolean_false_value) -> false
                              else -> null // the "reset" value maps to null, hence false
                        } ?: false
                  )

                  is DebugItem.Analytics.ValidationMode -> DebugItem.Analytics.ValidationMode(
                        id = item.id,
                        mode = when (value) {
                              // The strict label maps to ERROR. The none label matches no branch
                              // and reaches the else, where it becomes NONE like any unknown text.
                              context.getString(R.string.debug_stats_error_mode_log) -> DebugAnalyticsMode.LOG
                              context.getString(R.string.debug_stats_error_mode_strict) -> DebugAnalyticsMode.ERROR
                              else -> DebugAnalyticsMode.NONE
                        }
                  )
            }
      }
}
