/*
 * Bundles display text with an optional button string resource id and an optional destination
 * path.
 */
package downloadapp.presentation.file.list.common.model

import androidx.annotation.StringRes

internal data class OperationResultUi(
  val text: CharSequence,
  @StringRes val buttonText: Int?,
  val destinationPath: String?
)
