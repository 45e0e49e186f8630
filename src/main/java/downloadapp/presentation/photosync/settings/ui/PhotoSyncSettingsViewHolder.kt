/*
 * Binds the photo sync settings screen to its view model. The init block sends row taps and switch
 * toggles to view model callbacks. It also observes two LiveData streams for the lifetime of the
 * given owner. Each syncSettings emission redraws the whole screen through onPhotoSyncSettings,
 * which turns the sync state into status text, colour, icon and animation, then fills in the
 * switches and folder rows. Each confirmation emission opens a destructive dialog whose Continue
 * button calls back into the view model, so state changes come from the view model and this holder
 * only renders and forwards input.
 */
package downloadapp.presentation.photosync.settings.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.photosync.settings.mapper.SourceFolderToUi
import downloadapp.presentation.photosync.settings.mapper.StateToValue
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings
import downloadapp.presentation.photosync.settings.viewmodel.PhotoSyncSettingsViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.lib.ui.core.extension.ui.imageOrGone
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.PhotoSyncSettingsFragmentBinding

class PhotoSyncSettingsViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    private val viewModel: PhotoSyncSettingsViewModel,
) : LayoutContainer {

    private val binding by viewBinding<PhotoSyncSettingsFragmentBinding>()

    init {
        binding.apply {
            enabledSwitch.apply {
                listItemTextTitle.setText(R.string.photosync_settings_enabled_title)
                // Tapping anywhere on the row toggles through the view model as well. The switch's
                // checked state is then set only from the next settings emission.
                rootView.setOnClickListener { viewModel.onEnabledSwitchClicked() }
                // Only user-initiated toggles are forwarded
                listItemSwitch.setOnCheckedChangeListener { button, _ ->
                    if (button.isPressed) {
                        // Without the isPressed check, setting isChecked in onPhotoSyncSettings
                        // would fire this listener and call the view model again on every settings
                        // update.
                        viewModel.onEnabledSwitchClicked()
                    }
                }
            }
            enableVideoSwitch.apply {
                listItemTextTitle.setText(R.string.photosync_settings_video_title)
                rootView.setOnClickListener { viewModel.onEnableVideoSwitchClicked() }
                // Uses the same row-click and isPressed handling as the enabled switch, so
                // programmatic updates are not echoed back.
                listItemSwitch.setOnCheckedChangeListener { button, _ ->
                    if (button.isPressed) {
                        viewModel.onEnableVideoSwitchClicked()
                    }
                }
            }
            destinationFolderButton.setOnClickListener { viewModel.onDestinationFolderClicked() }
            networkUsage.setOnClickListener { viewModel.onNetworkUsageClicked() }
            folderSelection.setOnClickListener { viewModel.onFolderSelectionClicked() }
        }

        viewModel.syncSettings.observe(owner) { onPhotoSyncSettings(it) }
        viewModel.showDestinationChangeConfirmation.observe(owner) {
            // A new dialog is built for each emission. Cancel passes a null listener, so it only
            // dismisses, and only Continue confirms the change.
            CompatMaterialAlertDialogBuilder(requireContext(), R.style.Dialog_Destructive)
                .setTitle(R.string.photosync_settings_destination_change_confirmation_dialog_title)
                .setMessage(R.string.photosync_settings_destination_change_confirmation_dialog_message)
                .setPositiveButton(R.string._continue) { _, _ ->
                    viewModel.onDestinationchangeConfirmed()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    private fun onPhotoSyncSettings(settings: PhotoSyncSettings) {
        val stateToValue = StateToValue(requireContext())
        val sourceFolderToUi = SourceFolderToUi()
        // The partition name stays null unless the destination has multiple partitions. With null,
        // textOrGone below hides the partition row.
        val destinationFolderPartitionName = settings.destinationFolder.partitionName.takeIf {
            settings.destinationFolder.hasMultiplePartitions
        }

        stateToValue(settings).also { format ->
            settings.state.also { state ->
                val stateIsError = state is PhotoSyncSettings.SyncState.Stopped.Enabled.WaitingWifi
                val statusIcon = when {
                    stateIsError -> R.drawable.ic_warning
                    else -> null
                }
                // For example, Uploading gets colorWarning with no icon, and WaitingWifi gets
                // colorWarning plus the warning icon. Every other state uses
                // colorOnBackgroundStrong.
                val statusValueColor = when {
                    state is PhotoSyncSettings.SyncState.InProgress -> R.attr.colorWarning
                    stateIsError -> R.attr.colorWarning
                    else -> R.attr.colorOnBackgroundStrong
                }
                // Only Uploading and Starting animate. Any other InProgress state keeps the
                // warning colour without animation.
                val iconAnimation =
                    state is PhotoSyncSettings.SyncState.InProgress.Uploading || state is PhotoSyncSettings.SyncState.InProgress.Starting

                binding.apply {
                    // This assignment fires the checked-change listener, but the isPressed check
                    // keeps it from reaching the view model.
                    enabledSwitch.listItemSwitch.isChecked = settings.isEnabled
                    syncStateValue.apply {
                        text = format.toString(requireContext())
                        setTextColor(requireContext().resolveColor(statusValueColor))
                    }
                    syncStateIcon.imageOrGone(statusIcon)
                    syncStateAnimation.isVisible = iconAnimation
                }
            }
        }

        sourceFolderToUi(settings.sourceFolder).also {
            binding.folderSelection.setValue(it.toString(requireContext()))
        }

        binding.apply {
            enableVideoSwitch.listItemSwitch.isChecked = settings.isVideoEnabled
            // The when covers both NetworkUsage values, so adding another value breaks compilation
            // here until it gets a label.
            networkUsage.setValue(
                when (settings.networkUsage) {
                    PhotoSyncSettings.NetworkUsage.WIFI_ONLY -> R.string.photosync_settings_network_usage_wifi_only
                    PhotoSyncSettings.NetworkUsage.NO_RESTRICTION -> R.string.photosync_settings_network_usage_unrestricted
                }
            )

            // InvalidDestination shows the warning next to the destination name rather than
            // through the status icon.
            val destinationFolderIsError =
                settings.state is PhotoSyncSettings.SyncState.Stopped.Enabled.Error.InvalidDestination
            destinationFolderName.text = settings.destinationFolder.name
            destinationWarning.isVisible = destinationFolderIsError
            destinationPartition.textOrGone(destinationFolderPartitionName)
        }
    }
}
