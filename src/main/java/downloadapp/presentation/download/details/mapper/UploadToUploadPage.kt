/*
 * Maps an upload info entry to the upload page. The sent byte count is formatted by a size mapper.
 * The ratio is wrapped as a string-resource template with the ratio as its only argument.
 */
package downloadapp.presentation.download.details.mapper

import common.presentation.common.mapper.SizeToUiMapper
import downloadapp.presentation.download.details.model.DownloadDetails
import downloadapp.presentation.download.details.model.DownloadDetailsUploadPage
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

internal class UploadToUploadPage : Function1<DownloadDetails.Info.Upload, DownloadDetailsUploadPage> {
  private val fileSizeMapper: SizeToUiMapper = SizeToUiMapper(false, 3)

  override fun invoke(upload: DownloadDetails.Info.Upload): DownloadDetailsUploadPage {
    val sentBytes: ParametricStringUi = fileSizeMapper(upload.sentBytes)
    // The ratio is passed as a raw Int, so the string resource decides how it is shown.
    val uploadRatio: ParametricStringUi = ParametricStringUi(
      ParametricStringUi.StringResource(R.string.download_details_upload_ratio),
      arrayOf<Any>(upload.uploadRatio).toList(),
      false,
    )
    return DownloadDetailsUploadPage(
      sentBytes = sentBytes,
      uploadRatio = uploadRatio,
    )
  }
}
