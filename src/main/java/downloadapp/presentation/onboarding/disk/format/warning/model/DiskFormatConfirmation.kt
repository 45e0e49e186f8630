/*
 * Models the user's answer to the format warning: one of two cancel choices, or an erase that
 * carries the partitions to delete and the target format.
 */
package downloadapp.presentation.onboarding.disk.format.warning.model

import downloadapp.presentation.onboarding.disk.common.model.DiskFormat

sealed interface DiskFormatConfirmation {

    sealed interface Cancel : DiskFormatConfirmation {
        object FileSize : Cancel
        object Performance : Cancel
    }

    class Erase(
        partitions: List<PartitionToDelete>,
        val diskFormat: DiskFormat,
    ) : DiskFormatConfirmation {
        /**
         * Exposed as a read-only Collection rather than a List.
         */
        val partitions: Collection<PartitionToDelete> = partitions
    }
}
