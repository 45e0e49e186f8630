/*
 * Builds the two eject options offered for a partition. The first ejects only that partition,
 * keyed by its id; the second ejects every partition on its disk, keyed by the disk id, with an
 * icon chosen by disk type.
 */
package downloadapp.presentation.file.list.partition.mapper

import android.content.Context

import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.file.common.model.PartitionEjectChoices

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceUi

class PartitionMultiToPickerChoices(val context: Context) :
    (Partition) -> List<PickerChoiceUi> {

    override fun invoke(partition: Partition): List<PickerChoiceUi> = listOf(
        PickerChoiceUi(
            title = context.getString(R.string.partition_eject_single),
            icon = R.drawable.ic_partition,
            value = PartitionEjectChoices.Single(partitionId = partition.id)
        ),
        PickerChoiceUi(
            title = context.getString(R.string.partition_eject_all),
            icon = when (partition.disk.type) {
                // The when has no else branch and covers every disk type, so adding a value to
                // Disk.Type stops compilation here until it gets an icon.
                Disk.Type.INTERNAL -> R.drawable.ic_server_revolution_off
                Disk.Type.USB -> R.drawable.ic_usb
                Disk.Type.SATA -> R.drawable.ic_sata
                Disk.Type.RAID -> R.drawable.ic_raid
            },
            value = PartitionEjectChoices.All(
                diskId = partition.disk.id
            )
        )
    )

}
