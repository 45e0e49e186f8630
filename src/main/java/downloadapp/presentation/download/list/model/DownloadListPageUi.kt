/*
 * A rendered page: list rows plus an optional empty state, given as string and drawable resource
 * ids.
 */
package downloadapp.presentation.download.list.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class DownloadListPageUi(
    val items: List<DownloadListItem>,
    val empty: EmptyUi?,
) {
    data class EmptyUi(
        @StringRes val text: Int,
        @DrawableRes val image: Int,
    )
}
