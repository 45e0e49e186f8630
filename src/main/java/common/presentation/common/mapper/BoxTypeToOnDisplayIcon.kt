/*
 * Maps a presentation box type to the drawable shown when the box is displayed as on.
 */
package common.presentation.common.mapper

import common.presentation.common.model.BoxType
import fr.evlevel.download.R

class BoxTypeToOnDisplayIcon : (BoxType) -> Int {
    override fun invoke(type: BoxType): Int = when (type) {
        BoxType.REVOLUTION -> R.drawable.ic_server_revolution_on
        BoxType.MINI -> R.drawable.ic_server_mini_4k_on
        BoxType.DELTA -> R.drawable.ic_server_delta_on
        BoxType.ONE -> R.drawable.ic_server_one_on
        // V8 uses its sleep drawable here, not an on variant.
        BoxType.V8 -> R.drawable.ic_server_pop_sleep
        BoxType.CRYSTAL -> R.drawable.ic_server_crystal
        BoxType._4G -> R.drawable.ic_server_4g
        // Unlike the off-icon and name mappers, PERSISTED does not throw here and falls back to
        // the unknown icon.
        BoxType.UNKNOWN, BoxType.PERSISTED -> R.drawable.ic_server_unknown
    }
}
