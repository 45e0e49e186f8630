package common.presentation.pairing.camerapermission.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

/**
 * The two choices of the "camera permission disabled" page: later (close it), or open the app
 * settings to grant the permission.
 */
class CameraPermissionDisabledViewModel : ViewModel() {

    val _dismiss = SingleLiveEvent<Unit>()
    val dismiss: LiveData<Unit> = _dismiss

    val _goToSettings = SingleLiveEvent<Unit>()
    val goToSettings: LiveData<Unit> = _goToSettings
}
