/*
 * Builds the whole prompt screen model from the password's state. Title and description are
 * delegated to StateToTitle and StateToDescription, and the other fields are chosen inline.
 */
package common.presentation.pairing.password.prompt.mapper

import common.presentation.pairing.password.prompt.model.Password
import common.presentation.pairing.password.prompt.model.PasswordUi

import fr.evlevel.download.R

/**
 * Fresh StateToTitle and StateToDescription instances are built on every call; they hold no state.
 * Apart from header and hint, the whens over the state have no else, so a new state type must be
 * added to each of them before this compiles.
 */
internal object PasswordToUi : (Password) -> PasswordUi {
    /**
     * Every field is derived from the state. Only RESET gets a subtitle.
     * Login and Clone share the connect hint.
     */
    override fun invoke(password: Password) = PasswordUi(
        title = StateToTitle()(password.state),
        header = when (password.state) {
            is Password.State.New.RESET -> R.string.password_reset_prompt_header
            else -> null
        },
        desc = StateToDescription()(password.state),
        hint = when (password.state) {
            is Password.State.New.FIRST -> R.string.password_hint_create
            is Password.State.New.RESET -> R.string.password_hint_change
            else -> R.string.password_hint_connect
        },
        buttonText = when (password.state) {
            is Password.State.New -> R.string.save
            is Password.State.Login -> R.string._continue
            Password.State.Clone -> R.string.password_button_clone
        },
        image = when (password.state) {
            is Password.State.New ->
                R.drawable.img_admin
            Password.State.Login.CONNECT ->
                R.drawable.img_admin
            // Only UPDATE gets the changed image; every other state shows img_admin.
            Password.State.Login.UPDATE ->
                R.drawable.img_admin_changed
            Password.State.Clone ->
                R.drawable.img_admin
        },
        displayRecoveryButton = when (password.state) {
            is Password.State.New -> false
            // The recovery and help buttons follow the same rule: they are hidden only for New
            // states.
            Password.State.Clone -> true
            is Password.State.Login -> true
        },
        displayHelpButton = when (password.state) {
            is Password.State.New -> false
            Password.State.Clone -> true
            is Password.State.Login -> true
        },
    )
}
