/*
 * Interface for any type that exposes one UI partition.
 */
package downloadapp.presentation.file.common.model

interface PartitionHolder {
    val partition: Partition
}
