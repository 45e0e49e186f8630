/*
 * Picks the description string for each prompt state. RESET returns null, so it gets no
 * description.
 */
package common.presentation.pairing.password.prompt.mapper

import common.presentation.pairing.password.prompt.model.Password

import fr.evlevel.download.R

internal class StateToDescription : (Password.State) -> Int? {
    /**
     * The when has no else, so a new state fails compilation here until it is mapped.
     */
    override fun invoke(state: Password.State) = when (state) {
        Password.State.New.FIRST -> R.string.password_desc_create
        Password.State.Login.CONNECT -> R.string.password_desc_connect
        Password.State.Login.UPDATE -> R.string.password_desc_update
        is Password.State.New.RESET -> null
        Password.State.Clone -> R.string.password_desc_clone
    }
}
