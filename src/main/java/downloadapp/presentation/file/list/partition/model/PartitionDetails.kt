/*
 * Pairs a partition with its used and free byte counts.
 */
package downloadapp.presentation.file.list.partition.model

import downloadapp.presentation.file.common.model.Partition

data class PartitionDetails(
    val partition: Partition,
    val usedBytes: Long,
    val freeBytes: Long
)
