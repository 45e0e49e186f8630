/*
 * Builds presentation RAID details from the domain details. The shared RAID mapper handles the
 * array summary, and each member is mapped in list order.
 */
package downloadapp.presentation.raid.details.mapper

import downloadapp.domain.storage.model.RaidArrayDetails
import downloadapp.presentation.raid.common.mapper.RaidToPresentation
import downloadapp.presentation.raid.details.model.RaidDetails

internal class RaidDetailsToPresentation : (RaidArrayDetails) -> RaidDetails {

    private val infoMapper = RaidToPresentation()
    private val memberMapper = RaidMemberMapper()

    override fun invoke(details: RaidArrayDetails): RaidDetails {
        // The loading flag is false in every result, so ButtonMapper builds a button that is not
        // loading.
        return RaidDetails(
            info = infoMapper(details.raidArray),
            members = details.raidArray.members.map(memberMapper::invoke),
            isStopActionLoading = false,
            canDelete = details.canDelete,
        )
    }
}
