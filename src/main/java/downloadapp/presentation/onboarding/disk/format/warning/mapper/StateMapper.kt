/*
 * Reduces the domain configuration advice to the warning reason the screen displays. The advice's
 * reason selects the variant, and the variants that hold partitions carry them over.
 */
package downloadapp.presentation.onboarding.disk.format.warning.mapper

import downloadapp.domain.onboarding.model.DiskConfigurationAdvice
import downloadapp.presentation.onboarding.disk.format.warning.model.DiskFormatWarning

class StateMapper : (DiskConfigurationAdvice) -> DiskFormatWarning.Reason {

    /**
     * One converter with no state, reused for every call. It can be passed directly as the mapTo
     * transform because it is a function type.
     */
    val partitionMapper = PartitionMapper()

    override fun invoke(configAdvice: DiskConfigurationAdvice): DiskFormatWarning.Reason = configAdvice.run {
        // Exhaustive over the domain reasons. NoPartition drops partitionsToDelete, and the other
        // three carry them converted through partitionMapper; a missing list converts as empty.
        when (reason) {
            DiskConfigurationAdvice.Reason.MAX_FILE_SIZE -> DiskFormatWarning.Reason.WithPartitions.FileSize(partitionsToDelete.orEmpty().mapTo(ArrayList(), partitionMapper))
            DiskConfigurationAdvice.Reason.PERFORMANCE -> DiskFormatWarning.Reason.WithPartitions.Performance(partitionsToDelete.orEmpty().mapTo(ArrayList(), partitionMapper))
            // A missing domain reason is treated the same as NO_PARTITION.
            DiskConfigurationAdvice.Reason.NO_PARTITION, null -> DiskFormatWarning.Reason.NoPartition
            DiskConfigurationAdvice.Reason.PARTITION_ERROR -> DiskFormatWarning.Reason.WithPartitions.Error(partitionsToDelete.orEmpty().mapTo(ArrayList(), partitionMapper))
        }
    }
}
