/*
 * Holds the About screen state: the app version, read once at construction, and two events that
 * ask the view to open a web page or the libraries list. A Link becomes a URL through the web
 * pages use case and is then parsed into a Uri. Screen views are reported to analytics under the
 * fixed name "about".
 */
package downloadapp.presentation.more.about.viewmodel

import android.net.Uri

import androidx.lifecycle.ViewModel

import common.domain.common.model.Link
import common.domain.common.usecase.ExternalWebPagesUseCase
import common.domain.system.usecase.SystemUseCase

import downloadapp.domain.analytics.more.AnalyticsMoreUseCase

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlin.reflect.KClass

class AboutViewModel(
        systemUseCase: SystemUseCase,
        private val webPagesUseCase: ExternalWebPagesUseCase,
        private val statUseCase: AnalyticsMoreUseCase
) : ViewModel() {

    /**
     * Read once when the view model is created and never refreshed afterwards.
     */
    val appVersion = systemUseCase.repository.getAppVersion()

    private val _showWebPage = SingleLiveEvent<Uri>()
    val showWebPage: SingleLiveEvent<Uri> = _showWebPage

    private val _showLibraries = SingleLiveEvent<Unit>()
    val showLibraries: SingleLiveEvent<Unit> = _showLibraries

    fun showWebPage(link: Link) {
        // Uri.parse does not validate its input, so whatever text getLinkUrl returns is wrapped
        // into the Uri unchanged.
        _showWebPage.value = Uri.parse(webPagesUseCase.getLinkUrl(link))
    }

    fun showLibraries() {
        _showLibraries.value = Unit
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.repository.setCurrentScreen(screenClass, "about")
    }

}
