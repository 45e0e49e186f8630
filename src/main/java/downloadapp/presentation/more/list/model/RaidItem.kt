/*
 * Row for the RAID entry of the More list, whose title comes from the localized raid string and
 * whose icon is a fixed drawable.
 */
package downloadapp.presentation.more.list.model

import android.content.Context
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.InfoWithTitleIconListItem

class RaidItem(context: Context) :
    InfoWithTitleIconListItem(
        R.drawable.ic_menu_raid,
        context.getString(R.string.raid)
    ),
    MoreListItem
