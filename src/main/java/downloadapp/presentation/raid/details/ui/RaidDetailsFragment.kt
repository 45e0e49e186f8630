/*
 * Displays the raid details screen by binding several view holders to one view model, all scoped
 * to the fragment's view lifecycle. A content holder shows the main data, a loading holder follows
 * requestStatus and offers retry, and a blocking holder follows actionStatus while an action runs.
 * Polling is triggered from the request status, and each quit emission closes the screen.
 */
package downloadapp.presentation.raid.details.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import common.presentation.common.model.RequestStatus
import common.presentation.common.ui.BlockingActionLoadingViewHolder
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.raid.details.viewmodel.RaidDetailsViewModel
import fr.evlevel.download.R
import kotlin.reflect.KClass

@AndroidEntryPoint
class RaidDetailsFragment : Hilt_RaidDetailsFragment() {
    private val viewModel: RaidDetailsViewModel by viewModels()

    override val useDefaultAppBar = false

    override val fragmentLayout: Int = R.layout.raid_details_fragment

    /**
     * The getter hands out a bound reference to the view model's setCurrentScreen, so screen
     * reporting goes through the view model.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        // The custom toolbar is set up here because useDefaultAppBar is false.
        initializeToolbar(toolbarId = R.id.raid_details_toolbar, showArrow = true)

        RaidDetailsViewHolder(containerView, viewLifecycleOwner, viewModel)

        ContentLoadingViewHolder(
            containerView = requireView(),
            mainContentId = R.id.raid_details_main_content,
            viewLifecycleOwner = viewLifecycleOwner,
            state = viewModel.requestStatus,
            coordinatorId = R.id.raid_details_main_content,
            retry = viewModel::retry,
        )

        BlockingActionLoadingViewHolder(
            containerView = requireView(),
            owner = viewLifecycleOwner,
            state = viewModel.actionStatus,
            loadingMessageRes = null,
            coordinatorId = R.id.raid_details_main_content,
        )

        // Polling only starts once the initial request has completed
        viewModel.requestStatus.observe(viewLifecycleOwner) { status ->
            if (status == RequestStatus.DONE) {
                viewModel.startPolling(viewLifecycleOwner)
            }
        }

        viewModel.quit.observe(viewLifecycleOwner) {
            // Each quit emission pops this fragment off the navigation back stack.
            findNavController().popBackStack()
        }
    }
}
