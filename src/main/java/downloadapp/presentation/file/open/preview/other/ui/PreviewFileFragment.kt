/*
 * Preview screen for an OpenFileModel. It reads boxId and file from its arguments, exposes the
 * file's name and path to the inherited screen logic, and moves on to the open-file screen when
 * onOpen is called.
 */
package downloadapp.presentation.file.open.preview.other.ui

import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.common.ui.BaseActionHandler
import downloadapp.presentation.file.common.ui.FileActionHandler

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

@AndroidEntryPoint
class PreviewFileFragment : Hilt_PreviewFileFragment() {

    private val args: PreviewFileFragmentArgs by navArgs()
    /**
     * The handler below reuses this id, so the screen and its action handler agree on one
     * destination.
     */
    override val currentNavigationId: Int = R.id.previewFileFragment
    override val actionHandler: BaseActionHandler by lazy {
        FileActionHandler(args.boxId, currentNavigationId, this)
    }

    /**
     * This is a getter, not lazy, so each read goes through args again.
     */
    override val name: String get() {
        return args.file.name
    }

    override val path: String get() {
        return args.file.path
    }

    /**
     * The caller's resultKey is left out here, so the default key from
     * PreviewFileFragmentDirections is sent.
     */
    override fun onOpen() {
        navigateSafe(PreviewFileFragmentDirections.filePreviewFileToOpenFragment(boxId = args.boxId, file = args.file))
    }
}
