/*
 * Backs the screen shown for an unsupported box type. The box type argument is read from the saved
 * state handle through ArgumentDelegate, and a fixed UI model is built from it. Selecting offers
 * emits the offers link URL as a navigation event and logs the click. The current screen is
 * reported to box analytics.
 */
package common.presentation.pairing.specialcases.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import common.domain.analytics.box.usecase.AnalyticsBoxUseCase
import common.domain.analytics.start.AnalyticsPairingUseCase
import common.domain.common.model.Link
import common.domain.common.usecase.ExternalWebPagesUseCase
import common.presentation.common.mapper.BoxTypeToUiName
import common.presentation.common.model.BoxType
import common.presentation.common.viewmodel.RequestStatusViewModel
import common.presentation.pairing.specialcases.model.UnsupportedBoxUi
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlin.reflect.KClass

class UnsupportedBoxInfoViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: ExternalWebPagesUseCase,
    private val statsUseCase: AnalyticsPairingUseCase,
    private val boxStatsUseCase: AnalyticsBoxUseCase
) : RequestStatusViewModel(null) {

    // Event declaration
    private val _urlToNavigate = SingleLiveEvent<String>()

    // Event observation
    val urlToNavigate: LiveData<String>
        get() = _urlToNavigate

    /**
     * Declared before unsupportedBox so the delegate exists when that initializer reads it; a
     * missing argument throws IllegalArgumentException during construction.
     */
    private val boxType: BoxType by ArgumentDelegate(this)

    /**
     * Computed once at construction and exposed read-only, so it never changes afterwards.
     */
    val unsupportedBox: LiveData<UnsupportedBoxUi> = MutableLiveData(
        UnsupportedBoxUi(
            BoxTypeToUiName().invoke(boxType),
            R.string.pairing_unsupported_box_info_header
        )
    )

    fun selectOffers() {
        // The URL event is emitted before the click is logged.
        _urlToNavigate.value = useCase.repository.getLinkUrl(Link.OFFERS)
        statsUseCase.repository.onClick("seeOffers")
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        boxStatsUseCase.repository.setCurrentScreen(screenClass, "boxNotSupported")
    }
}
