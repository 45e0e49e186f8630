/*
 * Builds the choice labels for a boolean debug setting, in the order true, false, then reset when
 * withReset is set.
 */
package downloadapp.presentation.more.debug.mapper

import android.content.Context

import fr.evlevel.download.R

class BooleanStringEntriesMapper(
		private val context: Context
) : (Boolean) -> ArrayList<String> {

	override fun invoke(withReset: Boolean): ArrayList<String> {
		// filterNotNull removes the null slot, so the result has two entries when withReset is
		// false and three when it is true.
		return listOf(
				R.string.debug_boolean_true_value,
				R.string.debug_boolean_false_value,
				if (withReset) R.string.debug_boolean_reset_value else null
		)
				.filterNotNull()
				.map { it.str(context) } as ArrayList<String>
	}
}
