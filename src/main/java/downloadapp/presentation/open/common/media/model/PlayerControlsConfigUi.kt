/*
 * Groups toolbar visibility, control settings and a loading flag for the player screen.
 */
package downloadapp.presentation.open.common.media.model

data class PlayerControlsConfigUi(
    val showToolbar: Boolean,
    val controlsConfig: PlayerControlsUi,
    val isLoading: Boolean
)
