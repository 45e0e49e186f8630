/*
 * Binds the camera-permission-disabled layout and forwards its two button clicks to the view model
 * as events.
 */
package common.presentation.pairing.camerapermission.ui

import android.view.View
import common.presentation.pairing.camerapermission.viewmodel.CameraPermissionDisabledViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.PermissionCameraDisabledBinding

class CameraPermissionDisabledViewHolder(
    override val containerView: View,
    viewModel: CameraPermissionDisabledViewModel,
): LayoutContainer {

    init {
        // The binding is cached in the view's tag, so a holder created again for the same view
        // reuses it instead of binding again.
        val binding : PermissionCameraDisabledBinding = containerView.getTag(R.id.view_binding) as? PermissionCameraDisabledBinding ?: PermissionCameraDisabledBinding.bind(containerView).also {
            containerView.setTag(R.id.view_binding, it)
        }

        binding.setupPermissionLater.setOnClickListener {
            // The null value carries no data. Setting it only signals the fragment's observer.
            viewModel._dismiss.value = null
        }

        binding.setupPermissionSettings.setOnClickListener {
            viewModel._goToSettings.value = null
        }
    }

}
