/*
 * Image viewer screen that turns its navigation arguments into what the inherited screen logic
 * reads: boxId and this destination's id build the file action handler, and path is passed through
 * unchanged.
 */
package downloadapp.presentation.file.open.image.ui

import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.common.ui.BaseActionHandler
import downloadapp.presentation.file.common.ui.FileActionHandler

import fr.evlevel.download.R

@AndroidEntryPoint
class ImageViewerFragment : Hilt_ImageViewerFragment() {

    private val args: ImageViewerFragmentArgs by navArgs()
    /**
     * Lazy, so args is read only on first use, once the fragment has its arguments; file action
     * results go to viewModel.onFileActionResult.
     */
    override val actionHandler: BaseActionHandler by lazy {
        FileActionHandler(args.boxId, R.id.imageViewerFragment, this, viewModel::onFileActionResult)
    }

    override val path: String by lazy {
        args.path
    }
}
