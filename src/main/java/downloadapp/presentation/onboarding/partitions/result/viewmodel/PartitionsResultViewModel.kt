/*
 * Holds the partition count that a result screen shows, read once from the saved-state arguments
 * into a LiveData, plus a one-shot quit event fired by the validate button. Screen tracking is
 * forwarded to the analytics repository under a fixed label.
 */
package downloadapp.presentation.onboarding.partitions.result.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import downloadapp.domain.analytics.disk.AnalyticsDiskSetupUseCase
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import kotlin.reflect.KClass

class PartitionsResultViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val statUseCase: AnalyticsDiskSetupUseCase
) : ViewModel(), ArgumentViewModel {

    /**
     * The delegate looks this up under the key "partitionCount", because the property has no
     * annotation. Since _count reads it during construction, a missing argument makes creating the
     * view model throw IllegalArgumentException.
     */
    private val partitionCount: Int by PartitionsResultArgumentDelegate<Any?, Int>(this)

    private val _count = MutableLiveData<Int>(partitionCount)
    val count: LiveData<Int> = _count

    private val _quit = SingleLiveEvent<Unit>()
    val quit: LiveData<Unit> = _quit

    fun onValidateButtonClicked() {
        _quit.value = null
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.repository.setCurrentScreen(screenClass, "storageActivated")
    }
}
