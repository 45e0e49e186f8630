/*
 * Builds the list of companion apps for the box named by the saved-state argument, and turns a tap
 * on one of them into an intent event. The init block reads the box model synchronously, so a
 * missing argument fails construction. Clicks index into the same list the screen observes.
 */
package common.presentation.more.apps.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import common.domain.analytics.brandapps.AnalyticsBrandApplicationsUseCase
import common.domain.apps.model.BrandAppInfo
import common.domain.apps.usecase.OtherAppsUseCase
import common.domain.box.model.BoxModel
import common.presentation.common.viewmodel.RequestStatusViewModel
import common.presentation.more.apps.mapper.OtherApplicationToDomain
import common.presentation.more.apps.model.OtherApplication
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlin.reflect.KClass

class MoreAppsViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: OtherAppsUseCase,
    private val statsUseCase: AnalyticsBrandApplicationsUseCase
) : RequestStatusViewModel(null) {

    /**
     * Read only in init through the delegate, so a missing argument throws
     * IllegalArgumentException while the view model is being built.
     */
    private val boxId: String by BoxIdArgumentDelegate()

    private val _applications = MutableLiveData<List<OtherApplication>>()
    val applications: LiveData<List<OtherApplication>> = _applications

    private val _launch = SingleLiveEvent<Pair<OtherApplication, Intent>>()
    val launch: LiveData<Pair<OtherApplication, Intent>> = _launch

    init {
        val boxModel = useCase.boxRepository.getBox(boxId).model
        // The result keeps the order of useCase.appList. It filters on type before the repository
        // lookup, so an excluded app is never fetched.
        _applications.value = useCase.appList
            .filter {
                when (it) {
                    // The security app is only offered on Delta boxes
                    BrandAppInfo.Type.SECURITY -> boxModel == BoxModel.Type.DELTA
                    else -> true
                }
            }
            .map { useCase.repository.getApp(it) }
            .map {
                val isInstalled = it.isInstalled
                // This expression must cover every BrandAppInfo.Type, so a new type needs a branch
                // here.
                when (it.type) {
                    BrandAppInfo.Type.ACCOUNT -> OtherApplication.Account(isInstalled)
                    BrandAppInfo.Type.NETWORK -> OtherApplication.EvlevelNetwork(isInstalled)
                    BrandAppInfo.Type.TV -> OtherApplication.Oqee(isInstalled)
                    BrandAppInfo.Type.DOWNLOAD -> OtherApplication.EvlevelDownload(isInstalled)
                    BrandAppInfo.Type.SECURITY -> OtherApplication.EvlevelSecurity(isInstalled)
                }
            }
    }

    fun onApplicationButtonClicked(position: Int) {
        // A null list returns silently, but an out-of-range position throws
        // IndexOutOfBoundsException.
        val app = _applications.value?.get(position) ?: return
        val brandAppInfo = OtherApplicationToDomain().invoke(app)
        val type = brandAppInfo.type
        // If getLaunchIntent gives null, the store intent is used instead.
        val launchIntent = useCase.repository.getLaunchIntent(type)
            ?: useCase.repository.getStoreIntent(type)
        // The tapped entry travels with its intent, so the observer knows which app is being
        // opened.
        _launch.value = app to launchIntent
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        // The screen is always tagged "ourApps", whatever class is passed.
        statsUseCase.repository.setCurrentScreen(screenClass, "ourApps")
    }
}
