/*
 * Info row of the More list that shows the localized bug tracking welcome message; the true flag
 * is passed unchanged to InfoListItem.
 */
package downloadapp.presentation.more.list.model

import android.content.Context
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.InfoListItem

class BugTrackerWelcomeItem(context: Context) :
    InfoListItem(context.getString(R.string.more_bugtracking_welcome_message), true),
    MoreListItem
