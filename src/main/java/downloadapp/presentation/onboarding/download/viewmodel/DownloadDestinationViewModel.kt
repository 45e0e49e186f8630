/*
 * Holds the download destination screen's state: the box id, the chosen partition and the
 * downloads path, all read through the argument() delegate. Validating saves a default download
 * configuration for the box, then picks the next route. Cancelling picks the route without saving.
 * Routes are sent once through a single-event LiveData.
 */
package downloadapp.presentation.onboarding.download.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.disk.AnalyticsDiskSetupUseCase
import downloadapp.domain.download.model.DownloadConfiguration
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.onboarding.usecase.OnboardingStorageUseCase
import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.download.model.Route
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

class DownloadDestinationViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: OnboardingStorageUseCase,
    private val statUseCase: AnalyticsDiskSetupUseCase
) : RequestStatusViewModel(null) {
    private val boxId: String by argument()
    val partition: DiskSelectionPartition by argument()
    private val downloadsPath: String by argument()

    /**
     * The route is exposed as read-only LiveData, so only this class can emit it.
     */
    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    fun next() {
        // The route depends only on the disk type. For example, a USB disk gives USB_ADVICE, and
        // any other type gives DISK_DONE.
        _route.value = if (partition.partition.disk.type == Disk.Type.USB) {
            Route.USB_ADVICE
        } else {
            Route.DISK_DONE
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.repository.setCurrentScreen(screenClass, "downloadFolderValidation")
    }

    fun onValidateButtonClicked() {
        // Failures go to errorHandler. setDone and next() are then never reached, so the screen
        // does not navigate.
        viewModelScope.launch(errorHandler) {
            setLoading()
            // A partition without a path throws here, before anything is saved.
            val path = requireNotNull(partition.partition.path) { "Missing partition path" }
            // The stored path is the partition path combined with downloadsPath by
            // PathUtils.format.
            useCase.downloadsRepository.setDefaultDownloadConfiguration(
                boxId,
                DownloadConfiguration(PathUtils.format(path, downloadsPath))
            )
            setDone()
            next()
        }
    }
}
