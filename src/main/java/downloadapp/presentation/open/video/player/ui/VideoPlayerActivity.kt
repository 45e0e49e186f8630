/*
 * Full-screen activity that hosts the video player navigation graph. On creation it inflates that
 * graph into the player_controller host and passes the intent extras as the start arguments.
 */
package downloadapp.presentation.open.video.player.ui

import android.os.Bundle

import androidx.navigation.findNavController

import dagger.hilt.android.AndroidEntryPoint

import fr.evlevel.download.R

@AndroidEntryPoint
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {
    override val layout get() = R.layout.activity_video_player
    override val fullScreen get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findNavController(R.id.player_controller).also { controller ->
            controller.setGraph(controller.navInflater.inflate(R.navigation.video_player), intent.extras)
        }
    }
}
