/*
 * Shows the PIN creation dialog and sends its outcome to the caller as a navigation result, under
 * the key given in the navigation arguments. When the view model emits its quit event, the
 * fragment sends RESULT_OK and dismisses the dialog. When the user asks to quit, it sends
 * RESULT_CANCELED before the default quit handling runs.
 */
package common.presentation.more.security.pin.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.more.security.pin.viewmodel.PinCreationViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarDialogFragment
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import kotlin.reflect.KClass

@AndroidEntryPoint
class PinCreationFragment : Hilt_PinCreationFragment() {

    private val args: PinCreationFragmentArgs by navArgs()
    private val viewModel: PinCreationViewModel by viewModels()

    override val fragmentLayout: Int = R.layout.pin_creation_fragment
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(R.string.security_pin_creation_top_title)

        // Both the view holder and the quit observer use the view's lifecycle owner, so they stop
        // observing when the view is destroyed.
        viewModel.let { viewModel ->
            PinCreationViewHolder(containerView, viewLifecycleOwner, viewModel)
            viewModel.quit.observe(viewLifecycleOwner) {
                setNavigationResult(args.resultKey, Activity.RESULT_OK)
                dismiss()
            }
        }
    }

    override fun onQuitRequested() {
        setNavigationResult(args.resultKey, Activity.RESULT_CANCELED)
        super.onQuitRequested()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Marks the dialog window as secure, which keeps the PIN entry out of screenshots and
        // non-secure displays.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

}
