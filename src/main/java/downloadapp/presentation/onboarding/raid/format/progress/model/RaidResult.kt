/*
 * Pairs a RAID id with a disk id in one immutable value.
 */
package downloadapp.presentation.onboarding.raid.format.progress.model

data class RaidResult(
    val raidId: Long,
    val diskId: Long,
)
