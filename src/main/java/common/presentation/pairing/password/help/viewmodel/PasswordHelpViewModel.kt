/*
 * Sets a Unit value on a quit event that views can observe but not set. It also reports the given
 * screen class to analytics under the "pwdHelp" label.
 */
package common.presentation.pairing.password.help.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import common.domain.analytics.start.AnalyticsPasswordUseCase
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlin.reflect.KClass

class PasswordHelpViewModel(
    private val statUseCase: AnalyticsPasswordUseCase,
) : ViewModel() {

    private val _quit = SingleLiveEvent<Unit>()
    val quit: LiveData<Unit> = _quit

    fun onQuitRequested() {
        _quit.value = Unit
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.repository.setCurrentScreen(screenClass, "pwdHelp")
    }

}
