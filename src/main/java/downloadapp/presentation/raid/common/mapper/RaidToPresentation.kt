/*
 * Converts a domain RAID array into the presentation Raid model. Id, name, disk count and total
 * size are copied directly, while state, sync state and RAID type go through their own mappers.
 */
package downloadapp.presentation.raid.common.mapper

import downloadapp.domain.storage.model.RaidArray
import downloadapp.presentation.common.mapper.RaidTypeToPresentation
import downloadapp.presentation.raid.common.model.Raid

class RaidToPresentation : (RaidArray) -> Raid {

    private val stateMapper = StateMapper()
    private val syncStateMapper = SyncStateMapper()
    private val typeMapper = RaidTypeToPresentation()

    override fun invoke(raid: RaidArray): Raid = Raid(
        raid.id,
        raid.name,
        raid.diskCount,
        stateMapper(raid),
        syncStateMapper(raid),
        typeMapper(raid.raidType),
        raid.totalSize
    )
}
