/*
 * Turns a member disk's state into the attribute resource id of its status color: ok when active,
 * error when failed, warning when spare.
 */
package downloadapp.presentation.raid.details.mapper

import downloadapp.presentation.raid.details.model.RaidMember

import fr.evlevel.download.R

internal class DiskStateMapper : (RaidMember.State) -> Int {

    override fun invoke(state: RaidMember.State): Int = when (state) {
        RaidMember.State.ACTIVE -> R.attr.colorOk
        RaidMember.State.ERROR -> R.attr.colorError
        RaidMember.State.SPARE -> R.attr.colorWarning
    }
}
