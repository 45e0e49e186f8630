package downloadapp.presentation.share.action.viewmodel

import androidx.lifecycle.ViewModel
import downloadapp.domain.analytics.share.AnalyticsShareUseCase

/**
 * Holds no state of its own and only exposes the analytics use case to callers.
 */
internal class ShareLinkActionsViewModel(val statUseCase: AnalyticsShareUseCase) : ViewModel()
