/*
 * Maps a biometric authentication state to the message and colour shown to the user. The class is
 * itself a function type, so it can be passed wherever a plain mapping function is expected.
 */
package common.presentation.start.auth.mapper

import common.presentation.start.auth.model.BioAuthentication
import common.presentation.start.auth.model.BioAuthenticationUi
import fr.evlevel.download.R

class BioAuthenticationToUi : (BioAuthentication) -> BioAuthenticationUi {

    override fun invoke(
        bioAuth: BioAuthentication
    ): BioAuthenticationUi {
        // Exhaustive when over the states, so a new state will not compile until it gets a message
        // here.
        val message = when (bioAuth.state) {
            BioAuthentication.State.INPUT -> R.string.authentication_message
            BioAuthentication.State.ERROR -> R.string.authentication_error_message
        }
        // The result is a theme attribute id, not a colour, so the view must resolve it against
        // the current theme.
        val messageColor = when (bioAuth.state) {
            BioAuthentication.State.INPUT -> R.attr.colorOnBackground
            BioAuthentication.State.ERROR -> R.attr.colorError
        }
        return BioAuthenticationUi(
            message = message,
            messageColor = messageColor
        )
    }
}
