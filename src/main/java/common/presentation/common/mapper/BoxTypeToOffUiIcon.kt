/*
 * Maps a presentation box type to the drawable shown for a box in its off state.
 */
package common.presentation.common.mapper

import common.presentation.common.model.BoxType
import fr.evlevel.download.R

class BoxTypeToOffUiIcon : (BoxType) -> Int {
    override fun invoke(type: BoxType): Int = when (type) {
        BoxType.REVOLUTION -> R.drawable.ic_server_revolution_off
        BoxType.MINI -> R.drawable.ic_server_mini_4k_off
        BoxType.DELTA -> R.drawable.ic_server_delta_off
        BoxType.ONE -> R.drawable.ic_server_one_off
        BoxType.V8 -> R.drawable.ic_server_pop_off
        // CRYSTAL and _4G use the same drawable as in BoxTypeToOnDisplayIcon, so these boxes look
        // the same on and off.
        BoxType.CRYSTAL -> R.drawable.ic_server_crystal
        BoxType._4G -> R.drawable.ic_server_4g
        BoxType.UNKNOWN -> R.drawable.ic_server_unknown
        // PERSISTED must be resolved to a concrete box type before this call, otherwise it throws
        // IllegalArgumentException.
        BoxType.PERSISTED -> throw IllegalArgumentException("PERSISTED should be replaced by real persisted box type")
    }
}
