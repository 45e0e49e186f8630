/*
 * Dialog asking for the photo-sync permissions. It reports GRANTED or DENIED to its caller under
 * the result key from its navigation args. A view holder wires the layout to the permission view
 * model, and this fragment handles the routes that view model emits. On resume it re-checks the
 * permissions and emits Success itself.
 */
package downloadapp.presentation.photosync.permission.ui

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.domain.photosync.usecase.PhotoSyncUseCase
import downloadapp.presentation.photosync.common.permission.ui.PhotoSyncPermissionViewHolder
import downloadapp.presentation.photosync.common.permission.viewmodel.PhotoSyncPermissionViewModel
import downloadapp.presentation.photosync.common.permission.viewmodel.PhotoSyncPermissionViewModel.Route
import downloadapp.presentation.photosync.permission.model.PermissionResult

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarDialogFragment
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

import kotlin.reflect.KClass

@AndroidEntryPoint
class SettingsPhotoSyncPermissionFragment : Hilt_SettingsPhotoSyncPermissionFragment() {

    override val fragmentLayout: Int
        get() = R.layout.photo_sync_permission_fragment

    private val args by navArgs<SettingsPhotoSyncPermissionFragmentArgs>()
    private val viewModel by viewModels<PhotoSyncPermissionViewModel>()
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setSettingsCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(R.string.photosync_permission_top_title)
        PhotoSyncPermissionViewHolder(
            containerView = containerView,
            viewModel = viewModel,
        )

        // Tied to viewLifecycleOwner so routes stop being handled once the view is destroyed.
        viewModel.route.observe(viewLifecycleOwner, ::onRoute)
    }

    override fun onQuitRequested() {
        // DENIED is set before super runs, so the caller still gets a result when the user leaves
        // without deciding.
        setNavigationResult(args.resultKey, PermissionResult.DENIED)
        super.onQuitRequested()
    }

    override fun onResume() {
        super.onResume()

        // Permissions may have been granted from the system settings meanwhile
        if (viewModel.useCase.permissionRepository.arePermissionsGranted(
                PhotoSyncUseCase.REQUIRED_PERMISSIONS
            )
        ) {
            // Writing _route directly sends control through onRoute's Success branch, which
            // reports GRANTED and dismisses. This happens, for example, after the user comes back
            // from the system settings opened by the Settings route.
            viewModel._route.value = Route.Success
        }
    }

    private fun onRoute(route: Route) {
        when (route) {
            is Route.Settings -> {
                // Returning from this activity calls onResume, which re-checks the permissions.
                startActivity(route.intent)
            }
            Route.Quit -> {
                setNavigationResult(args.resultKey, PermissionResult.DENIED)
                dismiss()
            }
            Route.Success -> {
                setNavigationResult(args.resultKey, PermissionResult.GRANTED)
                dismiss()
            }
        }
    }
}
