/*
 * Formats a byte count for the download list: positive sizes go to the shared size formatter,
 * while zero or negative counts show the empty text.
 */
package downloadapp.presentation.download.common.mapper

import common.presentation.common.mapper.SizeToUiMapper

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class DownloadSizeMapper : (Long) -> ParametricStringUi {

    private val sizeMapper = SizeToUiMapper(true, 2)

    override fun invoke(size: Long): ParametricStringUi = size.takeIf { it > 0 }?.let {
        sizeMapper(it)
    } ?: ParametricStringUi(ParametricStringUi.StringResource(R.string.download_list_item_empty), emptyList(), false)

}
