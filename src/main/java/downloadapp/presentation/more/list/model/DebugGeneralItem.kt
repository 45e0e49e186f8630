/*
 * Row for the general debug entry of the More list, with a debug drawable and a title read from a
 * string resource.
 */
package downloadapp.presentation.more.list.model

import android.content.Context
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.InfoWithTitleIconListItem

class DebugGeneralItem(context: Context) :
    InfoWithTitleIconListItem(R.drawable.ic_debug, context.getString(R.string.debug_general)),
    MoreListItem
