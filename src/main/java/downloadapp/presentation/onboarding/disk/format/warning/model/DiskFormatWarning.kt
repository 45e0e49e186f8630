/*
 * Holds what the warning screen shows: the proposed disk format, why formatting is needed, and a
 * countdown value. A reason either involves no partition, or lists the partitions to delete and is
 * tagged as file size, performance or error.
 */
package downloadapp.presentation.onboarding.disk.format.warning.model

import downloadapp.presentation.onboarding.disk.common.model.DiskFormat

data class DiskFormatWarning(
    val diskFormat: DiskFormat,
    val reason: Reason,
    val countdown: Int,
) {

    /**
     * Sealed, like WithPartitions, so a when over it needs no else branch.
     */
    sealed interface Reason {

        object NoPartition : Reason

        sealed interface WithPartitions : Reason {

            /**
             * Each subclass takes a mutable ArrayList but stores that same instance behind a
             * read-only List type, so the caller's list is not copied.
             */
            val partitionsToDelete: List<PartitionToDelete>

            class FileSize(partitionsToDelete: ArrayList<PartitionToDelete>) : WithPartitions {
                override val partitionsToDelete: List<PartitionToDelete> = partitionsToDelete
            }

            class Performance(partitionsToDelete: ArrayList<PartitionToDelete>) : WithPartitions {
                override val partitionsToDelete: List<PartitionToDelete> = partitionsToDelete
            }

            class Error(partitionsToDelete: ArrayList<PartitionToDelete>) : WithPartitions {
                override val partitionsToDelete: List<PartitionToDelete> = partitionsToDelete
            }
        }
    }
}
