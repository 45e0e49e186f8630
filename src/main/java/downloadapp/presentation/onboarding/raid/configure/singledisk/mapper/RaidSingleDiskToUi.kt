/*
 * Builds the single-disk RAID screen model from the domain state. A single fresh partition and an
 * existing RAID both use the SinglePartition layout but carry different title, description and
 * button strings. Only the fresh partition gets a size. The several-partition case is handed to
 * MultiPartitionUiMapper.
 */
package downloadapp.presentation.onboarding.raid.configure.singledisk.mapper

import android.content.Context
import common.presentation.common.mapper.SizeToUiMapper
import downloadapp.presentation.onboarding.common.mapper.DiskTypeToImage
import downloadapp.presentation.onboarding.raid.configure.singledisk.model.RaidSingleDisk
import downloadapp.presentation.onboarding.raid.configure.singledisk.model.RaidSingleDiskUi
import fr.evlevel.download.R

internal class RaidSingleDiskToUi(
    private val context: Context,
) : (RaidSingleDisk) -> RaidSingleDiskUi {

    override fun invoke(raidSingleDisk: RaidSingleDisk): RaidSingleDiskUi {
        return when (raidSingleDisk) {
            is RaidSingleDisk.SinglePartition -> {
                // Size uses SizeToUiMapper(true, 3), the same settings DiskSelectionPartitionToUi
                // uses for list rows, so both layouts format sizes alike. A null partition label
                // becomes an empty name.
                RaidSingleDiskUi.SinglePartition(
                    image = DiskTypeToImage()(raidSingleDisk.partition.partition.disk.type),
                    size = SizeToUiMapper(true, 3)(raidSingleDisk.partition.size),
                    name = raidSingleDisk.partition.partition.label.orEmpty(),
                    title = R.string.onboarding_raid_single_disk_title,
                    description = R.string.onboarding_raid_single_disk_description,
                    button = R.string.onboarding_raid_single_disk_validate_button
                )
            }
            is RaidSingleDisk.MultiPartition -> {
                // A fresh MultiPartitionUiMapper, with its own warning and row mappers, is built
                // on every call that reaches this case.
                MultiPartitionUiMapper(context)(raidSingleDisk.partitions)
            }
            is RaidSingleDisk.ExistingRaid -> {
                // This case reads disk type and label straight from its partition, with no
                // selection wrapper, and passes size as null.
                RaidSingleDiskUi.SinglePartition(
                    image = DiskTypeToImage()(raidSingleDisk.partition.disk.type),
                    size = null,
                    name = raidSingleDisk.partition.label.orEmpty(),
                    title = R.string.onboarding_raid_exists_title,
                    description = R.string.onboarding_raid_exists_description,
                    button = R.string.onboarding_raid_exists_done_button
                )
            }
        }
    }
}
