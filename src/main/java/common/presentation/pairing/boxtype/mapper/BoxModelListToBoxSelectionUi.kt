package common.presentation.pairing.boxtype.mapper

import common.presentation.common.mapper.BoxTypeToUi
import common.presentation.common.model.BoxTypeUi
import common.presentation.pairing.boxtype.model.BoxTypeSelection
import common.presentation.pairing.boxtype.model.BoxTypeSelectionTypeItem

/**
 * Output keeps the input's iteration order, and an empty collection gives an empty list.
 * isSupported is not carried over. Two models shown as one box type (V8, V8_ILIAD) make one row,
 * marked as discovered when either was.
 */
class BoxModelListToBoxSelectionUi : (Collection<BoxTypeSelection>) -> List<BoxTypeSelectionTypeItem> {
    override fun invoke(boxTypes: Collection<BoxTypeSelection>): List<BoxTypeSelectionTypeItem> {
        return boxTypes.groupBy { it.type }.map { (type, selections) -> BoxTypeToUi()(type, selections.any { it.isDiscovered }) }
            .map { boxTypeUi: BoxTypeUi -> BoxTypeSelectionTypeItem(boxTypeUi) }
    }
}
