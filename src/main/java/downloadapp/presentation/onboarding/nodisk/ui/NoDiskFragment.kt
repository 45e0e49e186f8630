/*
 * Shows the no-disk onboarding screen, binds the view holder to NoDiskViewModel and turns the view
 * model's routes into navigation actions. The request status decides which screen is reported:
 * LOADING reports the disk search screen, DONE the no-disk screen, and any other status reports
 * nothing. The back button and the up button both call viewModel.cancel(), so the view model
 * decides what leaving means through the route it emits.
 */
package downloadapp.presentation.onboarding.nodisk.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import common.presentation.common.model.RequestStatus
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.onboarding.advice.mapper.DiskAdviceToUi
import downloadapp.presentation.onboarding.nodisk.model.Route
import downloadapp.presentation.onboarding.nodisk.viewmodel.NoDiskViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.addBackPressedCallback
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import kotlin.reflect.KClass

@AndroidEntryPoint
class NoDiskFragment : Hilt_NoDiskFragment() {

    private val args: NoDiskFragmentArgs by navArgs()

    private val viewModel: NoDiskViewModel by viewModels()

    /**
     * Read only when a Quit route arrives, so it must be assigned before then or the access
     * throws.
     */
    lateinit var endDirections: NavDirections

    override val fragmentLayout: Int
        get() = R.layout.onboarding_no_disk_fragment

    override val setCurrentScreen: (KClass<out Any>) -> Unit
        get() = viewModel::setNoDiskScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_disk_setup_title, true)
        NoDiskViewHolder(containerView, viewLifecycleOwner, viewModel)
        viewModel.route.observe(viewLifecycleOwner) { navigate(it) }
        viewModel.requestStatus.observe(viewLifecycleOwner) { status ->
            if (status == RequestStatus.DONE) {
                viewModel.setNoDiskScreen(this::class)
            } else if (status == RequestStatus.LOADING) {
                viewModel.setDiskSearchScreen(this::class)
            }
        }
        // Back presses go to the view model instead of straight to the navigation stack.
        addBackPressedCallback { viewModel.cancel() }
    }

    override fun onUpClicked() = viewModel.cancel()

    private fun navigate(route: Route) {
        val directions = when (route) {
            Route.Quit -> endDirections
            // Abort sends 0 under resultKey when one was given, pops this fragment itself and
            // yields null, so no further navigation happens.
            Route.Abort -> {
                args.resultKey?.let { setNavigationResult(it, 0) }
                findNavController().popBackStack()
                null
            }
            is Route.Advice -> NoDiskFragmentDirections.actionNoDiskToDiskAdvice(DiskAdviceToUi(requireContext()).invoke(route.advice))
            Route.DiskSetup -> NoDiskFragmentDirections.actionNoDiskToOnboardingDiskSetup(args.boxId)
            Route.PartitionMount -> NoDiskFragmentDirections.actionNoDiskToOnboardingPartitions(boxId = args.boxId)
        }
        // A null result, from Abort, is skipped, and every other route goes through navigateSafe.
        directions?.let(this::navigateSafe)
    }
}
