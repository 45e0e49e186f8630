package downloadapp.data.raid.mapper

import fr.evlevel.android.fbxosapi.api.entity.RaidArray
import downloadapp.domain.storage.model.RaidArray as RaidArrayModel

class RaidArrayToDomain : (RaidArray) -> RaidArrayModel {

    private val stateMapper = RaidStateMapper()
    private val syncStateMapper = RaidSyncStateMapper()
    private val typeMapper = RaidLevelToDomain()
    private val memberMapper = MemberMapper()

    /**
     * Each enum field goes through its own mapper; members keep their source order, and
     * syncPercent is copied as the raw completed percent.
     */
    override fun invoke(raid: RaidArray): RaidArrayModel {

        return RaidArrayModel(
            id = raid.id,
            diskId = raid.diskId,
            state = stateMapper(raid.state),
            name = raid.name,
            diskCount = raid.raidDisks,
            degraded = raid.degraded,
            syncState = syncStateMapper(raid.syncAction),
            syncPercent = raid.syncCompletedPercent,
            raidType = typeMapper(raid.level),
            totalSize = raid.arraySize,
            members = raid.members.map(memberMapper::invoke)
        )
    }

}
