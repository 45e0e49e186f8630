/*
 * Builds the UI look of a RAID state by passing the same state to three mappers, which give its
 * label string, its background color attribute and its text color attribute.
 */
package downloadapp.presentation.raid.common.mapper

import downloadapp.presentation.raid.common.model.Raid
import downloadapp.presentation.raid.common.model.RaidStateUi

class RaidStateToUi : (Raid.State) -> RaidStateUi {

    private val textMapper = StateTextMapper()
    private val bgMapper = StateBgColorMapper()
    private val colorMapper = StateTextColorMapper()

    override fun invoke(state: Raid.State): RaidStateUi =
        RaidStateUi(textMapper(state), bgMapper(state), colorMapper(state))
}
