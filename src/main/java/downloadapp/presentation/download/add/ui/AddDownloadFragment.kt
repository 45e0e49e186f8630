/*
 * Runs the add-download screen, which opens as a dismissible dialog. init binds view holders to
 * the view model's requestStatus and actionStatus, then observes its route stream to drive
 * navigation. The result of a picked file comes back through an OpenDocument launcher, and a
 * chosen destination comes back through a dialog navigation result; both are passed to the view
 * model. When the view model routes to Quit, the outcome is sent back under the caller's result
 * key, if there is one, before the dialog closes.
 */
package downloadapp.presentation.download.add.ui

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.BlockingActionLoadingViewHolder
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.download.add.mapper.NewDownloadSnackBarExceptionToLabelsMapper
import downloadapp.presentation.download.add.model.Route
import downloadapp.presentation.download.add.viewmodel.AddDownloadViewModel
import downloadapp.presentation.file.list.common.model.FileOperationResult
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import kotlin.reflect.KClass

@AndroidEntryPoint
class AddDownloadFragment : Hilt_AddDownloadFragment() {

    override val fragmentLayout: Int = R.layout.add_download_fragment
    override val setCurrentScreen: ((KClass<*>) -> Unit)?
        get() = viewModel::setCurrentScreen

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the activity-result API requires; a cancelled pick gives a null uri, which is ignored.
     */
    private val pickFileContract = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { file -> viewModel.onFilePicked(file) }
    }

    private val viewModel: AddDownloadViewModel by viewModels()
    private val args: AddDownloadFragmentArgs by navArgs()

    @Suppress("UNCHECKED_CAST")
    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(title = R.string.add_download_dialog_title, iconId = R.drawable.ic_close)
        AddDownloadViewHolder(containerView = containerView, owner = viewLifecycleOwner, viewModel = viewModel)
        // Drives the loading and error state of the main content from requestStatus; retry goes
        // back to the view model, and snackbars sit above the validate button.
        ContentLoadingViewHolder(
            containerView = requireView(),
            mainContentId = R.id.addDownloadContent,
            viewLifecycleOwner = viewLifecycleOwner,
            state = viewModel.requestStatus,
            retry = viewModel::retry,
            snackBarAnchorId = R.id.addDownloadValidate,
        )
        // A second holder tracks the submit action separately, so it can block input while it
        // runs; its errors become snackbar labels through the mapper.
        BlockingActionLoadingViewHolder(
            containerView = requireView(),
            owner = viewLifecycleOwner,
            state = viewModel.actionStatus,
            null,
            snackBarErrorMapper = NewDownloadSnackBarExceptionToLabelsMapper(requireContext()),
            snackBarAnchorId = R.id.addDownloadValidate,
        )
        // Bound to the view lifecycle, so routes are handled only while the view exists.
        viewModel.route.observe(viewLifecycleOwner) { route -> navigate(route) }
        // The key must match the one the destination picker uses when it sets its result, or this
        // observer never fires.
        dialogNavigationResult(
            destinationId = R.id.addDownload,
            key = "x-key-select-destination-result",
        ).observe(viewLifecycleOwner) { destination ->
            viewModel.onDestinationPathSelected(destination as FileOperationResult.WithDestination)
        }
    }

    private fun navigate(route: Route) {
        when (route) {
            is Route.DestinationPicker -> navigateSafe(
                directions = AddDownloadFragmentDirections.actionAddDownloadToSelectDownloadDestination(
                    boxId = args.boxId,
                    startPath = route.operation.sourcePath,
                    fileOperation = route.operation,
                )
            )
            is Route.FilePicker -> pickFileContract.launch(route.fileTypes)
            is Route.Quit -> {
                // With no resultKey the caller gets no result; a successful quit sends RESULT_OK
                // and any other quit sends RESULT_CANCELED.
                args.resultKey?.let { key ->
                    setNavigationResult(key = key, value = if (route.success) RESULT_OK else RESULT_CANCELED)
                }
                // The result is set before dismissing so it is already in place when the previous
                // destination becomes visible again.
                dismiss()
            }
        }
    }

    /**
     * The dialog draws its own toolbar from init instead of the default app bar.
     */
    override val useDefaultAppBar: Boolean
        get() = false
    override val bottomInsetViewId: Int
        get() = R.id.addDownloadValidate
}
