/*
 * Turns a nullable boolean into its debug label, and gives empty text for null.
 */
package downloadapp.presentation.more.debug.mapper

import android.content.Context

import fr.evlevel.download.R

class BooleanToStringMapper(
      private val context: Context
) : (Boolean?) -> String {

      override fun invoke(value: Boolean?): String {
            // A null value skips the resource lookup, and orEmpty turns the missing label into "".
            return value?.let {
                  if (it) R.string.debug_boolean_true_value else R.string.debug_boolean_false_value
            }
                  ?.str(context).orEmpty()
      }
}
