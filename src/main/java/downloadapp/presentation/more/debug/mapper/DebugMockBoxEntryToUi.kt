package downloadapp.presentation.more.debug.mapper

import android.content.Context
import common.presentation.debug.model.DebugListItem
import downloadapp.presentation.more.debug.model.DebugItem
import fr.evlevel.download.R

/**
 * The test box row: an action row that asks for the address, port and name of the box to create.
 */
internal class DebugMockBoxEntryToUi(
    private val context: Context,
) : (DebugItem.MockBox.Create) -> DebugListItem {
    override fun invoke(entry: DebugItem.MockBox.Create) = DebugListItem(
        customIndex = entry.id,
        title = R.string.debug_mockbox_create_dialog_title.str(context),
        description = "",
        value = "",
        request = DebugListItem.Request.ACTION,
    )
}
