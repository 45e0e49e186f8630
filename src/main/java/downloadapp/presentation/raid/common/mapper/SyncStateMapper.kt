/*
 * Converts the domain sync state enum into the presentation sync state. IDLE becomes Idle, and
 * every other value becomes one of the Busy variants.
 */
package downloadapp.presentation.raid.common.mapper

import downloadapp.domain.storage.model.RaidArray
import downloadapp.presentation.raid.common.model.Raid

class SyncStateMapper : (RaidArray) -> Raid.SyncState {

    override fun invoke(raid: RaidArray): Raid.SyncState =
        when (raid.syncState) {
            RaidArray.SyncState.IDLE -> Raid.SyncState.Idle
            // Resync is the only state that carries data: the array's sync percent becomes its
            // progress, which RaidSyncStateToText later passes as the argument of the resync
            // label.
            RaidArray.SyncState.RESYNC -> Raid.SyncState.Busy.Resync(raid.syncPercent)
            RaidArray.SyncState.RECOVER -> Raid.SyncState.Busy.Recover
            RaidArray.SyncState.CHECK -> Raid.SyncState.Busy.Check
            RaidArray.SyncState.REPAIR -> Raid.SyncState.Busy.Repair
            RaidArray.SyncState.RESHAPE -> Raid.SyncState.Busy.Reshape
            RaidArray.SyncState.FROZEN -> Raid.SyncState.Busy.Frozen
        }
}
