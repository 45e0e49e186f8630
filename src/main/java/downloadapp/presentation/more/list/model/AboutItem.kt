/*
 * Row for the About entry of the More list, pairing a fixed drawable with the localized "about"
 * title.
 */
package downloadapp.presentation.more.list.model

import android.content.Context
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.InfoWithTitleIconListItem

class AboutItem(context: Context) :
    InfoWithTitleIconListItem(R.drawable.ic_plus_infos, context.getString(R.string.about)),
    MoreListItem
