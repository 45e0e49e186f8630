/*
 * Keeps the browser address as an observable Uri, parsed once from the url string, plus a one-shot
 * Intent event. The nested Factory exists because the constructor needs that url, which a
 * ViewModelProvider cannot supply by itself.
 */
package common.presentation.pairing.help.wifi.auth.viewmodel

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

class FallbackAuthBrowserViewModel(
    url: String
) : ViewModel() {

    val uri = MutableLiveData(Uri.parse(url))
    val _route = SingleLiveEvent<Intent>()
    val route: SingleLiveEvent<Intent> = _route

    internal class Factory(
        private val url: String
    ) : ViewModelProvider.Factory {
        /**
         * The cast cannot be checked: create returns this one view model type whatever modelClass
         * asks for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FallbackAuthBrowserViewModel(
                url
            ) as T
        }
    }
}
