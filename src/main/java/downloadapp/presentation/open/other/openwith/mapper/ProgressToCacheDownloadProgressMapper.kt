/*
 * Converts a byte count into a FileOpenProgress whose percentage is measured against the total
 * fixed at construction.
 */
package downloadapp.presentation.open.other.openwith.mapper

import downloadapp.presentation.open.other.openwith.model.FileOpenProgress

class ProgressToCacheDownloadProgressMapper(private val totalBytes: Long) : (Long) -> FileOpenProgress {

    override operator fun invoke(progress: Long): FileOpenProgress {
        // For example, 250 of 1000 gives 0.25 * 100 = 25.0, which is truncated to 25.
        return FileOpenProgress(
            progress = ((progress.toDouble() / totalBytes.toDouble()) * 100.toDouble()).toInt(),
            doneBytes = progress,
            totalBytes = totalBytes
        )
    }
}
