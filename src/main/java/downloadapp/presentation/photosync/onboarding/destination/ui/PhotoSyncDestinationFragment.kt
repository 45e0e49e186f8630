/*
 * Sets up the photo sync destination screen. `init` attaches three view holders: one for the main
 * content, one for loading driven by `requestStatus`, and one for blocking actions driven by
 * `actionStatus`. It then turns each `route` emission from the view model into a navigation,
 * either to the file-operation picker or to settings, always passing `boxId` from the nav args.
 * The picker's choice comes back as a dialog navigation result and is handed to the view model.
 */
package downloadapp.presentation.photosync.onboarding.destination.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.BlockingActionLoadingViewHolder
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.photosync.onboarding.destination.viewmodel.PhotoSyncDestinationViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import kotlin.reflect.KClass

@AndroidEntryPoint
class PhotoSyncDestinationFragment : Hilt_PhotoSyncDestinationFragment() {

	override val fragmentLayout: Int = R.layout.photo_sync_destination_fragment

	/**
	 * Screen tracking is passed on to the view model with the class it is given.
	 */
	override val setCurrentScreen: ((KClass<*>) -> Unit) = { kClass ->
		viewModel.setCurrentScreen(kClass)
	}

	/**
	 * Read lazily from the fragment arguments through `fromBundle`, so a missing `boxId` throws on
	 * first access.
	 */
	private val args: PhotoSyncDestinationFragmentArgs by navArgs()

	private val viewModel: PhotoSyncDestinationViewModel by viewModels()

	override fun init(savedInstanceState: Bundle?) {
		resetToolbar(R.string.photosync_destination_top_title, true)

		PhotoSyncDestinationViewHolder(
			containerView = containerView,
			fragmentViewLifecycleOwner = viewLifecycleOwner,
			viewModel = viewModel,
		)
		ContentLoadingViewHolder(
			containerView = requireView(),
			mainContentId = R.id.content,
			viewLifecycleOwner = viewLifecycleOwner,
			state = viewModel.requestStatus,
		)
		BlockingActionLoadingViewHolder(
			containerView = requireView(),
			owner = viewLifecycleOwner,
			state = viewModel.actionStatus,
		)

		// Bound to `viewLifecycleOwner`, so routes emitted after the view is destroyed trigger no
		// navigation.
		viewModel.route.observe(viewLifecycleOwner) {
			navigateSafe(
				directions = when (it) {
					is PhotoSyncDestinationViewModel.Route.DestinationPicker -> {
						// Open destination picker
						PhotoSyncDestinationFragmentDirections.actionPhotoSyncDestinationToFileOperation(
							boxId = args.boxId,
							startPath = it.operation.sourcePath,
							fileOperation = it.operation,
						)
					}

					// `Settings` is matched by equality rather than `is`, as it is a single
					// object, not a class with data.
					PhotoSyncDestinationViewModel.Route.Settings -> {
						PhotoSyncDestinationFragmentDirections.actionPhotoSyncDestinationToPhotoSyncSettings(
							boxId = args.boxId,
						)
					}
				}
			)
		}

		// Listens for a result posted to the `photoSyncDestination` entry under this key and casts
		// it to `WithDestination` before handing it on.
		dialogNavigationResult(
			destinationId = R.id.photoSyncDestination,
			key = SELECT_DESTINATION_RESULT,
		).observe(viewLifecycleOwner) { destination ->
			viewModel.onDestinationPathSelected(destination as FileOperationResult.WithDestination)
		}
	}

	companion object {
		private const val SELECT_DESTINATION_RESULT = "x-PhotoSyncDestinationFragment-key-select-destination-result"
	}
}
