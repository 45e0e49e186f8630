/*
 * Converts a domain partition main-storage state into its presentation model. It builds a
 * presentation Partition with its nested Disk and state through the shared mappers, and maps the
 * file-system enum to the presenter enum. It then adds free and used bytes into a size and wraps
 * all of this in a DiskSelectionPartition. Finally it derives three booleans from the domain state
 * and the disk type.
 */
package downloadapp.presentation.onboarding.disk.diskdefault.mapper

import downloadapp.domain.common.model.FileSystemType as DomainFileSystemType
import downloadapp.domain.file.model.Disk
import downloadapp.domain.onboarding.model.PartitionMainStorageState as DomainPartitionMainStorageState
import downloadapp.presentation.file.common.mapper.DiskTypeToPresentationMapper
import downloadapp.presentation.file.common.mapper.StateToPresentationMapper
import downloadapp.presentation.file.common.model.Disk as PresenterDisk
import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.common.model.FileSystemType as PresenterFileSystemType
import downloadapp.presentation.onboarding.disk.diskdefault.model.PartitionMainStorageState as PresenterPartitionMainStorageState

class PartitionMainStorageStateToPresentation :
    (DomainPartitionMainStorageState) -> PresenterPartitionMainStorageState {

    override fun invoke(
        partitionState: DomainPartitionMainStorageState
    ): PresenterPartitionMainStorageState {
        return partitionState.let { state ->
            val partition = state.partition
            val partitionUi = partition.let {
                // New mapper instances are created on each call and applied as functions to the
                // domain partition state and the disk type.
                val diskState = StateToPresentationMapper()(it.state)
                val disk = it.disk
                val diskUi = disk.let {
                    val type = DiskTypeToPresentationMapper()(it.type)
                    PresenterDisk(
                        id = disk.id,
                        type = type,
                        availablePartitionsCount = disk.availablePartitionsCount
                    )
                }
                // The Partition's file-system string is the domain enum name in lower case, so
                // EXT4 becomes "ext4". It is kept separate from the typed fsTypeUi below.
                val fsType = it.fsType.name.lowercase()
                Partition(partition.id, diskUi, diskState, partition.label, partition.path, fsType)
            }
            val fsType = partition.fsType
            val fsTypeUi = fsType.let {
                // Each listed domain value maps to the presenter value with the same name, and any
                // other domain value becomes UNKNOWN.
                when (it) {
                    DomainFileSystemType.XFS -> PresenterFileSystemType.XFS
                    DomainFileSystemType.EXT4 -> PresenterFileSystemType.EXT4
                    DomainFileSystemType.VFAT -> PresenterFileSystemType.VFAT
                    DomainFileSystemType.NTFS -> PresenterFileSystemType.NTFS
                    DomainFileSystemType.HF -> PresenterFileSystemType.HF
                    DomainFileSystemType.HFSPLUS -> PresenterFileSystemType.HFSPLUS
                    DomainFileSystemType.SWAP -> PresenterFileSystemType.SWAP
                    DomainFileSystemType.EXFAT -> PresenterFileSystemType.EXFAT
                    DomainFileSystemType.RAID -> PresenterFileSystemType.RAID
                    else -> PresenterFileSystemType.UNKNOWN
                }
            }
            // The size is the sum of free and used bytes, so 30000 free and 70000 used give
            // 100000.
            val size = partition.freeBytes + partition.usedBytes
            // The fourth DiskSelectionPartition argument is always false here.
            val diskSelection = DiskSelectionPartition(partitionUi, fsTypeUi, size, false)
            // The arguments are positional: the selection, the availability flag, the main-storage
            // flag, and finally whether the domain disk type is USB.
            PresenterPartitionMainStorageState(
                diskSelection,
                when (state.state) {
                    // False only for a partition that is not available (not mounted); every other
                    // state gives true.
                    DomainPartitionMainStorageState.State.NOT_AVAILABLE -> false
                    else -> true
                },
                // The box has a main storage when it is this partition or another mounted one.
                (state.state == DomainPartitionMainStorageState.State.IS_CURRENT ||
                    state.state == DomainPartitionMainStorageState.State.IS_OTHER),
                partition.disk.type == Disk.Type.USB
            )
        }
    }
}
