/*
 * Picks the title string for each prompt state, one resource per state, with RESET matched by type
 * rather than by identity.
 */
package common.presentation.pairing.password.prompt.mapper

import common.presentation.pairing.password.prompt.model.Password

import fr.evlevel.download.R

internal class StateToTitle : (Password.State) -> Int {
    /**
     * Kept exhaustive without an else, like StateToDescription.
     */
    override fun invoke(state: Password.State) = when (state) {
        Password.State.New.FIRST -> R.string.password_title_create
        Password.State.Login.CONNECT -> R.string.password_title_connect
        Password.State.Login.UPDATE -> R.string.password_title_update
        is Password.State.New.RESET -> R.string.password_reset_title
        Password.State.Clone -> R.string.password_title_clone
    }
}
