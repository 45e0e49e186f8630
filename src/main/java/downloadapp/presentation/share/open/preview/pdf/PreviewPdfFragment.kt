/*
 * Previews a shared PDF file, taking its name and path from the navigation arguments. Its action
 * handler is built from the box id and this screen's fixed destination id, and goToOpen forwards
 * the same box id and file to the open screen.
 */
package downloadapp.presentation.share.open.preview.pdf

import androidx.navigation.fragment.navArgs
import downloadapp.presentation.common.ui.BaseActionHandler
import downloadapp.presentation.share.common.ui.ShareActionHandler
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

class PreviewPdfFragment : Hilt_PreviewPdfFragment() {

    private val args: PreviewPdfFragmentArgs by navArgs()

    override val actionHandler: BaseActionHandler by lazy {
        ShareActionHandler(args.boxId, R.id.sharePreviewPdfFragment, this)
    }

    override val name: String
        get() = args.file.name
    override val path: String
        get() = args.file.path

    override fun goToOpen() {
        navigateSafe(
            PreviewPdfFragmentDirections.SharePreviewPdfToOpenFragment(args.boxId, args.file)
        )
    }
}
