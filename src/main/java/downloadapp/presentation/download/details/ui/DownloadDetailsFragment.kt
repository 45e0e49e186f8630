/*
 * Shows one download's details screen and turns the view model's state and routes into views and
 * navigation. On init, view holders are attached to the view model's request and delete statuses,
 * and title, route and status streams are observed for the view's lifetime. Each route emitted by
 * the view model becomes one navigation step: switching the bottom-bar tab to a file path, opening
 * the ratio, file-list or delete-type picker destinations, or popping back. The picker's choice
 * returns through a dialog navigation result and is handed back to the view model as the delete
 * type.
 */
package downloadapp.presentation.download.details.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.BlockingActionLoadingViewHolder
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.download.common.model.DownloadDeleteType
import downloadapp.presentation.download.details.mapper.DeleteTypeToPickerChoice
import downloadapp.presentation.download.details.model.Route
import downloadapp.presentation.download.details.viewmodel.DownloadDetailsViewModel
import downloadapp.presentation.main.model.BottomBarDestination
import downloadapp.presentation.main.ui.BottomBarFragment
import downloadapp.presentation.main.viewmodel.BottomBarViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.requireAncestorFragment
import kotlin.reflect.KClass

@AndroidEntryPoint
internal class DownloadDetailsFragment : Hilt_DownloadDetailsFragment() {

    override val fragmentLayout: Int = R.layout.download_details_fragment

    /**
     * The getter forwards screen tracking to the view model, creating a new bound reference on
     * each read.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    private val args: DownloadDetailsFragmentArgs by navArgs()
    private val viewModel: DownloadDetailsViewModel by viewModels()
    /**
     * The view model belongs to the BottomBarFragment ancestor, so it is shared with that ancestor
     * rather than owned here; lazy defers the ancestor lookup until a File route first needs it.
     */
    private val bottomViewModel by lazy {
        requireAncestorFragment(BottomBarFragment::class).viewModels<BottomBarViewModel>().value
    }

    /**
     * Inside with(viewModel), bare names such as requestStatus and title refer to view model
     * members, and every observer is tied to viewLifecycleOwner so it stops when the view is
     * destroyed.
     */
    override fun init(savedInstanceState: Bundle?) = with(viewModel) {
        DownloadDetailsViewHolder(containerView, viewLifecycleOwner, this)
        // The loading state of the downloadDetailsContent area follows requestStatus.
        ContentLoadingViewHolder(
            requireView(),
            R.id.downloadDetailsContent,
            viewLifecycleOwner,
            requestStatus
        )
        BlockingActionLoadingViewHolder(
            requireView(),
            viewLifecycleOwner,
            deleteStatus,
            R.string.download_details_delete_loading_message
        )

        title.observe(viewLifecycleOwner, ::resetToolbar)
        route.observe(viewLifecycleOwner, ::onRoute)
        // The emitted values are ignored: each emission of requestStatus restarts polling with
        // true, and each emission of actionStatus restarts it with false.
        requestStatus.observe(viewLifecycleOwner) { startPolling(viewLifecycleOwner, true) }
        actionStatus.observe(viewLifecycleOwner) { startPolling(viewLifecycleOwner, false) }
        // The key must match the one the picker destination writes its result under; the result is
        // cast to DownloadDeleteType, so any other type would throw ClassCastException here.
        dialogNavigationResult(
            R.id.downloadDetails,
            "x-DownloadDetailsFragment-deleteTypePickerResult"
        )
            .observe(viewLifecycleOwner) { result -> viewModel.deleteDownload(result as DownloadDeleteType) }
    }

    private fun onRoute(route: Route) {
        when (route) {
            is Route.File -> bottomViewModel.setDestination(
                BottomBarDestination.Files(
                    path = route.path
                ),
                true
            )
            is Route.Ratio -> navigateSafe(
                DownloadDetailsFragmentDirections.actionDownloadDetailsToDownloadRatio(
                    boxId = args.boxId,
                    downloadId = args.downloadId,
                    initialRatio = route.ratio
                )
            )
            is Route.Delete -> {
                // Each delete type offered by the route becomes one picker choice, in the same
                // order.
                val context = requireContext()
                val toPickerChoice = DeleteTypeToPickerChoice(context)
                navigateSafe(
                    directions = DownloadDetailsFragmentDirections.actionDownloadDetailsToDeleteTypePicker(
                        pickerUi = PickerUi(
                            context.getString(R.string.download_details_delete_picker_title),
                            context.getString(R.string.download_details_delete_picker_message),
                            route.deleteTypes.map { toPickerChoice.invoke(it) },
                            null,
                            null,
                            false,
                            PickerUi.CloseBehavior.OnSelect(false)
                        )
                    )
                )
            }
            // Like the ratio route, this reuses boxId and downloadId from this fragment's own
            // arguments.
            Route.Files -> navigateSafe(
                directions = DownloadDetailsFragmentDirections.actionDownloadDetailsToDownloadFileList(
                    boxId = args.boxId,
                    downloadId = args.downloadId
                )
            )
            // Quit removes this screen from the back stack.
            Route.Quit -> findNavController().popBackStack()
        }
    }
}
