/*
 * Carousel input: the RaidType pages and the selected position.
 */
package downloadapp.presentation.onboarding.raid.type.model

import downloadapp.presentation.common.model.RaidType

internal data class RaidTypes(
    val pages: Collection<RaidType>,
    val selectedIndex: Int
)
