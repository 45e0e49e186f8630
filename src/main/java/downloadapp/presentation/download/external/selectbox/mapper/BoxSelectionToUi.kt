/*
 * Maps a box selection to list items. Each known box is titled by a TitleMapper built with 1 and
 * marked checked when its id equals selectedBoxId.
 */
package downloadapp.presentation.download.external.selectbox.mapper

import common.presentation.boxlist.list.model.BoxItem

import downloadapp.presentation.download.external.selectbox.model.BoxSelection
import downloadapp.presentation.onboarding.partitions.result.mapper.TitleMapper

internal class BoxSelectionToUi : (BoxSelection) -> List<BoxItem> {

    override fun invoke(selection: BoxSelection): List<BoxItem> {
        val toBoxItem = TitleMapper(1)
        // The items keep the order and count of selection.boxes.
        return selection.boxes
                .map { box ->
                    toBoxItem.invoke(box).copy(checked = box.box.id == selection.selectedBoxId)
                }
    }

}
