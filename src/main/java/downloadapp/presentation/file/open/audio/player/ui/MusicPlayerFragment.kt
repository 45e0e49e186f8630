/*
 * Music player screen that takes the file path and box id from its navigation arguments and
 * reports file action results to the view model together with that path.
 */
package downloadapp.presentation.file.open.audio.player.ui

import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.file.common.ui.FileActionHandler
import fr.evlevel.download.R

@AndroidEntryPoint
class MusicPlayerFragment : Hilt_MusicPlayerFragment() {
    private val args: MusicPlayerFragmentArgs by navArgs()

    /**
     * Evaluated on first access, so the arguments are read only when needed.
     */
    override val path by lazy {
        args.media.path
    }

    override val actionHandler by lazy {
        FileActionHandler(args.boxId, R.id.file_music_player, this) {
            viewModel.onFileActionResult(it, path)
        }
    }
}
