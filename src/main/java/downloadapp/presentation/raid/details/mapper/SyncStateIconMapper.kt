/*
 * Gives a warning drawable for any Busy sync state and no icon when Idle.
 */
package downloadapp.presentation.raid.details.mapper

import downloadapp.presentation.raid.common.model.Raid

import fr.evlevel.download.R

internal class SyncStateIconMapper : (Raid.SyncState) -> Int? {

    override fun invoke(syncState: Raid.SyncState): Int? = when (syncState) {
        Raid.SyncState.Idle -> null
        is Raid.SyncState.Busy -> R.drawable.ic_warning
    }
}
