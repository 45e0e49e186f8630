/*
 * Holds which brand app a download screen is about, read once from the saved navigation arguments,
 * and turns button clicks and screen views into actions. A click maps the presentation type to the
 * domain type and publishes an intent to launch the app, or to open its store page when no launch
 * intent is returned. Screen reports go to the analytics use case for only two of the four types.
 */
package common.presentation.installapp.viewmodel

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import common.domain.analytics.brandapps.AnalyticsBrandApplicationsUseCase
import common.domain.apps.model.BrandAppInfo
import common.domain.apps.usecase.OtherAppsUseCase
import common.presentation.installapp.model.BrandApplicationType

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel

import kotlin.reflect.KClass

class BrandAppDownloadViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: OtherAppsUseCase,
    private val statsUseCase: AnalyticsBrandApplicationsUseCase
) : ViewModel(), ArgumentViewModel {

    private val appType: BrandApplicationType by ViewModelArgumentDelegate(this)

    private val _startIntent = SingleLiveEvent<Intent>()
    val startIntent: LiveData<Intent> = _startIntent

    private val _brandApplicationType = MutableLiveData(appType)
    val brandApplicationType: LiveData<BrandApplicationType> = _brandApplicationType

    fun onDownloadAppButtonClicked() {
        _brandApplicationType.value?.let {
            // The when has no else branch, so a new BrandApplicationType will not compile until it
            // is mapped here.
            val type = when (it) {
                BrandApplicationType.NETWORK -> BrandAppInfo.Type.NETWORK
                BrandApplicationType.DOWNLOAD -> BrandAppInfo.Type.DOWNLOAD
                BrandApplicationType.SECURITY -> BrandAppInfo.Type.SECURITY
                BrandApplicationType.TV -> BrandAppInfo.Type.TV
            }
            // Prefers opening the installed app. A null launch intent falls back to the store
            // intent for the same type.
            _startIntent.value = useCase.repository.getLaunchIntent(type) ?: useCase.repository.getStoreIntent(type)
        }
    }

    /**
     * Only the security and TV screens are reported. Every other type sends nothing.
     */
    fun setCurrentScreen(screenClass: KClass<*>) {
        _brandApplicationType.value?.let {
            when (it) {
                BrandApplicationType.SECURITY -> statsUseCase.repository.setCurrentScreen(screenClass, "homePresentation")
                BrandApplicationType.TV -> statsUseCase.repository.setCurrentScreen(screenClass, "oqeePresentation")
                else -> {}
            }
        }
    }
}
