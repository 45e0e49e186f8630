package downloadapp.presentation.more.list.ui

import android.view.View
import downloadapp.presentation.more.list.model.MoreListItem

/**
 * What a tap on a row of the More list does: the tapped view and its row.
 */
typealias MoreViewHolderCallback = (View, MoreListItem) -> Unit
