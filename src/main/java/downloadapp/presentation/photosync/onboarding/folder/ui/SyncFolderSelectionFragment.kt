/*
 * Hosts the folder selection step of photo sync onboarding. On init it sets the toolbar title and
 * hands the container view, view lifecycle owner, view model and a new SyncFolderSelectionToUi
 * mapper to SyncFolderSelectionViewHolder. It then watches the view model's route and moves on to
 * the video sync step, passing along the box id it was opened with.
 */
package downloadapp.presentation.photosync.onboarding.folder.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.photosync.common.folder.ui.SyncFolderSelectionViewHolder
import downloadapp.presentation.photosync.onboarding.folder.mapper.SyncFolderSelectionToUi
import downloadapp.presentation.photosync.onboarding.folder.viewmodel.SyncFolderSelectionViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import kotlin.reflect.KClass

@AndroidEntryPoint
class SyncFolderSelectionFragment : Hilt_SyncFolderSelectionFragment() {

    override val bottomInsetViewId: Int? = R.id.button_card

    override val fragmentLayout: Int = R.layout.photo_sync_folder_selection_fragment

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    private val viewModel: SyncFolderSelectionViewModel by viewModels()
    /**
     * navArgs() resolves lazily, so the bundle is only parsed when a route first reads boxId.
     */
    private val args: SyncFolderSelectionFragmentArgs by navArgs()

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(
            R.string.photosync_folder_selection_top_title,
            true,
        )

        SyncFolderSelectionViewHolder(
            containerView = containerView,
            owner = viewLifecycleOwner,
            viewModel = viewModel,
            uiMapper = SyncFolderSelectionToUi(),
        )

        // Tied to the view lifecycle owner, so routes stop reaching this block once the view is
        // destroyed.
        viewModel.route.observe(viewLifecycleOwner) {
            when (it) {
                SyncFolderSelectionViewModel.Route.VIDEO_SYNC -> {
                    navigateSafe(
                        SyncFolderSelectionFragmentDirections.ActionSyncFolderSelectionToPhotoSyncVideo(
                            boxId = args.boxId,
                        )
                    )
                }
            }
        }

    }

}
