/*
 * Which PDF to render, an optional screen size, and a page limit.
 */
package downloadapp.domain.open.model

import java.io.File

data class PdfTargetSettings(
    val file: File,
    val screenWidth: Int? = null,
    val screenHeight: Int? = null,
    val maxPageRender: Int = 1,
)
