/*
 * Display-ready state for a raid details screen. Nested types group the sync line's text, colour
 * and optional icon, and the stop button's label with its loading flag. The member list arrives as
 * row items ready for a list adapter.
 */
package downloadapp.presentation.raid.details.model

import downloadapp.presentation.raid.common.model.RaidStateUi
import fr.evlevel.lib.ui.core.model.ParametricStringUi

data class RaidDetailsUi(
    val name: String,
    val state: RaidStateUi,
    val raidType: Int,
    val syncState: SyncState,
    val size: ParametricStringUi,
    val stopButton: StopButton,
    val isDeleteButtonEnabled: Boolean,
    val members: ArrayList<RaidMemberItem>
){
    data class SyncState(
        val text: ParametricStringUi,
        val textColor: Int,
        val icon : Int?
    )

    data class StopButton(
        val text: Int,
        val isLoading: Boolean
    )
}
