/*
 * Maps the API array sync action onto the matching domain sync state; RaidArrayToDomain uses it
 * for syncState.
 */
package downloadapp.data.raid.mapper

import fr.evlevel.android.fbxosapi.api.entity.RaidArray
import downloadapp.domain.storage.model.RaidArray as RaidArrayModel

class RaidSyncStateMapper: (RaidArray.SyncAction) -> RaidArrayModel.SyncState {

    /**
     * Each of the seven actions has its own case with no else, so a new action fails compilation.
     */
    override fun invoke(syncAction: RaidArray.SyncAction): RaidArrayModel.SyncState = when (syncAction) {
        RaidArray.SyncAction.idle -> RaidArrayModel.SyncState.IDLE
        RaidArray.SyncAction.resync -> RaidArrayModel.SyncState.RESYNC
        RaidArray.SyncAction.recover -> RaidArrayModel.SyncState.RECOVER
        RaidArray.SyncAction.check -> RaidArrayModel.SyncState.CHECK
        RaidArray.SyncAction.repair -> RaidArrayModel.SyncState.REPAIR
        RaidArray.SyncAction.reshape -> RaidArrayModel.SyncState.RESHAPE
        RaidArray.SyncAction.frozen -> RaidArrayModel.SyncState.FROZEN
    }
}
