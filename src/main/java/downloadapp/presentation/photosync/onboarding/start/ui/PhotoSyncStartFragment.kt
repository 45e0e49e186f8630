/*
 * Drives the photo sync start screen. It attaches a view holder and a loading overlay to the view
 * model, then turns the view model's route and permission events into navigation or a system
 * permission dialog. The permission launcher is registered in onCreate, which meets the Activity
 * Result API rule that launchers be registered before the fragment is started. The fragment itself
 * is the launcher's callback, so the grant map goes straight back to the view model. Both
 * destinations receive this screen's boxId argument.
 */
package downloadapp.presentation.photosync.onboarding.start.ui

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.photosync.onboarding.start.viewmodel.PhotoSyncStartViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import kotlin.reflect.KClass

@AndroidEntryPoint
class PhotoSyncStartFragment :
    Hilt_PhotoSyncStartFragment(),
    ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
    private val viewModel: PhotoSyncStartViewModel by viewModels()
    private val args: PhotoSyncStartFragmentArgs by navArgs()

    /**
     * Assigned in onCreate; using it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionRequest: ActivityResultLauncher<Array<String>>

    override val fragmentLayout: Int
        get() = R.layout.photo_sync_start_fragment

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.photosync_top_title, true)
        PhotoSyncStartViewHolder(containerView, viewModel)
        ContentLoadingViewHolder(requireView(), R.id.content, viewLifecycleOwner, viewModel.requestStatus)
        viewModel.route.observe(viewLifecycleOwner) {
            navigateSafe(
                when (it) {
                    PhotoSyncStartViewModel.Route.PERMISSION ->
                        PhotoSyncStartFragmentDirections.actionPhotoSyncStartFragmentToPhotoSyncPermission(
                            args.boxId
                        )
                    PhotoSyncStartViewModel.Route.FOLDER_SELECTION ->
                        PhotoSyncStartFragmentDirections.actionPhotoSyncStartFragmentToSyncFolderSelection(
                            args.boxId
                        )
                }
            )
        }
        // Each emitted array of permission names opens the system dialog, and the answer arrives
        // in onActivityResult.
        viewModel.requestPermissions.observe(viewLifecycleOwner) {
            permissionRequest.launch(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionRequest = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            this
        )
    }

    /**
     * The result maps each requested permission name to whether it was granted; the view model
     * decides what follows.
     */
    override fun onActivityResult(result: Map<String, Boolean>) {
        viewModel.onStoragePermissionResult(result)
    }
}
