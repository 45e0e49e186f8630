/*
 * Player state passed to setMedia or setMedias. Its defaults describe a fresh start: opening, not
 * yet playing, play when ready, controls hidden, repeat off, no shuffle and empty tracks.
 */
package downloadapp.presentation.open.common.media.model

data class PlayerConfiguration(
    val state: PlayerEvent = PlayerEvent.Opening,
    val isPlaying: Boolean = false,
    val playWhenReady: Boolean = true,
    val showControls: Boolean = false,
    val repeatMode: MediaRepeatMode = MediaRepeatMode.OFF,
    val shuffleEnabled: Boolean = false,
    val hasNextItem: Boolean = false,
    val tracks: PlayerTracks = PlayerTracks(),
    val currentTracks: PlayerCurrentTracks = PlayerCurrentTracks()
)
