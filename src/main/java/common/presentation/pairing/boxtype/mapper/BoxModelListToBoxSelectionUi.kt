package common.presentation.pairing.boxtype.mapper

import common.presentation.common.mapper.BoxTypeToUi
import common.presentation.common.model.BoxTypeUi
import common.presentation.pairing.boxtype.model.BoxTypeSelection
import common.presentation.pairing.boxtype.model.BoxTypeSelectionTypeItem

/**
 * Output keeps the input's iteration order, and an empty collection gives an empty list.
 * isSupported is not carried over.
 */
class BoxModelListToBoxSelectionUi : (Collection<BoxTypeSelection>) -> List<BoxTypeSelectionTypeItem> {
    override fun invoke(boxTypes: Collection<BoxTypeSelection>): List<BoxTypeSelectionTypeItem> {
        return boxTypes.map { boxType -> BoxTypeToUi()(boxType.type, boxType.isDiscovered) }
            .map { boxTypeUi: BoxTypeUi -> BoxTypeSelectionTypeItem(boxTypeUi) }
    }
}
