/*
 * Shows the RAID advice onboarding screen and turns each Route its view model emits into
 * navigation. Back press, the toolbar up action and Route.QUIT all end in cancel. When a result
 * key was passed, cancel reports a cancelled result to the caller, and then it pops the screen.
 */
package downloadapp.presentation.onboarding.raid.advice.ui

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.onboarding.raid.advice.model.Route
import downloadapp.presentation.onboarding.raid.advice.viewmodel.RaidAdviceViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.addBackPressedCallback
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import kotlin.reflect.KClass

@AndroidEntryPoint
class RaidAdviceFragment : Hilt_RaidAdviceFragment() {

    private val args by navArgs<RaidAdviceFragmentArgs>()
    private val viewModel: RaidAdviceViewModel by viewModels()
    private val hasCancelButton = true

    override val fragmentLayout: Int
        get() = R.layout.onboarding_raid_advice_fragment

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_disk_setup_title, hasCancelButton)

        // Built on the inflated container and given the view model; the fragment keeps no
        // reference to it.
        RaidAdviceViewHolder(containerView, hasCancelButton, viewModel)

        viewModel.route.observe(viewLifecycleOwner) { navigate(it) }

        addBackPressedCallback { cancel() }
    }

    override fun onUpClicked() {
        cancel()
    }

    private fun cancel() {
        // With no result key the caller gets no result at all. The result is set before the back
        // stack is popped.
        args.resultKey?.let { resultKey ->
            setNavigationResult(resultKey, Activity.RESULT_CANCELED)
        }
        findNavController().popBackStack()
    }

    private fun navigate(route: Route) {
        when (route) {
            Route.QUIT -> {
                cancel()
            }
            Route.HELP -> {
                navigateSafe(
                    ActionOnlyNavDirections(
                        R.id.action_raidAdvice_to_raidType
                    )
                )
            }
            Route.SELECT_DISK -> {
                // Passes the box id this screen received on to the RAID creation flow, whereas
                // HELP navigates without arguments.
                navigateSafe(
                    RaidAdviceFragmentDirections.actionRaidAdviceToOnboardingCreateRaid(
                        boxId = args.boxId
                    )
                )
            }
        }
    }
}
