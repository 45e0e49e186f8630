/*
 * Shows the photo sync video onboarding step. `init` sets the toolbar, hands the view and view
 * model to `PhotoSyncVideoViewHolder` for the button clicks, and observes the view model's
 * `route`. When `Route.DESTINATION` arrives, it navigates to the destination step and passes on
 * the `boxId` it received in its own arguments. The holder and the fragment share one view model,
 * so button clicks reach navigation only through `route`.
 */
package downloadapp.presentation.photosync.onboarding.video.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.photosync.onboarding.video.viewmodel.PhotoSyncVideoViewModel
import downloadapp.presentation.photosync.onboarding.video.viewmodel.PhotoSyncVideoViewModel.Route
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import kotlin.reflect.KClass

@AndroidEntryPoint
class PhotoSyncVideoFragment : Hilt_PhotoSyncVideoFragment() {

    private val viewModel: PhotoSyncVideoViewModel by viewModels()
    private val args: PhotoSyncVideoFragmentArgs by navArgs()

    override val fragmentLayout: Int = R.layout.photo_sync_video_fragment

    override val setCurrentScreen: (KClass<*>) -> Unit get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.photosync_video_top_title, true)
        PhotoSyncVideoViewHolder(containerView, viewModel)
        // Using `viewLifecycleOwner` ties the observer to the view, so a route emitted after the
        // view is destroyed does not trigger navigation.
        viewModel.route.observe(viewLifecycleOwner, ::onRoute)
    }

    private fun onRoute(route: Route) {
        when (route) {
            // `args` is resolved lazily, so a missing or null `boxId` only throws here, on the
            // first navigation.
            Route.DESTINATION -> navigateSafe(
                    directions = PhotoSyncVideoFragmentDirections.actionPhotoSyncVideoToPhotoSyncDestination(
                            args.boxId
                    )
            )
        }
    }
}
