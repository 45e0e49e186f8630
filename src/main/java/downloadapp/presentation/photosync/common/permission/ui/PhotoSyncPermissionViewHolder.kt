/*
 * Wires the photo-sync permission screen's two buttons to the view model's route event. The later
 * button posts Quit. The settings button posts Settings, carrying the app-settings intent from the
 * use case's permission repository. The binding is created reflectively through its static bind
 * method and is then cached in the view tag.
 */
package downloadapp.presentation.photosync.common.permission.ui

import android.view.View

import downloadapp.presentation.photosync.common.permission.viewmodel.PhotoSyncPermissionViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.PhotoSyncPermissionFragmentBinding

class PhotoSyncPermissionViewHolder(
	override val containerView: View,
	viewModel: PhotoSyncPermissionViewModel,
) : LayoutContainer {
	init {
		// Reuse the binding cached in the view tag, or bind and cache it
		val binding = containerView.getTag(R.id.view_binding) as? PhotoSyncPermissionFragmentBinding
			?: (PhotoSyncPermissionFragmentBinding::class.java
				.getMethod("bind", View::class.java)
				.invoke(null, containerView) as PhotoSyncPermissionFragmentBinding)
				.also { containerView.setTag(R.id.view_binding, it) }
		with(binding) {
			laterButton.setOnClickListener {
				viewModel._route.value = PhotoSyncPermissionViewModel.Route.Quit
			}
			settingsButton.setOnClickListener {
				// The intent is fetched on each click, not when the holder is built.
				viewModel._route.value = PhotoSyncPermissionViewModel.Route.Settings(
					viewModel.useCase.permissionRepository.getAppSettingIntent()
				)
			}
		}
	}
}
