/*
 * Pairs a RAID candidate with the chosen RAID type and derives how many distinct disks are
 * selected.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.model

import downloadapp.presentation.common.model.RaidType
import downloadapp.presentation.onboarding.raid.configure.common.model.RaidCandidate

data class RaidSelectDisk(
    val candidate: RaidCandidate,
    val selectedRaidType: RaidType,
) {

    /**
     * Checked partitions sharing a disk id count once, so three checked partitions across two
     * disks give 2.
     */
    val selectedDiskCount: Int = candidate.partitions.filter { partitionChoice ->
        partitionChoice.isChecked
    }.distinctBy { partitionChoice -> partitionChoice.partition.disk.id }.size
}
