/*
 * Builds the list row for each override item: a localized title and description, the current value
 * as text, and the choices the user can pick from. Both rows use UPDATE requests, so each row
 * offers values to choose rather than an action to trigger.
 */
package downloadapp.presentation.more.debug.mapper

import android.content.Context

import common.presentation.debug.model.DebugListItem

import downloadapp.presentation.more.debug.model.DebugItem

import fr.evlevel.download.R

internal class DebugOverrideEntryItemToUiMapper(
    private val context: Context,
) : Function1<DebugItem.Override, DebugListItem> {
    private val openModeToString = DebugOverrideOpenModeToString(context)
    private val booleanMapper = BooleanToStringMapper(context)
    private val booleanEntriesMapper = BooleanStringEntriesMapper(context)
    override fun invoke(item: DebugItem.Override) = when (item) {
        is DebugItem.Override.OpenFile -> DebugListItem(
            customIndex = item.id,
            title = context.getString(R.string.debug_open_title),
            description = context.getString(R.string.debug_open_desc),
            value = openModeToString(item.mode),
            request = DebugListItem.Request.UPDATE,
            values = DebugItem.Override.OpenFile.Mode.entries.map(openModeToString),
        )
        is DebugItem.Override.DiskSpace -> DebugListItem(
            customIndex = item.id,
            title = context.getString(R.string.debug_disk_full_title),
            description = context.getString(R.string.debug_disk_full_desc),
            value = booleanMapper(item.full),
            request = DebugListItem.Request.UPDATE,
            values = booleanEntriesMapper(item.canClear),
        )
    }
}
