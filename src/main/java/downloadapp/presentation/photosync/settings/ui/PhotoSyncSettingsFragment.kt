/*
 * Runs the photo sync settings screen: it binds view holders to the view model, turns the view
 * model's route events into navigation, and passes results from dialog destinations back to the
 * view model. Control goes in a loop. The view model emits a Route, onRoute navigates, and the
 * destination posts a value under a string key. The matching observer then casts that value and
 * hands it back. Every observer is registered in init against viewLifecycleOwner, so each one
 * lasts only as long as the current view.
 */
package downloadapp.presentation.photosync.settings.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.photosync.onboarding.start.ui.PhotoSyncStartFragmentArgs
import downloadapp.presentation.photosync.permission.model.PermissionResult
import downloadapp.presentation.photosync.settings.mapper.NetworkUsageToChoice
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings
import downloadapp.presentation.photosync.settings.viewmodel.PhotoSyncSettingsViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import kotlin.reflect.KClass

@AndroidEntryPoint
class PhotoSyncSettingsFragment : Hilt_PhotoSyncSettingsFragment() {
    /**
     * Only boxId is read from these arguments; it is forwarded to both the folder selection and
     * the destination picker destinations.
     */
    private val args by navArgs<PhotoSyncStartFragmentArgs>()

    private val viewModel: PhotoSyncSettingsViewModel by viewModels()
    /**
     * Screen tracking is delegated to the view model through a function reference.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen
    override val fragmentLayout: Int = R.layout.photo_sync_settings_fragment

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.photosync_settings_top_title, true)

        PhotoSyncSettingsViewHolder(
            containerView = containerView,
            owner = viewLifecycleOwner,
            viewModel = viewModel,
        )

        // Unlike the holder above, this one receives requireView() and is driven by the view
        // model's requestStatus together with the id of the main content.
        ContentLoadingViewHolder(
            containerView = requireView(),
            mainContentId = R.id.content,
            viewLifecycleOwner = viewLifecycleOwner,
            state = viewModel.requestStatus,
        )

        viewModel.route.observe(viewLifecycleOwner, ::onRoute)

        // Each result key must match the key the corresponding destination posts under on
        // R.id.photoSyncSettings, or the observer never fires.
        dialogNavigationResult(
            destinationId = R.id.photoSyncSettings,
            key = "x-PhotoSyncSettingsFragment-key-folder-selection-result"
        ).observe(viewLifecycleOwner) {
            // The posted value is ignored; any emission reloads the settings and then updates the
            // sync work, in that order.
            viewModel.fetchSettings()
            viewModel.updateSyncWork()
        }

        dialogNavigationResult(
            destinationId = R.id.photoSyncSettings,
            key = "x-PhotoSyncSettingsFragment-key-select-destination-result"
        ).observe(viewLifecycleOwner) { viewModel.onDestinationPathSelected(it as FileOperationResult?) }

        // The cast is non-null, so the picker must post a NetworkUsage; a null or any other type
        // throws here.
        dialogNavigationResult(
            destinationId = R.id.photoSyncSettings,
            key = "x-PhotoSyncSettingsFragment-key-select-network-usage-result"
        ).observe(viewLifecycleOwner) { viewModel.onNetworkUsageSelected(it as PhotoSyncSettings.NetworkUsage) }

        dialogNavigationResult(
            destinationId = R.id.photoSyncSettings,
            key = "x-PhotoSyncSettingsFragment-key-permission-result"
        ).observe(viewLifecycleOwner) { viewModel.onPermissionResult(it as PermissionResult) }
    }

    /**
     * Each Route case maps to exactly one navigation action, and the when covers every case
     * listed.
     */
    private fun onRoute(route: PhotoSyncSettingsViewModel.Route) {
        when (route) {
            PhotoSyncSettingsViewModel.Route.FolderSelection ->
                navigateSafe(
                    PhotoSyncSettingsFragmentDirections.actionPhotoSyncSettingsToSyncFolderSelection(
                        boxId = args.boxId
                    )
                )

            is PhotoSyncSettingsViewModel.Route.DestinationPicker ->
                navigateSafe(
                    PhotoSyncSettingsFragmentDirections.actionPhotoSyncSettingsToFileOperation(
                        boxId = args.boxId,
                        startPath = route.operation.sourcePath,
                        fileOperation = route.operation
                    )
                )

            is PhotoSyncSettingsViewModel.Route.NetworkUsagePicker ->
                requireContext().run {
                    // The mapper is applied to every NetworkUsage constant to build the picker
                    // choices.
                    val choice = NetworkUsageToChoice(this)
                    val networkUsage = route.networkUsage
                    val usages = PhotoSyncSettings.NetworkUsage.values()
                    // The choices keep the order of values(), so the index of the current usage
                    // marks the preselected row; for example, the third constant gives index 2.
                    val selectedIndex = usages.indexOf(networkUsage)
                    navigateSafe(
                        PhotoSyncSettingsFragmentDirections.actionPhotoSyncSettingsToNetworkUsagePicker(
                            PickerUi(
                                message = getString(R.string.photosync_settings_network_usage_picker_message),
                                title = getString(R.string.photosync_settings_network_usage_picker_title),
                                choices = ArrayList(usages.map(choice)),
                                selectedIndex = selectedIndex,
                            )
                        )
                    )
                }

            PhotoSyncSettingsViewModel.Route.Permission ->
                navigateSafe(
                    PhotoSyncSettingsFragmentDirections.actionPhotoSyncSettingsToSettingsPhotoSyncPermission()
                )

            // Quit leaves the screen by popping it from the back stack instead of navigating to a
            // new destination.
            PhotoSyncSettingsViewModel.Route.Quit -> findNavController().popBackStack()
        }
    }
}
