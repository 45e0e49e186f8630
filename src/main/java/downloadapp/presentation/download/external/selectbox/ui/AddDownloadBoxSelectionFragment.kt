/*
 * Shows a dialog for picking a box and hands the choice back to whoever opened it. The view holder
 * draws the list and forwards taps to the shared view model. The view model is polled for local
 * boxes while the view is started, and its `selectedBoxId` decides the outcome. A chosen id, or
 * null when the user quits, is stored under `args.resultKey`, and then the dialog closes.
 */
package downloadapp.presentation.download.external.selectbox.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.download.external.selectbox.viewmodel.AddDownloadBoxSelectionViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarDialogFragment
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import kotlin.reflect.KClass

@AndroidEntryPoint
internal class AddDownloadBoxSelectionFragment : Hilt_AddDownloadBoxSelectionFragment() {

    private val viewModel: AddDownloadBoxSelectionViewModel by viewModels()
    /**
     * `resultKey` comes from the navigation arguments and names the slot the caller reads its
     * result from.
     */
    private val args: AddDownloadBoxSelectionFragmentArgs by navArgs()

    override val fragmentLayout: Int
        get() = R.layout.add_download_box_selection_fragment

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(R.string.add_download_dialog_title)

        AddDownloadBoxSelectionViewHolder(
            containerView = containerView,
            owner = viewLifecycleOwner,
            viewModel = viewModel
        )

        // `launchWhenStarted` pauses polling while the view is below STARTED and cancels it when
        // the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.pollLocalBoxes()
        }

        // The first id emitted stores a result and dismisses the dialog.
        viewModel.selectedBoxId.observe(viewLifecycleOwner, ::onBoxId)
    }

    // Hands the chosen box id back to the caller and closes the dialog.
    private fun onBoxId(boxId: String) {
        setNavigationResult(
            key = args.resultKey,
            value = boxId
        )
        // The result is stored before dismissing, so it is in place by the time the dialog leaves.
        dismiss()
    }

    override fun onQuitRequested() {
        // A null result tells the caller that no box was chosen.
        setNavigationResult<String?>(
            key = args.resultKey,
            value = null
        )
        dismiss()
    }

    override val setCurrentScreen: (screen: KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen
}
