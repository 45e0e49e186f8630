/*
 * Result of loading a preview: either the text itself or a Uri to fall back to.
 */
package downloadapp.presentation.open.other.preview.text.model

import android.net.Uri

sealed interface PreviewTextFile {
    class Default(val text: String) : PreviewTextFile
    class Fallback(val uri: Uri) : PreviewTextFile
}
