package downloadapp.presentation.onboarding.disk.format.warning.model

/**
 * A partition that formatting the disk erases, by the name the warning messages show.
 */
data class PartitionToDelete(
    val name: String,
)
