package common.presentation.common.mapper

import common.domain.box.model.BoxModel
import common.presentation.common.model.BoxType

class BoxTypeToPresentation : (BoxModel.Type) -> BoxType {
    override fun invoke(type: BoxModel.Type) = when (type) {
        BoxModel.Type.REVOLUTION -> BoxType.REVOLUTION
        BoxModel.Type.MINI -> BoxType.MINI
        BoxModel.Type.DELTA -> BoxType.DELTA
        BoxModel.Type.ONE -> BoxType.ONE
        BoxModel.Type.CRYSTAL -> BoxType.CRYSTAL
        BoxModel.Type._4G -> BoxType._4G
        // This is the same type mapping as in BoxModelToPresentation, so both must change
        // together. V8_ILIAD collapses into V8.
        BoxModel.Type.V8, BoxModel.Type.V8_ILIAD -> BoxType.V8
        BoxModel.Type.UNKNOWN -> BoxType.UNKNOWN
    }
}
