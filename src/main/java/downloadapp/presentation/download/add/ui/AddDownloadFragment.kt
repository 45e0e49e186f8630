package downloadapp.presentation.download.add.ui

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.navArgs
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

    override fun getFragmentLayout(): Int = R.layout.add_download_fragment
    override fun getSetCurrentScreen(): ((KClass<*>) -> Unit)? {
        return viewModel::setCurrentScreen
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is started, as
     * the Activity Result API requires. A null URI means the picker was cancelled and is ignored.
     */
    private val pickFileContract = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { file -> viewModel.onFilePicked(file) }
    }

    private val viewModel: AddDownloadViewModel by viewModels()
    private val args: AddDownloadFragmentArgs by navArgs()

    @Suppress("UNCHECKED_CAST")
    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(titleId = R.string.add_download_dialog_title, useSpaceToolbarDarkTheme = false)
        AddDownloadViewHolder(containerView = containerView, viewLifecycleOwner = viewLifecycleOwner, controller = viewModel)
        ContentLoadingViewHolder(
            itemView = requireView(),
            contentViewId = R.id.addDownloadContent,
            viewLifecycleOwner = viewLifecycleOwner,
            requestStatus = viewModel.requestStatus,
            retry = viewModel::retry,
            bottomInsetViewId = R.id.addDownloadValidate,
        )
        BlockingActionLoadingViewHolder(
            itemView = requireView(),
            viewLifecycleOwner = viewLifecycleOwner,
            actionStatus = viewModel.actionStatus,
            null,
            snackBarMessageObserver = NewDownloadSnackBarExceptionToLabelsMapper(requireContext()),
            bottomInsetViewId = R.id.addDownloadValidate,
        )
        viewModel.route.observe(viewLifecycleOwner) { route -> navigate(route) }
        // Results from the destination picker come back under this key, tied to the addDownload
        // destination, and are handed to the view model. The key must match the one the picker
        // sets.
        dialogNavigationResult<FileOperationResult.WithDestination>(
            destinationId = R.id.addDownload,
            navController = this,
            key = "x-key-select-destination-result",
        ).observe(viewLifecycleOwner) { destination ->
            viewModel.onDestinationPathSelected(destination)
        }
    }

    private fun navigate(route: Route) {
        when (route) {
            is Route.DestinationPicker -> navigateSafe(
                fragment = this,
                directions = AddDownloadFragmentDirections.actionAddDownloadToSelectDownloadDestination(
                    boxId = args.boxId,
                    startPath = route.operation.sourcePath,
                    createBittorrentDownloadOperation = route.operation,
                )
            )
            is Route.FilePicker -> pickFileContract.launch(route.fileTypes)
            is Route.Quit -> {
                // A result is posted only when the caller passed a resultKey: RESULT_OK for a
                // successful quit, RESULT_CANCELED otherwise.
                args.resultKey?.let { key ->
                    setNavigationResult(fragment = this, key = key, result = if (route.success) RESULT_OK else RESULT_CANCELED)
                }
                // Dismissed whether or not a result was posted.
                dismiss()
            }
        }
    }

    override val useDefaultAppBar: Boolean
        get() = false
    override val bottomInsetViewId: Int
        get() = R.id.addDownloadValidate
}
