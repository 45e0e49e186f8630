/*
 * Chooses the destination picker's start path, which is the path of the mounted partition when
 * exactly one is mounted; with zero or several mounted it returns an empty string.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.domain.file.model.Partition

internal class StorageListToDestinationPickerStartPath : Function1<List<Partition>, String> {
    override fun invoke(storages: List<Partition>): String =
        storages
            .filter { partition -> partition.state == Partition.State.MOUNTED }
            .takeIf { mountedPartitions -> mountedPartitions.size == 1 }
            ?.first()
            ?.path.orEmpty()
}
