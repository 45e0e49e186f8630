/*
 * Row for the "more apps" entry of the More list, built from a fixed drawable and a localized
 * title.
 */
package downloadapp.presentation.more.list.model

import android.content.Context
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.InfoWithTitleIconListItem

class MoreAppsItem(context: Context) :
    InfoWithTitleIconListItem(R.drawable.ic_more_apps, context.getString(R.string.more_apps)),
    MoreListItem
