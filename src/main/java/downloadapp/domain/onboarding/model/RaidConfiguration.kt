/*
 * Requested RAID setup: its type, a name, and a set of distinct disk ids.
 */
package downloadapp.domain.onboarding.model

import downloadapp.domain.common.model.RaidType

data class RaidConfiguration(val type: RaidType, val diskIds: Set<Long>, val name: String)
