/*
 * Picks the next navigation step after the single-disk RAID screen. An existing RAID leads to
 * quitting. One or more fresh partitions lead to formatting a BASIC RAID with no name over the
 * disks they sit on.
 */
package downloadapp.presentation.onboarding.raid.configure.singledisk.mapper

import downloadapp.presentation.common.model.RaidType
import downloadapp.presentation.onboarding.raid.common.model.RaidConfiguration
import downloadapp.presentation.onboarding.raid.configure.singledisk.model.RaidSingleDisk
import downloadapp.presentation.onboarding.raid.configure.singledisk.model.Route

internal class RaidSingleDiskToRoute : (RaidSingleDisk) -> Route {

    override fun invoke(raidSingleDisk: RaidSingleDisk): Route {
        // The multi-partition case maps partitions to disk ids and passes them through toSet, so
        // partitions sharing a disk count once. For example, partitions on disks A, A and B give
        // diskIds {A, B}.
        return when (raidSingleDisk) {
            is RaidSingleDisk.ExistingRaid -> Route.Quit
            is RaidSingleDisk.MultiPartition -> Route.Format(
                raidConfiguration = RaidConfiguration(
                    diskIds = raidSingleDisk.partitions.map { it.partition.disk.id }.toSet(),
                    raidType = RaidType.Type.BASIC,
                    name = null
                )
            )

            is RaidSingleDisk.SinglePartition -> Route.Format(
                raidConfiguration = RaidConfiguration(
                    diskIds = setOf(raidSingleDisk.partition.partition.disk.id),
                    raidType = RaidType.Type.BASIC,
                    name = null
                )
            )
        }
    }
}
