/*
 * Info entry for a direct download, with its total size and destination name.
 */
package downloadapp.presentation.download.details.model

class DownloadDetailsInfoDownloadDirect(
  val totalSize: Long,
  val destinationName: String,
) : DownloadDetails.Info
