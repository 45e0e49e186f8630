/*
 * Builds the sync-state text. Only Resync is overridden, to show its progress; every other state
 * goes to the shared RaidSyncStateToText mapper.
 */
package downloadapp.presentation.raid.details.mapper

import downloadapp.presentation.raid.common.mapper.RaidSyncStateToText
import downloadapp.presentation.raid.common.model.Raid

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

internal class SyncStateTextMapper : (Raid.SyncState) -> ParametricStringUi {

    private val defaultTextMapper = RaidSyncStateToText()

    /**
     * The progress value becomes the resync string's single parameter. The else branch means new
     * sync states fall through to the shared mapper without a compile error here.
     */
    override fun invoke(syncState: Raid.SyncState): ParametricStringUi = when (syncState) {
        is Raid.SyncState.Busy.Resync -> {
            ParametricStringUi(
                stringRes = ParametricStringUi.StringResource(
                    value = R.string.raid_details_sync_state_resync,
                ),
                parameters = listOf(syncState.progress),
                formattedText = false,
            )
        }
        else -> defaultTextMapper(syncState)
    }
}
