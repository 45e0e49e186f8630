package downloadapp.presentation.file.list.common.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * File page ui managements.
 *
 * @property items Items to show.
 * @property emptyUi data response to inform the user of the state of the filtered response list.
 *
 * @constructor create instance.
 */
data class FileListUi(
    val items: List<FileListItem>,
    val emptyUi: EmptyUi,
) {

    /**
     * Customizations about informing the user about empty uis
     *
     * @constructor create instance.
     */
    data class EmptyUi(
        val show: Boolean,
        @DrawableRes val imageRes: Int,
        @StringRes val title: Int,
        @StringRes val description: Int?,
    )
}
