/*
 * Parses a localized true or false label into a Boolean, returning null for any other text.
 */
package downloadapp.presentation.more.debug.mapper

import android.content.Context

import fr.evlevel.download.R

internal class StringToBooleanMapper(private val context: Context) : Function1<String, Boolean?> {
    /**
     * Matching is exact and case-sensitive against resources read on each call, so a label with a
     * trailing space gives null.
     */
    override fun invoke(string: String) = when (string) {
            context.getString(R.string.debug_boolean_true_value) -> true
            context.getString(R.string.debug_boolean_false_value) -> false
            else -> null
        }
}
