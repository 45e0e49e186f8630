/*
 * Progress snapshot of an integer percentage plus done and total counts, compared by identity.
 */
package downloadapp.presentation.open.other.openwith.model

class FileOpenProgress(
    val progress: Int,
    val doneBytes: Long,
    val totalBytes: Long,
)
