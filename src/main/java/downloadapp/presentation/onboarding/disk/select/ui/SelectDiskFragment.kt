/*
 * Runs the disk-selection onboarding screen. It binds a view holder and a loading/retry holder to
 * the view model, watches the view model's route LiveData to navigate, and listens for a result
 * from the RAID advice screen. Every destination receives the box id from the navigation
 * arguments. Back press and the Up button take the same steps: they report RESULT_CANCELED under
 * the caller's result key when one was given, then pop the back stack.
 */
package downloadapp.presentation.onboarding.disk.select.ui

import android.app.Activity
import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import common.presentation.common.ui.ContentLoadingViewHolder

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.onboarding.disk.common.model.DiskSelectionRoute
import downloadapp.presentation.onboarding.disk.select.model.Route
import downloadapp.presentation.onboarding.disk.select.viewmodel.SelectDiskViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.addBackPressedCallback
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.navigationResult
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

@AndroidEntryPoint
class SelectDiskFragment : Hilt_SelectDiskFragment() {
    override val fragmentLayout = R.layout.onboarding_partitions_fragment
    private val args: SelectDiskFragmentArgs by navArgs()
    private val viewModel: SelectDiskViewModel by viewModels()

    /**
     * The getter returns a bound reference to the view model's setCurrentScreen each time the
     * property is read.
     */
    override val setCurrentScreen
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_disk_setup_title, true)
        with(viewModel) {
            SelectDiskViewHolder(containerView, viewLifecycleOwner, viewModel)
            // The retry calls loadData with checkRaid = false. This is the same reload that runs
            // when the RAID advice screen answers 0.
            ContentLoadingViewHolder(
                containerView = requireView(),
                mainContentId = R.id.onboarding_partitions_content,
                viewLifecycleOwner = viewLifecycleOwner,
                state = requestStatus,
                retry = { loadData(checkRaid = false) },
            )

            // Every route the view model emits goes to navigate. Observing with viewLifecycleOwner
            // stops this once the view is destroyed.
            viewModel.route.observe(viewLifecycleOwner, ::navigate)

            // The result may be null, and then no listener is attached.
            val result = navigationResult(RAID_ADVICE_RESULT)
            result?.observe(viewLifecycleOwner) {
                // The RAID advice screen asks to pick another disk
                if (it == 0) {
                    // Only the value 0 triggers a reload, and the reload skips the RAID check. Any
                    // other value is ignored.
                    loadData(checkRaid = false)
                }
            }
        }

        addBackPressedCallback {
            // With a null resultKey the caller gets no result and the screen just pops.
            args.resultKey?.let {
                setNavigationResult(
                    key = it,
                    value = Activity.RESULT_CANCELED,
                )
            }
            findNavController().popBackStack()
        }
    }

    override fun onUpClicked() {
        args.resultKey?.let {
            setNavigationResult(
                key = it,
                value = Activity.RESULT_CANCELED,
            )
        }
        findNavController().popBackStack()
    }

    /**
     * Turns a Route into a navigation action. When a Next route has a null selectionRoute, the
     * method returns early and navigateSafe is never called.
     */
    private fun navigate(route: Route) {
        navigateSafe(
            when (route) {
                is Route.Confirm -> SelectDiskFragmentDirections.actionSelectDiskToDiskConfirm(
                    boxId = args.boxId,
                    partition = route.partition,
                )
                is Route.Next -> when (val selectionRoute = route.selectionRoute) {
                    is DiskSelectionRoute.Format -> SelectDiskFragmentDirections.actionSelectDiskToDiskFormatWarning(
                        boxId = args.boxId,
                        partition = selectionRoute.partition,
                    )
                    is DiskSelectionRoute.UsbMode -> SelectDiskFragmentDirections.actionSelectDiskToUsbMode(
                        boxId = args.boxId,
                        partition = selectionRoute.partition,
                    )
                    null -> return
                }
                Route.RaidAdvice -> SelectDiskFragmentDirections.actionSelectDiskToOnboardingRaid(
                    boxId = args.boxId,
                )
            },
        )
    }

    companion object {
        /**
         * Key under which the RAID advice screen's answer is read back in init.
         */
        const val RAID_ADVICE_RESULT = "x-SelectDiskFragment-raid-advice-result-key"
    }
}
