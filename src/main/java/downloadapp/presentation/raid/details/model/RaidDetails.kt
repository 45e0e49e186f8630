/*
 * Holds one raid's info with its members, whether it can be deleted, and whether a stop action is
 * loading.
 */
package downloadapp.presentation.raid.details.model

import downloadapp.presentation.raid.common.model.Raid

data class RaidDetails(
    val info: Raid,
    val members : Collection<RaidMember>,
    val canDelete : Boolean,
    val isStopActionLoading: Boolean
)
