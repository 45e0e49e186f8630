/*
 * Creates a MusicPlayerController only when the PlayerOwner has no initialized player. The
 * controller is given a callback that stores its player in the owner and then runs onReset. The
 * check runs once at construction and can be repeated later through resetPlayerIfNeeded.
 */
package downloadapp.presentation.open.audio.player.ui

import android.content.Context

import androidx.lifecycle.LifecycleObserver

import downloadapp.presentation.ext.exoplayer.ui.MusicPlayerController
import downloadapp.presentation.open.common.media.model.PlayerOwner

import kotlinx.coroutines.CoroutineScope

class MusicPlayerLifecycleManager(
    context: Context,
    private val playerOwner: PlayerOwner,
    private val scope: CoroutineScope,
    onReset: () -> Unit,
) : LifecycleObserver {

    init {
        resetPlayerIfNeeded(context, onReset)
    }

    fun resetPlayerIfNeeded(context: Context, onReset: () -> Unit = {}) {
        // When a player already exists nothing is created and onReset is not called.
        if (!playerOwner.playerIsInitialized) {
            // The application context is passed instead of the given context.
            MusicPlayerController(context.applicationContext, scope) { player ->
                playerOwner.initializePlayer(player)
                onReset()
            }
        }
    }
}
