/*
 * Converts a domain partition into the parcelable UI partition. The state enum and the nested disk
 * go through their own mappers, while id, label and path are copied unchanged.
 */
package downloadapp.presentation.file.common.mapper

import downloadapp.domain.file.model.Partition
import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.file.common.model.Partition as PartitionUi

class PartitionToPresentation : (Partition) -> PartitionUi {
    /**
     * Both mappers are created once per instance and reused on every invoke.
     */
    val stateToUiMapper = StateToPresentationMapper()
    val storageUi = DiskToPresentationMapper()

    override fun invoke(partition: Partition): PartitionUi {
        val sourceState: Partition.State = partition.state
        val state: PartitionUi.State = stateToUiMapper(sourceState)
        val disk: Disk = storageUi(partition.disk)
        // fsType becomes the lowercased name of the domain value, so a name such as "NTFS" becomes
        // "ntfs".
        return PartitionUi(
            id = partition.id,
            disk = disk,
            state = state,
            label = partition.label,
            path = partition.path,
            fsType = partition.fsType.name.lowercase(),
        )
    }
}
