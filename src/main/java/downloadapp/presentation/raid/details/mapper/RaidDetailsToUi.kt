/*
 * Turns presentation RAID details into the screen's UI model. Name, state, type, sync state and
 * total size come from info, each through its own mapper. The button mapper takes the whole
 * details because it needs the state and the stop loading flag. Members are mapped in order into a
 * new ArrayList. The delete button's enabled flag copies canDelete.
 */
package downloadapp.presentation.raid.details.mapper

import common.presentation.common.mapper.SizeToUiMapper

import downloadapp.presentation.common.mapper.RaidTypeToUi
import downloadapp.presentation.raid.common.mapper.RaidStateToUi
import downloadapp.presentation.raid.details.model.RaidDetails
import downloadapp.presentation.raid.details.model.RaidDetailsUi

internal class RaidDetailsToUi : (RaidDetails) -> RaidDetailsUi {

    private val stateMapper = RaidStateToUi()
    private val typeMapper = RaidTypeToUi()
    private val syncStateMapper = SyncStateMapper()
    private val buttonMapper = ButtonMapper()
    private val memberMapper = MemberUiMapper()
    private val sizeMapper = SizeToUiMapper(true, 3)

    override fun invoke(raidDetails: RaidDetails): RaidDetailsUi {
        return RaidDetailsUi(
            name = raidDetails.info.name,
            state = stateMapper(raidDetails.info.state),
            raidType = typeMapper(raidDetails.info.raidType),
            syncState = syncStateMapper(raidDetails.info.syncState),
            size = sizeMapper(raidDetails.info.totalSize),
            stopButton = buttonMapper(raidDetails),
            isDeleteButtonEnabled = raidDetails.canDelete,
            members = raidDetails.members.mapTo(ArrayList(), memberMapper::invoke),
        )
    }
}
