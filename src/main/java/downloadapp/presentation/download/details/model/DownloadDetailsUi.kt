/*
 * Ready-to-render state of the download details screen. It holds progress, the optional formatted
 * size, ETA and speeds, and a state label. It also holds the pager's pages and the action and
 * delete button settings.
 */
package downloadapp.presentation.download.details.model

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import downloadapp.presentation.download.common.model.DownloadProgressUi
import fr.evlevel.lib.ui.core.model.ParametricStringUi

data class DownloadDetailsUi(
  val progress: DownloadProgressUi,
  val size: ParametricStringUi?,
  val eta: ParametricStringUi?,
  val uploadSpeed: ParametricStringUi?,
  val downloadSpeed: ParametricStringUi?,
  val speedUnit: Int?,
  val state: LabelUi,
  val pages: List<DownloadDetailsPageItem>,
  val actionButtonText: Int?,
  val isActionButtonLoading: Boolean,
  val isActionButtonEnabled: Boolean,
  val deleteButtonText: Int,
) {
  /**
   * The background is a colour int, not a resource id, and the text resource may be null.
   */
  data class LabelUi(
    @ColorInt val backgroundColor: Int,
    @StringRes val text: Int?,
  )
}
