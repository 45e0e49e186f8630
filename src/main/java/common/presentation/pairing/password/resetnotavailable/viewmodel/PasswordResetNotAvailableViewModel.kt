/*
 * Offers a one-shot "next" event: code posts to the mutable _next, and observers subscribe through
 * next, a read-only LiveData view of the same object.
 */
package common.presentation.pairing.password.resetnotavailable.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import common.domain.analytics.start.AnalyticsPasswordUseCase

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

class PasswordResetNotAvailableViewModel(
    analyticsPasswordUseCase: AnalyticsPasswordUseCase
) : ViewModel() {

    val _next = SingleLiveEvent<Unit>()
    val next: LiveData<Unit> = _next
}
