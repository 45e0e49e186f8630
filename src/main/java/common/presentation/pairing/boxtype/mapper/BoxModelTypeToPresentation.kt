package common.presentation.pairing.boxtype.mapper

import common.domain.box.model.BoxModel
import common.presentation.common.model.BoxType

class BoxModelTypeToPresentation : (BoxModel.Type) -> BoxType {
    override fun invoke(type: BoxModel.Type): BoxType {
        // Mapping follows the declaration order of BoxModel.Type
        return when (type.ordinal) {
            0 -> BoxType.REVOLUTION
            1 -> BoxType.MINI
            2 -> BoxType.DELTA
            3 -> BoxType.ONE
            5, 6 -> BoxType.V8
            7 -> BoxType.CRYSTAL
            8 -> BoxType._4G
            else ->
                throw IllegalArgumentException("Unsupported box type : $type")
        }
    }
}
