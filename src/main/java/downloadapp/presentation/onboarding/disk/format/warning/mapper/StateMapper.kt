package downloadapp.presentation.onboarding.disk.format.warning.mapper

import downloadapp.domain.onboarding.model.DiskConfigurationAdvice
import downloadapp.presentation.onboarding.disk.format.warning.model.DiskFormatWarning

class StateMapper : (DiskConfigurationAdvice) -> DiskFormatWarning.Reason {

    val partitionMapper = PartitionMapper()

    override fun invoke(configAdvice: DiskConfigurationAdvice): DiskFormatWarning.Reason = configAdvice.run {
        // Exhaustive over the domain reasons. NoPartition drops partitionsToDelete, and the other
        // three carry them converted through partitionMapper.
        when (reason) {
            DiskConfigurationAdvice.Reason.FILESIZE -> DiskFormatWarning.Reason.WithPartitions.FileSize(partitionsToDelete.map(partitionMapper))
            DiskConfigurationAdvice.Reason.PERF -> DiskFormatWarning.Reason.WithPartitions.Performance(partitionsToDelete.map(partitionMapper))
            DiskConfigurationAdvice.Reason.NO_PARTITION -> DiskFormatWarning.Reason.NoPartition
            DiskConfigurationAdvice.Reason.ERROR -> DiskFormatWarning.Reason.WithPartitions.Error(partitionsToDelete.map(partitionMapper))
        }
    }
}
