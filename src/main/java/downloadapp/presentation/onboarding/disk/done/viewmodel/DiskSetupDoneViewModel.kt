/*
 * Shows the partition passed in as a navigation argument and signals when the confirmation screen
 * should close. The partition is read once from saved state into LiveData when the view model is
 * built. Validation emits a quit event only while that value is set.
 */
package downloadapp.presentation.onboarding.disk.done.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import downloadapp.domain.analytics.disk.AnalyticsDiskSetupUseCase
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.reflect.KClass

class DiskSetupDoneViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val statUseCase: AnalyticsDiskSetupUseCase,
) : ViewModel(), ArgumentViewModel {
    @ViewModelArgument("partition")
    private val selectedPartition: DiskSelectionPartition by ArgumentDelegate<DiskSetupDoneViewModel, DiskSelectionPartition>(this)

    /**
     * Reading the delegate here throws IllegalArgumentException during construction if no
     * "partition" argument is saved.
     */
    private val _partition = MutableLiveData(selectedPartition)
    val partition: LiveData<DiskSelectionPartition> = _partition

    private val _quit = SingleLiveEvent<Unit>()
    val quit: LiveData<Unit> = _quit

    fun onValidateButtonClicked() {
        if (_partition.value != null) {
            // The value is null because only the emission itself matters to observers.
            _quit.value = null
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.setCurrentScreen(screenClass, "confirmDiskConfiguration")
    }
}
