/*
 * Produces a disk item's slot label as a parametric string resource.
 */
package downloadapp.presentation.raid.details.mapper

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

internal class SlotUiMapper : (Int?) -> ParametricStringUi {

    override fun invoke(slot: Int?): ParametricStringUi {
        // A known slot fills the slot string's single parameter; slot 2 gives parameters [2]. A
        // null slot, which comes from an unknown location, uses the separate unknown string with
        // no parameters.
        return if (slot != null) {
            ParametricStringUi(
                stringRes = ParametricStringUi.StringResource(
                    value = R.string.raid_details_disk_item_slot_value,
                ),
                parameters = listOf(slot),
                formattedText = false,
            )
        } else {
            ParametricStringUi(
                stringRes = ParametricStringUi.StringResource(
                    value = R.string.raid_details_disk_item_slot_value_unknown,
                ),
                parameters = emptyList(),
                formattedText = false,
            )
        }
    }
}
