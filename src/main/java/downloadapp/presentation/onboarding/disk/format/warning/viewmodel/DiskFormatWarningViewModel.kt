/*
 * Loads disk configuration advice for the box, disk and partition given as arguments, and shows it
 * as a warning with a five-step countdown, or routes straight to cancel when there is no advice.
 * The warning LiveData is the shared state: the countdown loop rewrites it once per tick, and the
 * button handlers read its current reason to choose what happens next. Cancel and validate clicks
 * either emit a one-shot confirmation or go straight to a route. Validating a pending confirmation
 * then turns it into the final route.
 */
package downloadapp.presentation.onboarding.disk.format.warning.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.disk.AnalyticsDiskSetupUseCase
import downloadapp.domain.onboarding.usecase.OnboardingStorageUseCase
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.common.model.FileSystemType
import downloadapp.presentation.onboarding.disk.format.warning.mapper.DiskFormatMapper
import downloadapp.presentation.onboarding.disk.format.warning.mapper.StateMapper
import downloadapp.presentation.onboarding.disk.format.warning.model.DiskFormatConfirmation
import downloadapp.presentation.onboarding.disk.format.warning.model.DiskFormatWarning
import downloadapp.presentation.onboarding.disk.format.warning.model.Route
import downloadapp.presentation.onboarding.disk.usbmode.model.UsbMode

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlin.reflect.KClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiskFormatWarningViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: OnboardingStorageUseCase,
    private val statUseCase: AnalyticsDiskSetupUseCase,
) : RequestStatusViewModel(null), ArgumentViewModel {
    private val boxId: String by argument()
    val partition: DiskSelectionPartition by argument()
    private val usbMode: UsbMode? by argument()

    private val _warning = MutableLiveData<DiskFormatWarning>()
    val warning: LiveData<DiskFormatWarning> = _warning

    /**
     * Confirmation and route are single events, so a dialog or navigation is meant to be delivered
     * once, not replayed to a new observer.
     */
    private val _confirmation = SingleLiveEvent<DiskFormatConfirmation>()
    val confirmation: LiveData<DiskFormatConfirmation> = _confirmation

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    init {
        loadData()
    }

    fun loadData() {
        viewModelScope.launch(errorHandler) {
            setLoading()

            // The partition id is sent only when its file system type is known; an UNKNOWN type
            // sends null. The last flag is true only for PERMANENT; a null usbMode counts as
            // false.
            val advice = useCase.getDiskConfigurationAdvice(
                boxId,
                partition.partition.disk.id,
                partition.takeUnless {
                    it.fsType == FileSystemType.UNKNOWN
                }?.partition?.id,
                usbMode == UsbMode.PERMANENT,
            )

            when (advice) {
                // No advice means there is nothing to warn about, so the flow leaves with Cancel,
                // using an empty path when the partition has none.
                null -> _route.value = Route.Cancel(
                    partition.partition.path.orEmpty(),
                )
                else -> {
                    // With countdown 5 and COUNTDOWN_PERIOD of 1000 ms, the countdown reaches 0
                    // after about five seconds.
                    _warning.value = DiskFormatWarning(
                        diskFormat = DiskFormatMapper(
                            disk = partition.partition.disk,
                        ).invoke(advice),
                        reason = StateMapper().invoke(advice),
                        countdown = 5,
                    )
                }
            }

            setDone()

            // After a null advice with no earlier warning, warning.value is null, so the loop
            // condition reads 0 and the countdown ends at once.
            startCountDown()
        }
    }

    // Decrements the warning countdown every COUNTDOWN_PERIOD until it reaches zero
    private fun startCountDown() {
        // The waiting runs off the main thread, but LiveData.value may only be set on the main
        // thread, hence the switch to Main for each write.
        viewModelScope.launch(Dispatchers.Default) {
            while ((warning.value?.countdown ?: 0) > 0) {
                delay(COUNTDOWN_PERIOD)

                withContext(Dispatchers.Main) {
                    // Each tick builds a new warning from the latest value so observers receive a
                    // change; for example, countdown 3 becomes 2 with the same format and reason.
                    warning.value?.let { lastWarning ->
                        _warning.value = DiskFormatWarning(
                            countdown = lastWarning.countdown - 1,
                            diskFormat = lastWarning.diskFormat,
                            reason = lastWarning.reason,
                        )
                    }
                }
            }
        }
    }

    /**
     * Only FileSize and Performance reasons can be cancelled. NoPartition and Error throw
     * IllegalStateException, so the UI must not offer cancel in those states. Nothing happens
     * while no warning is loaded.
     */
    fun onCancelButtonClicked() {
        warning.value?.let { warning ->
            when (val reason = warning.reason) {
                DiskFormatWarning.Reason.NoPartition,
                is DiskFormatWarning.Reason.WithPartitions.Error,
                -> error("Should not be able to cancel in state $reason")

                is DiskFormatWarning.Reason.WithPartitions.FileSize -> DiskFormatConfirmation.Cancel.FileSize
                is DiskFormatWarning.Reason.WithPartitions.Performance -> DiskFormatConfirmation.Cancel.Performance
            }.let { _confirmation.value = it }
        }
    }

    /**
     * Cancel returns to the partition path. Erase forwards the disk format carried by the
     * confirmation.
     */
    fun onConfirmationValidateButtonClicked() {
        confirmation.value?.let { confirmation ->
            _route.value = when (confirmation) {
                is DiskFormatConfirmation.Cancel -> Route.Cancel(partition.partition.path.orEmpty())
                is DiskFormatConfirmation.Erase -> Route.Erase(
                    diskFormat = confirmation.diskFormat,
                )
            }
        }
    }

    /**
     * NoPartition and Error skip the confirmation step and route straight to Erase. Other
     * partition reasons first ask the user to confirm deleting their partitions, unless
     * partitionsToDelete is null, in which case they also route directly.
     */
    fun onValidateButtonClicked() {
        warning.value?.let { warning ->
            val isShortCircuitable = warning.reason == DiskFormatWarning.Reason.NoPartition || warning.reason is DiskFormatWarning.Reason.WithPartitions.Error

            val partitionsToDelete = when {
                isShortCircuitable -> null
                warning.reason is DiskFormatWarning.Reason.WithPartitions -> warning.reason.partitionsToDelete
                else -> throw NoWhenBranchMatchedException()
            }

            when {
                partitionsToDelete != null -> _confirmation.value = DiskFormatConfirmation.Erase(
                    partitions = partitionsToDelete,
                    diskFormat = warning.diskFormat,
                )
                else -> Route.Erase(
                    diskFormat = warning.diskFormat,
                ).let { _route.value = it }
            }
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        // Forwards the displayed screen class to the disk setup analytics use case.
        statUseCase.run { setCurrentScreen(screenClass) }
    }

    companion object {
        /**
         * One countdown tick, in milliseconds.
         */
        const val COUNTDOWN_PERIOD = 1000L
    }
}
