/*
 * Shows the download-ratio screen by wiring two view holders to the injected view model. It closes
 * itself when the view model's quit event fires. When the user asks to quit, it hands 0 back to
 * the caller under the result key taken from its navigation arguments.
 */
package downloadapp.presentation.download.ratio.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.BlockingActionLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.download.ratio.viewmodel.DownloadRatioViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import kotlin.reflect.KClass

@AndroidEntryPoint
class DownloadRatioFragment : Hilt_DownloadRatioFragment(), HasCurrentScreenName {

    override val fragmentLayout = R.layout.download_ratio_fragment
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    private val args: DownloadRatioFragmentArgs by navArgs()

    private val viewModel: DownloadRatioViewModel by viewModels()

    /**
     * Quitting is allowed unless canValidate currently holds true. A null value, as before
     * anything has been set, also permits it.
     */
    override fun canQuit(): Boolean =
        viewModel.canValidate.value != true

    override fun init(savedInstanceState: Bundle?) {

        setTitleAndUp(
            title = getString(R.string.download_ratio_title),
            iconId = R.drawable.ic_close,
            subtitle = null
        )

        // View Holder instantiations
        DownloadRatioViewHolder(containerView, viewLifecycleOwner, viewModel)
        // Attaches to the root view rather than the container, so the blocking loader follows
        // requestStatus over the whole screen.
        BlockingActionLoadingViewHolder(requireView(), viewLifecycleOwner, viewModel.requestStatus)

        // View Model
        viewModel.quit.observe(viewLifecycleOwner) {
            // Closing is driven only by the view model, so this fragment never decides on its own
            // when the action has finished.
            dismiss()
        }
    }

    override fun onQuitRequested() {
        super.onQuitRequested()

        // Runs after the base handling and reports 0 to whatever listens on resultKey.
        setNavigationResult(args.resultKey, 0)
    }
}
