/*
 * Converts a presentation box type to the domain box type of the same name, as a function object
 * usable wherever a (BoxType) -> BoxModel.Type is expected.
 */
package common.presentation.pairing.authorization.mapper

import common.domain.box.model.BoxModel
import common.presentation.common.model.BoxType

object BoxTypeToDomain : (BoxType) -> BoxModel.Type {
    override fun invoke(type: BoxType): BoxModel.Type {
        return when (type) {
            BoxType.REVOLUTION -> BoxModel.Type.REVOLUTION
            BoxType.MINI -> BoxModel.Type.MINI
            BoxType.DELTA -> BoxModel.Type.DELTA
            BoxType.V8 -> BoxModel.Type.V8
            BoxType.CRYSTAL -> BoxModel.Type.CRYSTAL
            BoxType.ONE -> BoxModel.Type.ONE
            BoxType._4G -> BoxModel.Type._4G
            BoxType.UNKNOWN -> BoxModel.Type.UNKNOWN
            // PERSISTED has no domain counterpart, so mapping it throws IllegalArgumentException;
            // callers must resolve it to the stored concrete box type first.
            BoxType.PERSISTED -> throw IllegalArgumentException("PERSISTED should be replaced by real persisted box type")
        }
    }
}
