/*
 * Converts the box's disk configuration advice into the onboarding domain model. It keeps the
 * partition labels, folds the reasons into fewer domain values and reuses FsTypeToDomainMapper for
 * the file system type.
 */
package downloadapp.data.files.mapper

import downloadapp.domain.onboarding.model.DiskConfigurationAdvice
import downloadapp.domain.onboarding.model.DiskConfigurationAdvice.PartitionToDelete
import fr.evlevel.android.fbxosapi.api.entity.DiskConfigurationAdvice as FbxDiskConfigAdvice

@Suppress("FunctionName")
class DiskConfigurationAdviceToDomain : (FbxDiskConfigAdvice) -> DiskConfigurationAdvice {

    /**
     * A partition with no label becomes a PartitionToDelete with an empty name, so the list keeps
     * one entry per advised partition.
     */
    override fun invoke(advice: FbxDiskConfigAdvice): DiskConfigurationAdvice =
        DiskConfigurationAdvice(
            partitionsToDelete = advice.partitionsToDelete.mapTo(ArrayList()) { PartitionToDelete(name = it.label ?: "") },
            reason = when (advice.reason) {
                FbxDiskConfigAdvice.Reason.max_file_size -> DiskConfigurationAdvice.Reason.MAX_FILE_SIZE
                // Two library reasons collapse into PERFORMANCE. This when is an expression with
                // no else, so it must list every Reason value and will not compile if a new one
                // appears.
                FbxDiskConfigAdvice.Reason.perf_and_compat, FbxDiskConfigAdvice.Reason.sata_performance -> DiskConfigurationAdvice.Reason.PERFORMANCE
                FbxDiskConfigAdvice.Reason.no_partition -> DiskConfigurationAdvice.Reason.NO_PARTITION
                FbxDiskConfigAdvice.Reason.partition_error -> DiskConfigurationAdvice.Reason.PARTITION_ERROR
            },
            targetFsType = FsTypeToDomainMapper(advice.fstype),
            targetTableType = advice.tableType.name,
        )
}
