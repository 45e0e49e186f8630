/*
 * Feeds a text preview screen the file path, file name and a share action handler, all taken from
 * its navigation arguments.
 */
package downloadapp.presentation.share.open.preview.text.ui

import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.share.common.ui.ShareActionHandler

import fr.evlevel.download.R

@AndroidEntryPoint
class PreviewTextFragment : Hilt_PreviewTextFragment() {

    private val args: PreviewTextFragmentArgs by navArgs()

    override val path: String
        get() = args.file.path

    override val name: String
        get() = args.file.name

    /**
     * Built lazily, so the box id is read from the arguments only on first use.
     */
    override val actionHandler by lazy {
        val boxId = args.boxId
        ShareActionHandler(
            boxId = boxId,
            containerId = R.id.sharePreviewTextFragment,
            fragment = this,
        )
    }
}
