package downloadapp.presentation.raid.details.mapper

import downloadapp.domain.storage.model.RaidArray

internal class SlotMapper : (RaidArray.Member.Location) -> Int? {

    // Slot number shown to the user, or null when the location is unknown
    override fun invoke(location: RaidArray.Member.Location): Int? = when (location) {
        // The slots are numbered as the box numbers them.
        RaidArray.Member.Location.SLOT_1 -> 1
        RaidArray.Member.Location.SLOT_2 -> 2
        RaidArray.Member.Location.SLOT_3 -> 3
        RaidArray.Member.Location.SLOT_4 -> 4
        RaidArray.Member.Location.UNKNOWN -> null
    }
}
