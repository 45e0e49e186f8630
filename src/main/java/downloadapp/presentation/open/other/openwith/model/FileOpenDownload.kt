/*
 * Pairs a Long id with a File, compared by value as a data class.
 */
package downloadapp.presentation.open.other.openwith.model

import java.io.File

data class FileOpenDownload(
    val id: Long,
    val file: File,
)
