/*
 * Screen state holding the text, the file's Uri and whether to show the fallback.
 */
package downloadapp.presentation.open.other.preview.text.model

import android.net.Uri

data class PreviewTextUi(
    val text: String,
    val fileUri: Uri,
    val showFallback: Boolean,
)
