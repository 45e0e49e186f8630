/*
 * Translates the API partition state one-to-one into the domain Partition.State.
 */
package downloadapp.data.files.mapper

import downloadapp.domain.file.model.Partition

import fr.evlevel.android.fbxosapi.api.entity.DiskPartition

internal object StateToDomainMapper : (DiskPartition.State) -> Partition.State {
    override fun invoke(model: DiskPartition.State): Partition.State {
        // There is no else branch, so a new DiskPartition.State value breaks compilation here.
        // NEEDS_FORMAT is never produced by this mapper; it appears only on the placeholder
        // partition built in StorageDiskToPartitionDomainMapper.
        return when (model) {
            DiskPartition.State.error -> Partition.State.ERROR
            DiskPartition.State.checking -> Partition.State.CHECKING
            DiskPartition.State.formatting -> Partition.State.FORMATTING
            DiskPartition.State.mounting -> Partition.State.MOUNTING
            DiskPartition.State.maintenance -> Partition.State.MAINTENANCE
            DiskPartition.State.mounted -> Partition.State.MOUNTED
            DiskPartition.State.umounting -> Partition.State.UNMOUNTING
            DiskPartition.State.umounted -> Partition.State.UNMOUNTED
            DiskPartition.State.ejecting -> Partition.State.EJECTING
        }
    }
}
