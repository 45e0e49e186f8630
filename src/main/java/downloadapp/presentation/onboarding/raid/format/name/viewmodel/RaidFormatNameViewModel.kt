/*
 * Holds the RAID name entered during onboarding, starting from a Name with no custom value. When
 * validation is clicked, it emits that custom name as the next navigation event. Screen tracking
 * goes to the analytics use case under one fixed screen label.
 */
package downloadapp.presentation.onboarding.raid.format.name.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import downloadapp.domain.analytics.raid.AnalyticsRaidUseCase
import downloadapp.presentation.onboarding.raid.format.name.model.Name
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlin.reflect.KClass

class RaidFormatNameViewModel(private val statUseCase: AnalyticsRaidUseCase) : ViewModel() {
    val _name = MutableLiveData<Name>()
    val name: LiveData<Name> = _name

    val _canValidate = MutableLiveData<Boolean>()
    val canValidate: LiveData<Boolean> = _canValidate

    /**
     * Kept private so that only onClickValidate can emit; observers read it through next.
     */
    private val _next = SingleLiveEvent<String>()
    val next: LiveData<String> get() = _next

    init {
        // With custom null, onClickValidate emits nothing until _name holds a Name whose custom is
        // set.
        _name.value = Name(null, 20)
    }

    /**
     * Emits the typed name; nothing is emitted before a name is set.
     */
    fun onClickValidate() {
        _name.value?.custom?.let { _next.value = it }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        // The label is always raidSetName, whatever class is passed.
        statUseCase.setCurrentScreen(screenClass, "raidSetName")
    }
}
