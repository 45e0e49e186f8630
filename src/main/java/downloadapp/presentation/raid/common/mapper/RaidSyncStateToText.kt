/*
 * Picks a label string resource for each RAID sync state and wraps it in a ParametricStringUi.
 * Only the resync state passes a format argument, its progress value, and every other state yields
 * a label with no arguments.
 */
package downloadapp.presentation.raid.common.mapper

import downloadapp.presentation.raid.common.model.Raid
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class RaidSyncStateToText : (Raid.SyncState) -> ParametricStringUi {

    /**
     * The when is used as an expression over a sealed type, so it must cover every sync state, and
     * a new state will not compile until it gets a label here. Resync needs an is check because it
     * is a class carrying progress, while the other states are single objects.
     */
    override fun invoke(syncState: Raid.SyncState): ParametricStringUi =
        when (syncState) {
            Raid.SyncState.Busy.Check -> R.string.raid_list_item_sync_state_check.toUiText()
            Raid.SyncState.Busy.Frozen -> R.string.raid_list_item_sync_state_frozen.toUiText()
            Raid.SyncState.Busy.Recover -> R.string.raid_list_item_sync_state_recover.toUiText()
            Raid.SyncState.Busy.Repair -> R.string.raid_list_item_sync_state_repair.toUiText()
            Raid.SyncState.Busy.Reshape -> R.string.raid_list_item_sync_state_reshape.toUiText()
            Raid.SyncState.Idle -> R.string.raid_list_item_sync_state_idle.toUiText()
            is Raid.SyncState.Busy.Resync -> R.string.raid_list_item_sync_state_resync.toUiText(syncState.progress)
        }

    // Wraps a string resource id and its format arguments into a ParametricStringUi
    private fun Int.toUiText(vararg args: Any): ParametricStringUi =
        ParametricStringUi(ParametricStringUi.StringResource(this), args.toList(), false)
}
