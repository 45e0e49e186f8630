/*
 * Builds the list rows for photo-sync debug items. The onboarding flag becomes an UPDATE row that
 * shows its boolean as text and offers boolean choices. The clear item becomes an ACTION row with
 * an empty value and no choices list.
 */
package downloadapp.presentation.more.debug.mapper

import android.content.Context

import common.presentation.debug.model.DebugListItem

import downloadapp.presentation.more.debug.model.DebugItem

import fr.evlevel.download.R

internal class DebugPhotoSyncEntryItemToUi(
    private val context: Context,
) : Function1<DebugItem.PhotoSync, DebugListItem> {
    private val booleanMapper = BooleanToStringMapper(context)
    private val booleanEntriesMapper = BooleanStringEntriesMapper(context)
    override fun invoke(entry: DebugItem.PhotoSync) = when (entry) {
        is DebugItem.PhotoSync.IsOnboardingDone -> DebugListItem(
            customIndex = entry.id,
            title = context.getString(R.string.debug_photosync_onboarding_done_title),
            description = context.getString(R.string.debug_photosync_onboarding_done_desc),
            value = booleanMapper(entry.onboardingDone),
            request = DebugListItem.Request.UPDATE,
            values = booleanEntriesMapper(false),
        )
        is DebugItem.PhotoSync.Clear -> DebugListItem(
            customIndex = entry.id,
            title = context.getString(R.string.debug_photosync_clear_title),
            description = context.getString(R.string.debug_photosync_clear_desc),
            value = "",
            request = DebugListItem.Request.ACTION,
        )
    }
}
