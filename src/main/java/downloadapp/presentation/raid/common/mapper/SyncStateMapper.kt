package downloadapp.presentation.raid.common.mapper

import downloadapp.domain.storage.model.RaidArray
import downloadapp.presentation.raid.common.model.Raid

class SyncStateMapper : (RaidArray) -> Raid.SyncState {

    /**
     * Every sync state except Idle becomes a Busy subtype, so one is-check detects any ongoing
     * activity. syncPercent is passed on unchanged.
     */
    override fun invoke(raid: RaidArray): Raid.SyncState =
        when (raid.syncState) {
            RaidArray.SyncState.Idle -> Raid.SyncState.Idle
            RaidArray.SyncState.Resync -> Raid.SyncState.Busy.Resync(raid.syncPercent)
            RaidArray.SyncState.Recover -> Raid.SyncState.Busy.Recover
            RaidArray.SyncState.Check -> Raid.SyncState.Busy.Check
            RaidArray.SyncState.Repair -> Raid.SyncState.Busy.Repair
            RaidArray.SyncState.Reshape -> Raid.SyncState.Busy.Reshape
            RaidArray.SyncState.Frozen -> Raid.SyncState.Busy.Frozen
        }
}
