package common.presentation.more.security.settings.model

data class SecuritySettings(
    val isBioAuthEnabled: Boolean,
    val isBioAuthAvailable: Boolean,
    val state: State,
) {
    /**
     * INIT means first-time setup: a cancelled PIN quits, and a successful one may chain to
     * biometrics.
     */
    enum class State {

        /**
         * Editing content directly
         */
        EDIT,

        /**
         * Need to handle process completion
         */
        INIT,
    }
}
