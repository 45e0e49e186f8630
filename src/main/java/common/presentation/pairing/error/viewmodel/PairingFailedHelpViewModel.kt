package common.presentation.pairing.error.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import common.domain.analytics.box.usecase.AnalyticsBoxUseCase
import common.presentation.pairing.error.model.PairingError
import common.presentation.pairing.error.model.PairingErrorAction

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

class PairingFailedHelpViewModel(private val statsUseCase: AnalyticsBoxUseCase) :
    ViewModel() {

    private val _pairingError = MutableLiveData<PairingError>()
    val pairingError: LiveData<PairingError>
        get() = _pairingError

    private val _goBack = SingleLiveEvent<PairingErrorAction>()
    val goBack: LiveData<PairingErrorAction>
        get() = _goBack
}
