/*
 * Builds the list's top row from a fixed info string and image resource, reading the text through
 * the given context when the item is created.
 */
package downloadapp.presentation.share.home.ui

import android.content.Context

import downloadapp.presentation.share.home.model.ShareLinkListItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.HeaderListItem

internal class HeaderItem(context: Context) : HeaderListItem(
    message = context.getText(R.string.share_link_home_info),
    image = R.drawable.img_share_link
), ShareLinkListItem
