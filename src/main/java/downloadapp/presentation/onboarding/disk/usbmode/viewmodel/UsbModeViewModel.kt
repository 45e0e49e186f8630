package downloadapp.presentation.onboarding.disk.usbmode.viewmodel

import androidx.lifecycle.ViewModel

import downloadapp.domain.analytics.disk.AnalyticsDiskSetupUseCase
import downloadapp.presentation.onboarding.disk.usbmode.model.UsbMode

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlin.reflect.KClass

class UsbModeViewModel(
    val statUseCase: AnalyticsDiskSetupUseCase,
) : ViewModel() {

    /**
     * The mode chosen by the user is posted here so that it can be observed.
     */
    val _selectedMode = SingleLiveEvent<UsbMode>()
    /**
     * Same instance as _selectedMode, not a copy, so modes set by the view holder show up here.
     */
    val selectedMode: SingleLiveEvent<UsbMode> = _selectedMode

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.setCurrentScreen(screenClass, "usbMode")
    }
}
