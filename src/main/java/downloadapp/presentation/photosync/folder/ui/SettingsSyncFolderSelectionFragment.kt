/*
 * Dialog for choosing sync folders from settings. It attaches the shared selection view holder to
 * its view model with the settings mapper. It then reports back through a navigation result under
 * the argument's resultKey: the done event sends RESULT_OK, quitting sends RESULT_CANCELED, and
 * both then dismiss.
 */
package downloadapp.presentation.photosync.folder.ui

import android.app.Activity
import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.photosync.common.folder.ui.SyncFolderSelectionViewHolder
import downloadapp.presentation.photosync.folder.mapper.SyncFolderSelectionToUi
import downloadapp.presentation.photosync.folder.viewmodel.SettingsSyncFolderSelectionViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarDialogFragment
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

import kotlin.reflect.KClass

@AndroidEntryPoint
class SettingsSyncFolderSelectionFragment : Hilt_SettingsSyncFolderSelectionFragment() {

	private val viewModel by viewModels<SettingsSyncFolderSelectionViewModel>()
	private val args by navArgs<SettingsSyncFolderSelectionFragmentArgs>()

	override val fragmentLayout: Int = R.layout.photo_sync_folder_selection_fragment

	/**
	 * A getter, so the view model is read on each access rather than at construction.
	 */
	override val setCurrentScreen: (KClass<*>) -> Unit get() = viewModel::setCurrentScreen

	override val bottomInsetViewId: Int = R.id.button_card

	override fun init(savedInstanceState: Bundle?) {
		initializeToolbar(R.string.photosync_settings_dialog_folder_selection_top_title)

		// Built only for its listener setup; the instance is not kept.
		SyncFolderSelectionViewHolder(containerView, viewLifecycleOwner, viewModel, SyncFolderSelectionToUi())

		viewModel.done.observe(viewLifecycleOwner) {
			setNavigationResult(args.resultKey, Activity.RESULT_OK)
			dismiss()
		}
	}

	/**
	 * Returns true only when the selection cannot validate. A null selection counts as false, so
	 * true is returned, while canValidate true returns false.
	 */
	override fun canQuit(): Boolean = !(viewModel._folderSelection.value?.canValidate ?: false)

	override fun quit() {
		setNavigationResult(args.resultKey, Activity.RESULT_CANCELED)
		dismiss()
	}
}
