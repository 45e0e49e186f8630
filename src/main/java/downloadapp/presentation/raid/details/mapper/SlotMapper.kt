package downloadapp.presentation.raid.details.mapper

import downloadapp.domain.storage.model.RaidArray

internal class SlotMapper : (RaidArray.Member.Location) -> Int? {

    // Slot number shown to the user, or null when the location is unknown
    override fun invoke(location: RaidArray.Member.Location): Int? = when (location) {
        // Numbering covers the bottom row left to right first, then the top row.
        RaidArray.Member.Location.BOTTOM_LEFT -> 1
        RaidArray.Member.Location.BOTTOM_RIGHT -> 2
        RaidArray.Member.Location.TOP_LEFT -> 3
        RaidArray.Member.Location.TOP_RIGHT -> 4
        RaidArray.Member.Location.UNKNOWN -> null
    }
}
