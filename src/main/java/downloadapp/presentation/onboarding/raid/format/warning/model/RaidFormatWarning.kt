/*
 * Plain data pairing a disk count with a countdown number.
 */
package downloadapp.presentation.onboarding.raid.format.warning.model

data class RaidFormatWarning(
    val diskCount: Int,
    val countdown: Int
)
