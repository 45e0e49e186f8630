/*
 * Whole-number percent of progress; the done and error states fix it at 100.
 */
package downloadapp.presentation.download.common.model

data class DownloadProgressInfo(val percent: Int)
