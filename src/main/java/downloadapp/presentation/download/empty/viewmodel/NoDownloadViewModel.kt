/*
 * Sends one-shot navigation events for the empty-download screen: the add action emits
 * NEW_DOWNLOAD, and the list action emits DOWNLOAD_LIST, both through the route event.
 */
package downloadapp.presentation.download.empty.viewmodel

import androidx.lifecycle.ViewModel
import downloadapp.presentation.download.empty.model.Route
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

class NoDownloadViewModel : ViewModel() {

    private val _route = SingleLiveEvent<Route>()
    val route = _route

    fun onAddDownloadClicked() {
        _route.value = Route.NEW_DOWNLOAD
    }

    fun navigateToDownloadList() {
        _route.value = Route.DOWNLOAD_LIST
    }
}
