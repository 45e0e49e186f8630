/*
 * Builds one BoxTypeSelection from a domain box model, mapping it to a presentation type and
 * marking it discovered only when it equals the model given at construction.
 */
package common.presentation.pairing.boxtype.mapper

import common.domain.box.model.BoxModel
import common.presentation.common.model.BoxType
import common.presentation.pairing.boxtype.model.BoxTypeSelection

class BoxModelToTypeSelection(private val discoveredBoxModel: BoxModel.Type?) : (BoxModel.Type, Boolean) -> BoxTypeSelection {
    private val typeMapper: (BoxModel.Type) -> BoxType = BoxModelTypeToPresentation()

    override fun invoke(model: BoxModel.Type, isSupported: Boolean): BoxTypeSelection {
        val boxType = typeMapper(model)
        // The comparison is on the domain model, so V8 and V8_ILIAD are told apart here even
        // though both become BoxType.V8.
        return BoxTypeSelection(type = boxType, isSupported = isSupported, isDiscovered = model == discoveredBoxModel)
    }
}
