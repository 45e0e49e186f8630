/*
 * Gives the debug label for each analytics validation mode, with one string resource per enum
 * value.
 */
package downloadapp.presentation.more.debug.mapper

import android.content.Context

import downloadapp.presentation.more.debug.model.DebugAnalyticsMode

import fr.evlevel.download.R

class DebugAnalyticsModeToString(
      private val context: Context
) : (DebugAnalyticsMode) -> String {

      override fun invoke(mode: DebugAnalyticsMode): String {
            // The when covers all three values without an else, so a new mode will not compile
            // until it has a label. ERROR is shown with the strict label.
            val stringRes = when (mode) {
                  DebugAnalyticsMode.NONE -> R.string.debug_stats_error_mode_none
                  DebugAnalyticsMode.LOG -> R.string.debug_stats_error_mode_log
                  DebugAnalyticsMode.ERROR -> R.string.debug_stats_error_mode_strict
            }
            return stringRes.str(context)
      }

}
