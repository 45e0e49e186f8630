/*
 * Describes a suggested disk layout: which partitions to delete, the target filesystem and table
 * type, and why it is suggested.
 */
package downloadapp.domain.onboarding.model

import downloadapp.domain.common.model.FileSystemType

data class DiskConfigurationAdvice(
    val partitionsToDelete: ArrayList<PartitionToDelete>?,
    val reason: Reason?,
    val targetFsType: FileSystemType?,
    val targetTableType: String
) {
    /**
     * Gives the cause of the advice; the reason property itself may be null.
     */
    enum class Reason {
        MAX_FILE_SIZE,
        PERFORMANCE,
        NO_PARTITION,
        PARTITION_ERROR
    }

    class PartitionToDelete(
        val name: String?
    )
}
