/*
 * Fixed message row shown above the available boxes, with its second argument set to null.
 */
package common.presentation.boxlist.list.model

import android.content.Context
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.HeaderListItem

internal class MessageItem(context: Context) : HeaderListItem(
    context.getText(R.string.box_list_available_box_message),
    null,
), BoxListItem
