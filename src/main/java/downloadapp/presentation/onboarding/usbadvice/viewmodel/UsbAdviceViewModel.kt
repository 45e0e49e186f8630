/*
 * A Hilt-injected view model whose only content is the disk setup analytics use case.
 */
package downloadapp.presentation.onboarding.usbadvice.viewmodel

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import downloadapp.domain.analytics.disk.AnalyticsDiskSetupUseCase

import javax.inject.Inject

/**
 * It holds no state, so callers use statUseCase directly.
 */
@HiltViewModel
class UsbAdviceViewModel @Inject constructor(
    val statUseCase: AnalyticsDiskSetupUseCase,
) : ViewModel()
