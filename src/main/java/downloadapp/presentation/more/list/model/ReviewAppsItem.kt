/*
 * Row for the entry that asks the user to rate the app, with a fixed drawable and a localized
 * title.
 */
package downloadapp.presentation.more.list.model

import android.content.Context
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.InfoWithTitleIconListItem

class ReviewAppsItem(context: Context) :
    InfoWithTitleIconListItem(R.drawable.ic_plus_rate, context.getString(R.string.rate_app)),
    MoreListItem
