/*
 * Previews one file from a share: its title and location come from the file in the navigation
 * arguments, and opening it moves on with the same box id and file.
 */
package downloadapp.presentation.share.open.preview.other.ui

import androidx.navigation.fragment.navArgs
import downloadapp.presentation.common.ui.BaseActionHandler
import downloadapp.presentation.share.common.ui.ShareActionHandler
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

class PreviewFileFragment : Hilt_PreviewFileFragment() {

    private val args: PreviewFileFragmentArgs by navArgs()

    override val currentNavigationId: Int = R.id.sharePreviewFileFragment

    override val actionHandler: BaseActionHandler by lazy {
        // Built lazily, so the navigation arguments are read only once the fragment first asks for
        // its handler.
        ShareActionHandler(args.boxId, currentNavigationId, this)
    }

    override val name: String
        get() = args.file.name
    override val path: String
        get() = args.file.path

    override fun onOpen() {
        navigateSafe(
            PreviewFileFragmentDirections.SharePreviewFileToOpenFragment(args.boxId, args.file)
        )
    }
}
