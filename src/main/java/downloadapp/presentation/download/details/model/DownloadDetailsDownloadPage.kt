/*
 * Download page for the details pager, holding the formatted size, an optional file count and the
 * destination. Its default DOWNLOAD view type is its identity in the same check.
 */
package downloadapp.presentation.download.details.model

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

data class DownloadDetailsDownloadPage(
  val displayHeadSection: Boolean,
  val fileSize: ParametricStringUi,
  val fileCount: Int?,
  val destination: CharSequence,
  override val pageTitle: Int = R.string.download_details_download_page_title,
  override val viewType: DownloadDetailsPageItem.ViewType = DownloadDetailsPageItem.ViewType.DOWNLOAD,
) : DownloadDetailsPageItem
