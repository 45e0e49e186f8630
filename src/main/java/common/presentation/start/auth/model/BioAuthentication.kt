package common.presentation.start.auth.model

/**
 * Defaults to INPUT, so a new instance shows the prompt message.
 */
data class BioAuthentication(
    val state: State = State.INPUT
) {

    enum class State {
        /**
         * User is authenticating
         */
        INPUT,
        /**
         * An error occurred while authenticating
         */
        ERROR,
    }
}
