/*
 * Works out whether the player overlay and the loading indicator should be visible, and attaches
 * the control bar model built by PlayerConfigurationToControlsUiMapper.
 */
package downloadapp.presentation.open.common.media.mapper

import downloadapp.presentation.open.common.media.model.PlayerConfiguration
import downloadapp.presentation.open.common.media.model.PlayerControlsConfigUi
import downloadapp.presentation.open.common.media.model.PlayerEvent

object PlayerConfigurationToUiMapper: (PlayerConfiguration) -> PlayerControlsConfigUi {

	override fun invoke(configuration: PlayerConfiguration): PlayerControlsConfigUi {
		val state = configuration.state
		// Opening and Error force the controls visible, whatever showControls says.
		val showControls = (state == PlayerEvent.Opening)
				|| configuration.showControls
				|| (state is PlayerEvent.Error)
		// Example: Buffering with playWhenReady true and not yet playing shows the spinner, but
		// Buffering while paused does not.
		val showLoading = (
				(state == PlayerEvent.Opening)
						|| ((state == PlayerEvent.Buffering) && configuration.playWhenReady)
				)
				&& !configuration.isPlaying
				&& (state != PlayerEvent.BufferingOk)
				&& (state !is PlayerEvent.Error)
		val controlsUi = PlayerConfigurationToControlsUiMapper(configuration)
		return PlayerControlsConfigUi(showControls, controlsUi, showLoading)
	}
}
