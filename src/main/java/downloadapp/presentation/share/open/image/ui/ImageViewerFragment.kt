package downloadapp.presentation.share.open.image.ui

import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.common.ui.BaseActionHandler
import downloadapp.presentation.file.open.image.ui.ImageViewerFragmentArgs
import downloadapp.presentation.share.common.ui.ShareActionHandler

import fr.evlevel.download.R

/**
 * The image viewer of a shared item: its file actions open the screens of the share graph.
 */
@AndroidEntryPoint
class ImageViewerFragment : Hilt_ImageViewerFragment() {

    private val args: ImageViewerFragmentArgs by navArgs()

    /**
     * Built on first use, so args are read only once the fragment's arguments are available.
     * Action results go to viewModel.onFileActionResult.
     */
    override val actionHandler: BaseActionHandler by lazy {
        ShareActionHandler(args.boxId, R.id.shareImageViewer, this, viewModel::onFileActionResult)
    }

    override val path: String by lazy {
        args.path
    }
}
