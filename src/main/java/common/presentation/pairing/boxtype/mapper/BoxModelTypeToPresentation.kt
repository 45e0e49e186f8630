/*
 * Maps each domain box model to the presentation box type shown during pairing, folding V8 and
 * V8_ILIAD into one V8 type.
 */
package common.presentation.pairing.boxtype.mapper

import common.domain.box.model.BoxModel
import common.presentation.common.model.BoxType

class BoxModelTypeToPresentation : (BoxModel.Type) -> BoxType {
    override fun invoke(type: BoxModel.Type): BoxType {
        // Any model not named in a branch falls to else and throws IllegalArgumentException, so a
        // new domain model fails here until it is added.
        return when (type) {
            BoxModel.Type.REVOLUTION -> BoxType.REVOLUTION
            BoxModel.Type.MINI -> BoxType.MINI
            BoxModel.Type.DELTA -> BoxType.DELTA
            BoxModel.Type.ONE -> BoxType.ONE
            // Because both models give the same type, a list holding both becomes a single V8 row
            // once grouped by type.
            BoxModel.Type.V8, BoxModel.Type.V8_ILIAD -> BoxType.V8
            BoxModel.Type.CRYSTAL -> BoxType.CRYSTAL
            BoxModel.Type._4G -> BoxType._4G
            else ->
                throw IllegalArgumentException("Unsupported box type : $type")
        }
    }
}
