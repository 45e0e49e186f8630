package common.presentation.common.mapper

import common.domain.box.model.BoxModel
import common.presentation.common.model.BoxType

class BoxTypeToPresentation : (BoxModel.Type) -> BoxType {
    override fun invoke(type: BoxModel.Type) = when (type) {
        BoxModel.Type.REVOLUTION -> BoxType.REVOLUTION
        BoxModel.Type.MINI -> BoxType.MINI
        BoxModel.Type.DELTA -> BoxType.DELTA
        BoxModel.Type.ONE -> BoxType.ONE
        // This is the same type mapping as in BoxModelToPresentation, so both must change
        // together. V8_PREV collapses into V8.
        BoxModel.Type.V8, BoxModel.Type.V8_PREV -> BoxType.V8
        BoxModel.Type.UNKNOWN -> BoxType.UNKNOWN
    }
}
