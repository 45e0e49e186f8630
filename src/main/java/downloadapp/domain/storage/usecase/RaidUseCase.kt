/*
 * Exposes RAID operations to callers: one-shot reads, polled reads, deletion and a start/stop
 * toggle. The polling flows are cold, so repository calls begin only when a collector subscribes.
 */
package downloadapp.domain.storage.usecase

import downloadapp.data.raid.RaidRepositoryImpl
import downloadapp.domain.storage.model.RaidArray
import downloadapp.domain.storage.model.RaidArrayDetails
import downloadapp.domain.storage.repository.RaidRepository
import fr.evlevel.lib.core.extension.lifecycle.periodicEmit

import kotlinx.coroutines.flow.flow

/**
 * Takes the concrete implementation but stores it as the RaidRepository interface, so every call
 * below goes through the interface.
 */
class RaidUseCase(repository: RaidRepositoryImpl) {
    val repository: RaidRepository = repository

    suspend fun getRaidArrays(boxId: String): List<RaidArray> = repository.getRaidArrays(boxId)

    // Emits the RAID arrays every 2 seconds
    fun pollRaidArrays(boxId: String) = flow {
        periodicEmit(2000L) {
            repository.getRaidArrays(boxId)
        }
    }

    // Emits the RAID array details every 2 seconds
    fun pollRaidDetails(boxId: String, raidArrayId: Long) = flow {
        periodicEmit(2000L) {
            // Reuses getRaidDetails, so each tick also recomputes canDelete.
            getRaidDetails(boxId, raidArrayId)
        }
    }

    suspend fun getRaidDetails(boxId: String, raidArrayId: Long): RaidArrayDetails {
        val raidArray = repository.getRaidArray(boxId, raidArrayId)
        // canDelete holds only for STOPPED; a RUNNING or ERROR array yields false.
        return RaidArrayDetails(raidArray, raidArray.state == RaidArray.State.STOPPED)
    }

    /**
     * Only a stopped array can be deleted (see canDelete).
     */
    suspend fun deleteRaidArray(boxId: String, raidArrayId: Long) =
        repository.deleteRaidArray(boxId, raidArrayId)

    suspend fun toggleRaidArray(
        boxId: String,
        raidArrayId: Long,
        oldState: RaidArray.State
    ) {
        // ERROR needs a forced start, not a plain one; the arrays returned by stop and start are
        // discarded, so callers must re-read to see the new state.
        when (oldState) {
            RaidArray.State.ERROR -> repository.forceStartRaidArray(boxId, raidArrayId)
            RaidArray.State.RUNNING -> repository.stopRaidArray(boxId, raidArrayId)
            RaidArray.State.STOPPED -> repository.startRaidArray(boxId, raidArrayId)
        }
    }
}
