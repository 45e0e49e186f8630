/*
 * Carries a PDF's name, page count, optional page bitmap and openable flag.
 */
package downloadapp.presentation.open.other.preview.pdf.model

import android.graphics.Bitmap

data class PreviewPdfFile(
    val fileName: String,
    val pageCount: Int,
    val pageImage: Bitmap?,
    val canOpen: Boolean,
)
