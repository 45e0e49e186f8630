/*
 * Pairs a RAID array with whether it may be deleted.
 */
package downloadapp.domain.storage.model

data class RaidArrayDetails(
    val raidArray: RaidArray,
    val canDelete: Boolean
)
