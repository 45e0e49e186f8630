/*
 * Maps a presentation box type to the string resource that names its model.
 */
package common.presentation.common.mapper

import common.presentation.common.model.BoxType
import fr.evlevel.download.R

class BoxTypeToUiName : (BoxType) -> Int {
    override fun invoke(type: BoxType): Int = when (type) {
        BoxType.REVOLUTION -> R.string.box_model_revolution
        BoxType.MINI -> R.string.box_model_mini
        BoxType.DELTA -> R.string.box_model_delta
        BoxType.ONE -> R.string.box_model_one
        BoxType.V8 -> R.string.box_model_v8
        BoxType.CRYSTAL -> R.string.box_model_crystal
        BoxType._4G -> R.string.box_model_4g
        BoxType.UNKNOWN -> R.string.box_model_unknown
        // PERSISTED must be resolved to a concrete type first, otherwise this throws
        // IllegalArgumentException, which also makes BoxTypeToUi throw for that type.
        BoxType.PERSISTED -> throw IllegalArgumentException("PERSISTED should be replaced by real persisted box type")
    }
}
