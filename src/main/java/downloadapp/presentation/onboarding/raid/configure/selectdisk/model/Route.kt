package downloadapp.presentation.onboarding.raid.configure.selectdisk.model

import downloadapp.presentation.common.model.RaidType
import downloadapp.presentation.onboarding.raid.common.model.RaidConfiguration
import downloadapp.presentation.onboarding.raid.configure.common.model.RaidCandidate

/**
 * Format carries the configuration to create. RaidTypePicker carries the disk count with the
 * types.
 */
sealed interface Route {

    class SingleDisk(
        val candidate: RaidCandidate,
    ) : Route

    class Format(
        val raidConfiguration: RaidConfiguration,
    ) : Route

    class RaidTypePicker(
        val diskCount: Int,
        val currentTypeIndex: Int,
        val types: List<RaidType>,
    ) : Route
}
