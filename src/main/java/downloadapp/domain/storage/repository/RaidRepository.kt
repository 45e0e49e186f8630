package downloadapp.domain.storage.repository

import downloadapp.domain.onboarding.model.RaidConfiguration
import downloadapp.domain.storage.model.RaidArray

/**
 * Every call takes the boxId of the box holding the arrays. Start and stop return the updated
 * array, but force-start and delete return nothing, so callers must fetch again to see the result.
 */
interface RaidRepository {
    /**
     * Get all currently configured RAID arrays.
     * */
    suspend fun getRaidArrays(boxId: String): List<RaidArray>

    /**
     * Get a configured RAID array by ID.
     * */
    suspend fun getRaidArray(boxId: String, raidId: Long): RaidArray

    /**
     * Start a configured RAID array by ID.
     * */
    suspend fun startRaidArray(boxId: String, raidId: Long): RaidArray

    /**
     * Stop a configured RAID array by ID.
     * */
    suspend fun stopRaidArray(boxId: String, raidId: Long): RaidArray

    /**
     * Forcefully start a configured RAID array by ID.
     * */
    suspend fun forceStartRaidArray(boxId: String, raidId: Long)

    /**
     * Delete a configured RAID array by ID.
     * */
    suspend fun deleteRaidArray(boxId: String, raidId: Long)

    /**
     * Create a new RAID array.
     * */
    suspend fun createRaidArray(boxId: String, configuration: RaidConfiguration): RaidArray
}
