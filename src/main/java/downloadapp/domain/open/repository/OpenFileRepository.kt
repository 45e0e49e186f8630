/*
 * Checks whether files can be opened elsewhere, builds intents for opening them, and renders PDF
 * and text previews. When getTextPreview throws, the use case falls back to a public file uri.
 */
package downloadapp.domain.open.repository

import android.content.Intent
import android.net.Uri
import downloadapp.domain.open.model.PdfRendered
import downloadapp.domain.open.model.PdfTargetSettings
import downloadapp.domain.open.model.TextTargetSettings

interface OpenFileRepository {
    fun canOpenUri(uri: Uri, mimeType: String?): Boolean
    fun canOpenContent(content: String): Boolean
    fun open(uri: Uri, mimeType: String?): Intent
    fun getPdfPreview(settings: PdfTargetSettings): PdfRendered
    fun getTextPreview(settings: TextTargetSettings): String
}
