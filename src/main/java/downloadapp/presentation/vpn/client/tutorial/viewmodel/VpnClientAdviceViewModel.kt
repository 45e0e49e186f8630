/*
 * Forwards the tutorial page currently shown to the VPN client analytics use case, after
 * converting the presentation Advice into its domain form.
 */
package downloadapp.presentation.vpn.client.tutorial.viewmodel

import androidx.lifecycle.SavedStateHandle

import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.vpn.usecase.AnalyticsVpnClientUseCase
import downloadapp.presentation.vpn.client.tutorial.mapper.VpnClientAdviceToDomainMapper
import downloadapp.presentation.vpn.client.tutorial.model.VpnClientAdvice

import kotlin.reflect.KClass

class VpnClientAdviceViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val statsUseCase: AnalyticsVpnClientUseCase
) : RequestStatusViewModel(null) {

    private val adviceMapper = VpnClientAdviceToDomainMapper()

    /**
     * Set current screen into analytics stat module
     */
    fun setCurrentScreen(advice: VpnClientAdvice.Advice, kClass: KClass<*>) {
        // The caller's class is passed on unchanged next to the mapped advice, so the screen is
        // recorded against that class.
        statsUseCase.setCurrentScreen(
            kClass,
            adviceMapper(advice)
        )
    }
}
