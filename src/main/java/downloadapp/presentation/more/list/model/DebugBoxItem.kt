/*
 * Row that opens the debug settings of one box; the box name is inserted as the format argument of
 * the localized debug_box string.
 */
package downloadapp.presentation.more.list.model

import android.content.Context
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.InfoWithTitleIconListItem

class DebugBoxItem(context: Context, name: String) :
    InfoWithTitleIconListItem(
        R.drawable.ic_debug_settings,
        context.getString(R.string.debug_box, name)
    ),
    MoreListItem
