package downloadapp.presentation.share.open.audio.player.ui

import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.file.open.audio.player.ui.MusicPlayerFragmentArgs
import downloadapp.presentation.share.common.ui.ShareActionHandler
import fr.evlevel.download.R

/**
 * The music player of a shared item: its file actions open the screens of the share graph.
 */
@AndroidEntryPoint
class MusicPlayerFragment : Hilt_MusicPlayerFragment() {
    private val args: MusicPlayerFragmentArgs by navArgs()

    /**
     * This is lazy because navArgs reads the fragment arguments only on first access.
     */
    override val path by lazy {
        args.media.path
    }

    override val actionHandler by lazy {
        // Action results are reported against the path of the media passed in.
        ShareActionHandler(args.boxId, R.id.shareMusicPlayer, this) {
            viewModel.onFileActionResult(it, path)
        }
    }
}
