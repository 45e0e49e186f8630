/*
 * Shows the empty-downloads screen and turns view-model routes into navigation. init sets the
 * toolbar, hands the view and view model to NoDownloadViewHolder, then observes both route changes
 * and the add-download dialog's result. An OK result asks the view model to navigate to the
 * download list. onRoute maps each route to a direction that carries the boxId from this screen's
 * own navigation arguments.
 */
package downloadapp.presentation.download.empty.ui

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.AppBarFragment
import downloadapp.presentation.download.empty.model.Route
import downloadapp.presentation.download.empty.viewmodel.NoDownloadViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

class NoDownloadFragment : AppBarFragment() {
    override val fragmentLayout: Int get() = fr.evlevel.download.R.layout.no_download_fragment
    override fun init(bundle: Bundle?) {
        resetToolbar(R.string.download_list_title, false)

        val viewModel by viewModels<NoDownloadViewModel>()
        NoDownloadViewHolder(containerView, viewLifecycleOwner, viewModel)
        viewModel.route.observe(viewLifecycleOwner, ::onRoute)

        // The key string must equal resultKey in ActionNoDownloadToAddDownload, which is passed on
        // to the add-download destination; changing only one side stops this observer from
        // matching.
        val newDownloadResultKey = dialogNavigationResult(R.id.noDownload, "x-noDownloadFragment-newDownloadResult")
        newDownloadResultKey.observe(viewLifecycleOwner) {
            if (it == Activity.RESULT_OK) {
                viewModel.navigateToDownloadList()
            }
        }
    }

    private fun onRoute(route: Route) {
        // Any route other than DOWNLOAD_LIST opens the add-download screen.
        val direction = when (route) {
            Route.DOWNLOAD_LIST -> NoDownloadFragmentDirections.ActionNoDownloadToDownloadList(args.boxId)
            else -> NoDownloadFragmentDirections.ActionNoDownloadToAddDownload(args.boxId)
        }
        navigateSafe(direction)
    }

    private val args: NoDownloadFragmentArgs by navArgs()
}
