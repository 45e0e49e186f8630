/*
 * Upload page for the details pager, holding sent bytes and upload ratio as formatted strings. Its
 * defaults set its title resource and the UPLOAD view type.
 */
package downloadapp.presentation.download.details.model

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

data class DownloadDetailsUploadPage(
  val sentBytes: ParametricStringUi,
  val uploadRatio: ParametricStringUi,
  override val pageTitle: Int = R.string.download_details_upload_page_title,
  override val viewType: DownloadDetailsPageItem.ViewType = DownloadDetailsPageItem.ViewType.UPLOAD,
) : DownloadDetailsPageItem
