/*
 * Maps a thrown error to a PlayerError: PlayerErrors pass through, IOExceptions become
 * UnreachableMedia, and anything else is dropped without calling onError.
 */
package downloadapp.presentation.open.common.media.mapper

import downloadapp.presentation.open.common.media.model.PlayerError

import java.io.IOException

class PlayerErrorListener(private val onError: (PlayerError) -> Unit) {

	fun onEvent(event: Throwable) {
		when (event) {
			is PlayerError -> event
			is IOException -> PlayerError.UnreachableMedia
			else -> null
		}?.also(onError)
	}
}
