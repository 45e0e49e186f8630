package downloadapp.domain.open.model

import android.net.Uri

/**
 * How a text file can be shown: its text, or, when the app can't show it, a public uri to hand to
 * another app, or not at all.
 */
sealed class TextRendered {
    data class Default(val text: String) : TextRendered()
    data class Fallback(val publicUri: Uri) : TextRendered()
    object Error : TextRendered()
}
