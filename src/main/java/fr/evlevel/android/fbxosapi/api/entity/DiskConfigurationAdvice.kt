/*
 * Bundles a suggested disk setup: filesystem type, partition table type, partitions to delete, and
 * a reason taken from a fixed enum.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class DiskConfigurationAdvice(
    val fstype: DiskPartition.FsType,
    val partitionsToDelete: List<DiskPartition>,
    val reason: Reason,
    val tableType: StorageDisk.TableType
) {
    enum class Reason {
        max_file_size,
        perf_and_compat,
        sata_performance,
        no_partition,
        partition_error
    }
}
