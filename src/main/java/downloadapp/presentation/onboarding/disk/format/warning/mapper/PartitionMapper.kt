/*
 * Converts a domain partition to delete into its presentation form, keeping only the name.
 */
package downloadapp.presentation.onboarding.disk.format.warning.mapper

import downloadapp.domain.onboarding.model.DiskConfigurationAdvice
import downloadapp.presentation.onboarding.disk.format.warning.model.PartitionToDelete

class PartitionMapper : (DiskConfigurationAdvice.PartitionToDelete) -> PartitionToDelete {

    /**
     * A null name becomes an empty string, so it shows as a blank entry between separators in
     * joined lists.
     */
    override fun invoke(partition: DiskConfigurationAdvice.PartitionToDelete): PartitionToDelete =
        PartitionToDelete(name = partition.name.orEmpty())
}
