/*
 * Names the text file whose contents should be previewed.
 */
package downloadapp.domain.open.model

import java.io.File

data class TextTargetSettings(
    val file: File,
)
