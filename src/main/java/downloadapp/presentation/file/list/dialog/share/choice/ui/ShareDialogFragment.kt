/*
 * Shows the share dialog. It sets the toolbar and hands the view to ShareDialogViewHolder together
 * with the view model, then waits for the view model to report a created link. When a link
 * arrives, it first posts a successful share result under the caller's result key, naming the
 * shared file. It then navigates to the confirm screen, carrying the link.
 */
package downloadapp.presentation.file.list.dialog.share.choice.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.file.list.dialog.share.choice.viewModel.ShareDialogViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import kotlin.reflect.KClass

class ShareDialogFragment : Hilt_ShareDialogFragment() {

    override val fragmentLayout = R.layout.share_dialog_fragment
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    private val args: ShareDialogFragmentArgs by navArgs()
    private val viewModel: ShareDialogViewModel by viewModels()

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(R.string.file_action_share)
        ShareDialogViewHolder(containerView, viewLifecycleOwner, viewModel)

        // Observing with the view lifecycle owner stops updates when the view is destroyed and
        // avoids stacking observers when the view is recreated.
        viewModel.onLinkCreated.observe(viewLifecycleOwner) {
            setNavigationResult(
                args.resultKey,
                FileOperationResult.Share(
                    state = FileOperationResult.State.SUCCESS,
                    sourceItemsNames = listOf(args.file.name)
                )
            )
            findNavController().navigateSafe(
                ShareDialogFragmentDirections.actionFileShareDialogFragmentToConfirm(
                    shareLink = it
                )
            )
        }
    }
}
