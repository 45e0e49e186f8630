package common.presentation.pairing.password.reset.viewmodel

import androidx.lifecycle.ViewModel
import common.domain.analytics.start.AnalyticsPasswordUseCase
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

class PasswordResetViewModel(
    private val statsUseCase: AnalyticsPasswordUseCase,
) : ViewModel() {

    /**
     * Only this class can post to _goToNext; observers receive the same instance through goToNext.
     */
    private val _goToNext = SingleLiveEvent<Unit>()
    val goToNext: SingleLiveEvent<Unit> = _goToNext
}
