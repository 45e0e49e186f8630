/*
 * A rendered PDF: the file, its page count and page bitmaps.
 */
package downloadapp.domain.open.model

import android.graphics.Bitmap
import java.io.File

data class PdfRendered(
    val file: File,
    val pageCount: Int,
    val renderedPages: List<Bitmap>,
)
