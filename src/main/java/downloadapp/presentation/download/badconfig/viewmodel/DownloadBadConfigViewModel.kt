/*
 * Exposes a BadConfig built from the given storage name as LiveData, and emits a Route through a
 * SingleLiveEvent when the screen's one action runs; the nested Factory supplies the storage name.
 */
package downloadapp.presentation.download.badconfig.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import downloadapp.presentation.download.badconfig.model.BadConfig
import downloadapp.presentation.download.badconfig.model.Route

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

class DownloadBadConfigViewModel(storageName: String) : ViewModel() {

    val badConfig = MutableLiveData(BadConfig(storageName))
    private val _route = SingleLiveEvent<Route>()
    val route: SingleLiveEvent<Route> = _route

    /**
     * The only action of the screen: go set up a disk.
     */
    fun onClick() {
        // Every click emits the same DiskSetup route, so repeated clicks post it again each time.
        _route.value = Route.DiskSetup
    }

    /**
     * Needed because the view model takes a constructor argument; the cast is unchecked, so
     * whatever class is requested, a DownloadBadConfigViewModel is returned.
     */
    class Factory(private val storageName: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            DownloadBadConfigViewModel(storageName) as T
    }

}
