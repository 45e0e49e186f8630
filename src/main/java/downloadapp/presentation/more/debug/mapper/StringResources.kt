package downloadapp.presentation.more.debug.mapper

import android.content.Context

/**
 * The text of this string resource id.
 */
internal fun Int.str(context: Context): String = context.getString(this)
