package downloadapp.presentation.share.home.advice.viewmodel

import androidx.lifecycle.ViewModel
import downloadapp.domain.analytics.share.AnalyticsShareUseCase

/**
 * Share Advice [ViewModel].
 *
 * @property statUseCase Analytics use case
 */
class ShareAdviceViewModel(
        val statUseCase: AnalyticsShareUseCase,
) : ViewModel()
