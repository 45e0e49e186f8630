package downloadapp.presentation.more.debug.ui

import android.view.View
import common.presentation.debug.model.DebugListItemBase

/**
 * What a tap or a choice on a row of the debug list does: the view and the row (with the chosen
 * value).
 */
typealias DebugViewHolderAdapter = (View, DebugListItemBase) -> Unit
