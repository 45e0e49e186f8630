/*
 * Starts a disk format request as soon as the view model is created and exposes its progress to
 * the screen. The chosen disk arrives as a navigation argument and is converted to a domain format
 * request sent with the box id. The resulting partition path lets validation route onward only
 * after a successful format.
 */
package downloadapp.presentation.onboarding.disk.format.progress.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.presentation.common.model.RequestStatus
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.disk.AnalyticsDiskSetupUseCase
import downloadapp.domain.onboarding.usecase.OnboardingStorageUseCase
import downloadapp.presentation.onboarding.common.mapper.FileSystemTypeToDomain
import downloadapp.presentation.onboarding.disk.common.model.DiskFormat
import downloadapp.presentation.onboarding.disk.format.progress.model.Route
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

class DiskFormatProgressViewModel(
    override val savedStateHandle: SavedStateHandle,
    val useCase: OnboardingStorageUseCase,
    private val statUseCase: AnalyticsDiskSetupUseCase,
) : RequestStatusViewModel() {

    // Both values are read from the saved state handle, under their navigation argument names
    private val boxId: String by argument()

    @ViewModelArgument("diskFormat")
    private val initialDiskFormat: DiskFormat by argument()

    private val _diskFormat = MutableLiveData(initialDiskFormat)
    val diskFormat: LiveData<DiskFormat> = _diskFormat

    private val _errorStatus = MutableLiveData(RequestStatus.DONE)
    val errorStatus: LiveData<RequestStatus> = _errorStatus

    /**
     * Stays null until formatDisk returns, including after a failure, so validation then does
     * nothing.
     */
    private var newPartitionPath: String? = null

    private val _route = MutableLiveData<Route>()
    val route: LiveData<Route> = _route

    /**
     * This block must stay below the property declarations, since Kotlin runs initializers in
     * textual order and startFormat reads _diskFormat.
     */
    init {
        startFormat()
    }

    fun onValidateButtonClicked() {
        val path = newPartitionPath
        if (path != null) {
            _route.value = Route.DiskDefault
        }
    }

    fun setCurrentScreen(screenClass: KClass<out Any>) {
        statUseCase.repository.setCurrentScreen(screenClass, "storageConfiguration")
    }

    fun startFormat() {
        // With no disk value, no request is launched.
        val disk = _diskFormat.value ?: return
        viewModelScope.launch(errorHandler(_errorStatus)) {
            setLoading()
            // A missing label throws inside the coroutine before any request is made, so setDone
            // and the path assignment are skipped.
            val partition = useCase.formatDisk(
                boxId,
                disk.disk.id,
                downloadapp.domain.onboarding.model.DiskFormat(
                    requireNotNull(disk.label) { "Disk label is missing" },
                    FileSystemTypeToDomain()(disk.fsType),
                    disk.tableType,
                ),
            )
            // Set before setDone so the path is ready once the screen sees the done state.
            newPartitionPath = partition.path
            setDone()
        }
    }
}
