/*
 * Shows a dialog telling the user the camera permission is off, and lets them either close it or
 * open the app's system settings page. The view holder turns button clicks into view model events.
 * The fragment observes those events and either dismisses itself or opens settings through the
 * permission manager. The manager reports back through onResult, which closes the dialog once
 * every checked permission is granted.
 */
package common.presentation.pairing.camerapermission.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.viewModels
import common.presentation.common.ui.AppBarDialogFragment
import common.presentation.pairing.camerapermission.viewmodel.CameraPermissionDisabledViewModel
import common.presentation.permission.AppPermissionManager
import common.presentation.permission.model.PermissionRequestResult
import fr.evlevel.download.R

class CameraPermissionDisabledFragment: AppBarDialogFragment() {

    private val viewModel by viewModels<CameraPermissionDisabledViewModel>()

    /**
     * Created as a field and given onResult as its callback, so the result of a settings visit
     * comes back to this fragment.
     */
    private val appPermissionManager = AppPermissionManager(this, ::onResult)

    override val fragmentLayout: Int = R.layout.permission_camera_disabled

    override fun init(bundle: Bundle?) {
        initializeToolbar(R.string.pairing_add_evlevel_title)
        CameraPermissionDisabledViewHolder(containerView, viewModel)
        viewModel.dismiss.observe(viewLifecycleOwner) {
            dismiss()
        }
        viewModel.goToSettings.observe(viewLifecycleOwner) {
            val context = requireContext()
            // Remember which permissions to check once back from the app settings screen
            appPermissionManager.settingsPermissionContracts.permissions = listOf(Manifest.permission.CAMERA)
            // Opens this app's own details page in system settings, named by a package URI built
            // from the context's package name.
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.packageName, null)
            )
            appPermissionManager.settingsLauncher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The dialog style is set before super.onCreate so it applies when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FragmentDialog)
        super.onCreate(savedInstanceState)
    }

    private fun onResult(result: PermissionRequestResult) {
        // A denied or partial result leaves the dialog open, so the user can try settings again or
        // choose later.
        if (result.allPermissionsGranted) dismiss()
    }

}
