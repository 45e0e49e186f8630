/*
 * Checks the disk selection rules for RAID without any UI, building RaidSelectDisk values directly
 * from domain RAID levels mapped by TypeMapper and ConstraintMapper. The first test counts, for
 * each level, how many checked disks out of four satisfy isConstraintValid. The second shows that
 * checked partitions are counted by disk and that the route hands on disk ids, not partition ids.
 */
package downloadapp.presentation.onboarding.raid

import downloadapp.domain.common.model.RaidType as DomainRaidType
import downloadapp.presentation.common.mapper.ConstraintMapper
import downloadapp.presentation.common.mapper.TypeMapper
import downloadapp.presentation.common.model.RaidType
import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.common.model.FileSystemType
import downloadapp.presentation.onboarding.raid.configure.common.model.RaidCandidate
import downloadapp.presentation.onboarding.raid.configure.selectdisk.mapper.RaidSelectDiskToRoute
import downloadapp.presentation.onboarding.raid.configure.selectdisk.model.RaidSelectDisk
import downloadapp.presentation.onboarding.raid.configure.selectdisk.viewmodel.isConstraintValid

import org.junit.Assert.assertEquals
import org.junit.Test

/** Which disks a RAID level takes on the disk selection screen, and what the selection hands on. */
class RaidSelectDiskRulesTest {
    /**
     * An unmounted SATA partition with the given ids; checked marks it as picked.
     */
    private fun partition(id: Long, diskId: Long, checked: Boolean) = DiskSelectionPartition(
        Partition(id, Disk(diskId, Disk.Type.SATA, 1), Partition.State.UNMOUNTED, null, null, "empty"),
        FileSystemType.UNKNOWN, 1000, checked,
    )

    /** The selection of [checkedDisks] disks out of four (one partition each) with that level. */
    private fun selection(level: DomainRaidType, checkedDisks: Int) = RaidSelectDisk(
        RaidCandidate((1L..4L).map { partition(it, it, it <= checkedDisks) }.toSet(), 4),
        RaidType(TypeMapper()(level), ConstraintMapper()(level)),
    )

    @Test
    fun `each level takes its number of disks, basic exactly one`() {
        // For each level, keeps the checked counts 0 to 4 whose selection satisfies the
        // constraint.
        val valid = DomainRaidType.values().associateWith { level -> (0..4).filter { selection(level, it).isConstraintValid() } }
        assertEquals(
            mapOf(
                DomainRaidType.BASIC to listOf(1),
                DomainRaidType.RAID0 to listOf(2, 3, 4),
                DomainRaidType.RAID1 to listOf(2, 3, 4),
                DomainRaidType.RAID5 to listOf(3, 4),
                DomainRaidType.RAID10 to listOf(4),
            ),
            valid,
        )
    }

    @Test
    fun `two partitions of one disk count as one disk, and the array is made of the checked disks`() {
        // Partitions 1 and 2 are both on disk 7 and checked, and partition 3 on disk 8 is not.
        val twoOnOneDisk = RaidSelectDisk(
            RaidCandidate(setOf(partition(1, 7, true), partition(2, 7, true), partition(3, 8, false)), 2),
            RaidType(RaidType.Type.RAID1, RaidType.Constraint.MultiDisk(2)),
        )
        // Two checked partitions on disk 7 count as one selected disk, which is short of RAID 1's
        // two.
        assertEquals(1, twoOnOneDisk.selectedDiskCount)
        assertEquals(false, twoOnOneDisk.isConstraintValid())
        // The route carries disk ids, so disk 7 appears once.
        assertEquals(setOf(7L), RaidSelectDiskToRoute(twoOnOneDisk).raidConfiguration.diskIds)
    }
}
