/*
 * Info entry for a torrent download, adding a file count to size and destination.
 */
package downloadapp.presentation.download.details.model

class DownloadDetailsInfoDownloadTorrent(
  val fileCount: Int,
  val destinationName: String,
  val totalSize: Long,
) : DownloadDetails.Info
