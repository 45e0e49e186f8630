/*
 * Reduces onboarding partitions to the ids of those that are checked, in the collection's
 * iteration order, so an empty or all-unchecked input yields an empty list.
 */
package downloadapp.presentation.onboarding.partitions.mount.mapper

import downloadapp.presentation.onboarding.partitions.mount.model.OnboardingPartition

/**
 * Maps [Collection] of [OnboardingPartition] to list of partition ids
 */
internal object OnboardingPartitionsToDomain :
    (Collection<OnboardingPartition>) -> Collection<Long> {
    override fun invoke(partitions: Collection<OnboardingPartition>): List<Long> {
        return partitions.filter { it.isChecked }.map { it.partition.id }
    }
}
