/*
 * Sealed model with three cases: an existing Partition, a set of selectable partitions, or a
 * single selectable partition.
 */
package downloadapp.presentation.onboarding.raid.configure.singledisk.model

import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition

sealed interface RaidSingleDisk {

    class ExistingRaid(val partition: Partition) : RaidSingleDisk
    class MultiPartition(partitions: Set<DiskSelectionPartition>) : RaidSingleDisk {
        /**
         * The incoming Set is exposed as a read-only Collection, so it holds no duplicate
         * partitions.
         */
        val partitions: Collection<DiskSelectionPartition> = partitions
    }
    class SinglePartition(val partition: DiskSelectionPartition) : RaidSingleDisk
}
