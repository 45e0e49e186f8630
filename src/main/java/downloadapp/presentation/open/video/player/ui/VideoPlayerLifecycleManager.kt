/*
 * Ties a video player's creation and pausing to a lifecycle owner. Construction registers an
 * anonymous observer on lifecycleOwner's lifecycle. On create, it either builds a new VideoPlayer
 * and hands it to playerOwner or reuses the one playerOwner holds, and passes the player to
 * onInitialized in both cases. On pause it asks playerOwner to pause playback, and it ignores the
 * other events.
 */
package downloadapp.presentation.open.video.player.ui

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.open.common.media.model.Player
import downloadapp.presentation.open.common.media.model.PlayerOwner
import kotlinx.coroutines.CoroutineScope

internal class VideoPlayerLifecycleManager(
  context: Context,
  private val playerOwner: PlayerOwner,
  private val lifecycleOwner: LifecycleOwner,
  private val scope: CoroutineScope,
  onInitialized: (Player) -> Unit
) : LifecycleObserver {

  init {
    lifecycleOwner.run {
      lifecycle.addObserver(object : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
          // The player is kept by playerOwner across view recreation, so it is created only when
          // playerOwner has none; onInitialized runs for each new view, with the new or kept player.
          if (!playerOwner.playerIsInitialized) {
            // Built on the application context so the kept player holds no context tied to a view
            // that gets destroyed.
            VideoPlayer(context.applicationContext, scope)
              .let {
                playerOwner.initializePlayer(it)
                onInitialized(it)
              }
          } else {
            // If the flag says initialized but player is null, onInitialized is skipped for this
            // view.
            playerOwner.player?.let(onInitialized)
          }
        }

        override fun onStart(owner: LifecycleOwner) = Unit

        override fun onResume(owner: LifecycleOwner) = Unit

        override fun onPause(owner: LifecycleOwner) {
          // Runs on every pause, including just before the view is torn down, so playback stops
          // whenever the screen leaves the foreground.
          playerOwner.pausePlayer()
        }

        override fun onStop(owner: LifecycleOwner) = Unit

        override fun onDestroy(owner: LifecycleOwner) = Unit

      })
    }
  }

}
