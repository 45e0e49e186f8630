/*
 * Pairs the bytes done with the bytes expected, for either received or sent data.
 */
package downloadapp.presentation.download.common.model

data class DownloadDataInfo(val doneBytes: Long, val totalBytes: Long)
