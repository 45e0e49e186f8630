/*
 * Backs the text preview screen, building its action handler from the box id and its own
 * destination id. It exposes the file's name and path from navigation arguments; unlike the PDF
 * preview, it offers no navigation to the open screen.
 */
package downloadapp.presentation.file.open.preview.text.ui

import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.file.common.ui.FileActionHandler

import fr.evlevel.download.R

@AndroidEntryPoint
class PreviewTextFragment : Hilt_PreviewTextFragment() {

    private val args by navArgs<PreviewTextFragmentArgs>()

    override val actionHandler by lazy {
        FileActionHandler(args.boxId, R.id.previewTextFragment, this)
    }

    override val name get() = args.file.name

    override val path get() = args.file.path
}
