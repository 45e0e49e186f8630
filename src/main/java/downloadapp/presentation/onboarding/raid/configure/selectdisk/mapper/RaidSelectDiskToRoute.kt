/*
 * Turns the finished disk selection into the route to the format step. The route carries the
 * chosen RAID type and the ids of disks holding at least one checked partition, with no name set
 * yet.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.mapper

import downloadapp.presentation.onboarding.raid.common.model.RaidConfiguration
import downloadapp.presentation.onboarding.raid.configure.selectdisk.model.RaidSelectDisk
import downloadapp.presentation.onboarding.raid.configure.selectdisk.model.Route

object RaidSelectDiskToRoute : Function1<RaidSelectDisk, Route> {

    override fun invoke(raidSelectDisk: RaidSelectDisk): Route.Format {
        // toSet collapses several checked partitions on one disk into a single id.
        val diskIds = raidSelectDisk.candidate.partitions
            .filter { it.isChecked }
            .map { it.partition.disk.id }
            .toSet()
        return Route.Format(
            raidConfiguration = RaidConfiguration(
                diskIds = diskIds,
                raidType = raidSelectDisk.selectedRaidType.type,
                name = null,
            )
        )
    }

}
