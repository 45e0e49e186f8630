/*
 * Hosts the onboarding permission step. init sets the toolbar, binds the view holder to the view
 * model and turns each route the view model emits into an action. Settings opens the route's
 * intent, Quit pops this screen off the back stack, and Success moves to the sync start screen
 * with the box id taken from this screen's arguments. onResume checks the required permissions
 * again and pushes Success itself when the repository reports them granted.
 */
package downloadapp.presentation.photosync.onboarding.permission.ui

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import downloadapp.domain.photosync.usecase.PhotoSyncUseCase
import downloadapp.presentation.photosync.common.permission.ui.PhotoSyncPermissionViewHolder
import downloadapp.presentation.photosync.common.permission.viewmodel.PhotoSyncPermissionViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

import kotlin.reflect.KClass

class PhotoSyncPermissionFragment : Hilt_PhotoSyncPermissionFragment() {
    private val args: PhotoSyncPermissionFragmentArgs by navArgs()
    private val viewModel: PhotoSyncPermissionViewModel by viewModels()

    override fun init(savedState: Bundle?) {
        resetToolbar(R.string.photosync_permission_top_title, true)
        // The holder is created only for its effect on containerView, and no reference to it is
        // kept here.
        PhotoSyncPermissionViewHolder(containerView, viewModel)
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed.
        viewModel.route.observe(viewLifecycleOwner) { route ->
            when (route) {
                is PhotoSyncPermissionViewModel.Route.Settings -> startActivity(route.intent)
                PhotoSyncPermissionViewModel.Route.Quit -> findNavController().popBackStack()
                PhotoSyncPermissionViewModel.Route.Success -> {
                    navigateSafe(
                        PhotoSyncPermissionFragmentDirections
                            .actionPhotoSyncPermissionToPhotoSyncStartFragment(args.boxId)
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Permissions may have been granted from the system settings meanwhile
        if (viewModel.useCase.permissionRepository.arePermissionsGranted(PhotoSyncUseCase.REQUIRED_PERMISSIONS)) {
            // Writing the route here goes through the observer registered in init, so the Success
            // navigation is handled in one place.
            viewModel._route.value = PhotoSyncPermissionViewModel.Route.Success
        }
    }

    override val fragmentLayout: Int
        get() = R.layout.photo_sync_permission_fragment

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setOnboardingCurrentScreen
}
