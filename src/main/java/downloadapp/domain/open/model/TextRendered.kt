package downloadapp.domain.open.model

import android.net.Uri

/**
 * The private constructor makes this only a namespace: Default, Fallback and Error do not extend
 * it.
 */
class TextRendered private constructor() {
    data class Default(val text: String)
    data class Fallback(val publicUri: Uri)
    object Error
}
