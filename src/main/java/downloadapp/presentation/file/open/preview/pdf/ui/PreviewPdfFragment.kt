/*
 * Backs the PDF preview screen with a box id and file taken from navigation arguments. Those
 * arguments feed the action handler, the displayed name and path, and the jump to the open screen.
 * The `navArgs` delegate reads them on first access.
 */
package downloadapp.presentation.file.open.preview.pdf.ui

import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.file.common.ui.FileActionHandler

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

@AndroidEntryPoint
class PreviewPdfFragment : Hilt_PreviewPdfFragment() {

    private val args by navArgs<PreviewPdfFragmentArgs>()

    /**
     * Lazy, so the handler is built only on first use, after the fragment's arguments bundle is
     * available to `args`.
     */
    override val actionHandler by lazy {
        FileActionHandler(args.boxId, R.id.previewPdfFragment, this)
    }

    override val name get() = args.file.name

    override val path get() = args.file.path

    /**
     * Forwards the same box id and file, so the open screen receives exactly what this preview was
     * given.
     */
    override fun goToOpen() {
        navigateSafe(
            PreviewPdfFragmentDirections.FilePreviewPdfToOpenFragment(
                args.boxId,
                args.file
            )
        )
    }
}
