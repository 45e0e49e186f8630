/*
 * Row for the pop tutorial entry of the More list, with a fixed drawable and a localized title.
 */
package downloadapp.presentation.more.list.model

import android.content.Context
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.InfoWithTitleIconListItem

class PopTutorialItem(context: Context) :
    InfoWithTitleIconListItem(R.drawable.ic_more_player, context.getString(R.string.pop_tutorial)),
    MoreListItem
