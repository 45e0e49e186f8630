/*
 * Runs the share-confirmation dialog. In init it sets the toolbar title and hands the container
 * view, view lifecycle owner and view model to a view holder. It then relays the view model's
 * startActivity events to startActivity and its quit events to dismiss.
 */
package downloadapp.presentation.file.list.dialog.share.confirm.ui

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.file.list.dialog.share.confirm.viewmodel.ShareDialogConfirmViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarDialogFragment
import kotlin.reflect.KClass

@AndroidEntryPoint
class ShareDialogConfirmFragment : Hilt_ShareDialogConfirmFragment() {

    private val viewModel: ShareDialogConfirmViewModel by viewModels()
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen
    override val fragmentLayout: Int
        @LayoutRes
        get() = R.layout.share_dialog_confirm_fragment

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(R.string.file_action_share)
        ShareDialogConfirmViewHolder(containerView, viewLifecycleOwner, viewModel)
        // These observers are bound to viewLifecycleOwner, so they stop when the dialog's view is
        // destroyed.
        viewModel.startActivity.observe(viewLifecycleOwner, ::startActivity)
        viewModel.quit.observe(viewLifecycleOwner) { dismiss() }
    }
}
