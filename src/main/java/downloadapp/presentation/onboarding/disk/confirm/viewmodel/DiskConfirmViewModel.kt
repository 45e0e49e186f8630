/*
 * Holds the partition picked for the disk confirmation step and, when the user validates, emits a
 * one-shot route that depends on the disk type. The partition is read once from the saved state
 * through the annotated delegate when the view model is built. It is stored in LiveData, and the
 * validate handler reads it back from there. Screen tracking is passed to the analytics use case
 * under a fixed configuration name.
 */
package downloadapp.presentation.onboarding.disk.confirm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import downloadapp.domain.analytics.disk.AnalyticsDiskSetupUseCase
import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.disk.common.model.DiskSelectionRoute

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import kotlin.reflect.KClass

class DiskConfirmViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val statUseCase: AnalyticsDiskSetupUseCase
) : ViewModel(), ArgumentViewModel {

    /**
     * The delegate looks up the key "partition" in savedStateHandle, so construction throws
     * IllegalArgumentException when that argument is absent. This declaration must stay above
     * _partition, because the delegate object has to exist before _partition's initializer reads
     * it.
     */
    @ViewModelArgument("partition")
    private val selectedPartition: DiskSelectionPartition by SelectedPartitionArgument(this)
    private val _partition: MutableLiveData<DiskSelectionPartition> =
        MutableLiveData(selectedPartition)
    val partition: LiveData<DiskSelectionPartition> = _partition

    /**
     * Routes go through SingleLiveEvent rather than plain MutableLiveData, so each navigation is
     * treated as a single event.
     */
    private val _route: SingleLiveEvent<DiskSelectionRoute> = SingleLiveEvent()
    val route: LiveData<DiskSelectionRoute> = _route

    fun onValidateButtonClicked() {
        // _partition is seeded with a non-null value at construction, so this early return only
        // satisfies the nullable LiveData type.
        val partition = partition.value ?: return

        // USB disks lead to UsbMode, and every other disk type leads to Format, each carrying the
        // same partition.
        when (partition.partition.disk.type) {
            Disk.Type.USB -> {
                _route.value = DiskSelectionRoute.UsbMode(partition)
            }

            else -> {
                _route.value = DiskSelectionRoute.Format(partition)
            }
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.setCurrentScreen(screenClass, "singleConfiguration")
    }

}
