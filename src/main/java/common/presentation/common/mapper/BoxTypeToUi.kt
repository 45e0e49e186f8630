/*
 * Builds the selectable UI item for a box type from its name resource, its on-display icon and the
 * selection flag; a PERSISTED type makes the name lookup throw.
 */
package common.presentation.common.mapper

import common.presentation.common.model.BoxType
import common.presentation.common.model.BoxTypeUi

class BoxTypeToUi : (BoxType, Boolean) -> BoxTypeUi {

    override fun invoke(boxType: BoxType, selected: Boolean) = BoxTypeUi(
        BoxTypeToUiName()(boxType),
        BoxTypeToOnDisplayIcon()(boxType),
        selected,
        boxType
    )
}
