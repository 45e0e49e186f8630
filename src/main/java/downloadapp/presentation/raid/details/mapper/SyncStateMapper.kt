/*
 * Combines the text, text color and icon for one sync state into a single UI model. Each
 * sub-mapper reads the same state on its own, so each can change without the others.
 */
package downloadapp.presentation.raid.details.mapper

import downloadapp.presentation.raid.common.model.Raid
import downloadapp.presentation.raid.details.model.RaidDetailsUi

internal class SyncStateMapper : (Raid.SyncState) -> RaidDetailsUi.SyncState {

    private val textMapper = SyncStateTextMapper()
    private val textColorMapper = SyncStateTextColorMapper()
    private val iconMapper = SyncStateIconMapper()

    override fun invoke(syncState: Raid.SyncState): RaidDetailsUi.SyncState {
        return RaidDetailsUi.SyncState(
            text = textMapper(syncState),
            textColor = textColorMapper(syncState),
            icon = iconMapper(syncState),
        )
    }
}
