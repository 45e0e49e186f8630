/*
 * Chooses the sync text color attribute: the strong on-background color when Idle, warning for any
 * Busy state.
 */
package downloadapp.presentation.raid.details.mapper

import downloadapp.presentation.raid.common.model.Raid

import fr.evlevel.download.R

internal class SyncStateTextColorMapper : (Raid.SyncState) -> Int {

    override fun invoke(syncState: Raid.SyncState): Int = when (syncState) {
        Raid.SyncState.Idle -> R.attr.colorOnBackgroundStrong
        is Raid.SyncState.Busy -> R.attr.colorWarning
    }
}
