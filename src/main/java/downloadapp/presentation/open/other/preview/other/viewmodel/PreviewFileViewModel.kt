/*
 * Holds the file being previewed and the box it belongs to, both read from saved-state arguments.
 * It decides whether the main action opens the file externally or downloads it, and publishes
 * navigation and operation results as events for the view. onAction and canOpenFile run the same
 * check on the file's mime type, so the button label matches what a click does.
 */
package downloadapp.presentation.open.other.preview.other.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.file.usecase.AnalyticsFileUseCase
import downloadapp.domain.file.usecase.FileDownloadUseCase
import downloadapp.domain.open.usecase.OpenFileUseCase
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.open.other.common.model.OpenFileModel
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

internal class PreviewFileViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: FileDownloadUseCase,
    private val intentUseCase: OpenFileUseCase,
    private val statUseCase: AnalyticsFileUseCase
) : RequestStatusViewModel() {

    /**
     * Used only as the first argument of the download call.
     */
    private val boxId: String by argument()
    @ViewModelArgument("file")
    private val initialFile: OpenFileModel by argument()
    /**
     * Seeded from the "file" argument and never reassigned here, so its value stays that initial
     * model.
     */
    private val _file = MutableLiveData(initialFile)
    val file: LiveData<OpenFileModel> get() = _file
    private val _route: SingleLiveEvent<Route> = SingleLiveEvent()
    val route: LiveData<Route> get() = _route
    private val _operationResult: SingleLiveEvent<FileOperationResult> = SingleLiveEvent()
    val operationResult: LiveData<FileOperationResult> get() = _operationResult

    fun onAction() {
        val mimeType =  _file.value?.mimeType
        // When at least one opening option exists, navigation is requested instead of a download.
        // Otherwise the download runs in a coroutine, and its failures go to errorHandler.
        if (intentUseCase.getExternalOpeningOptions(null, mimeType).isNotEmpty()) {
            _route.value = Route.Open
        } else {
            viewModelScope.launch(errorHandler) {
                // A null file value skips the download silently.
                file.value?.run {
                    useCase.downloadFile(boxId, path, name)
                }
            }
        }
    }

    fun onMenuAction() {
        // The Action route carries only the file name, not the whole model.
        _file.value?.let { _route.value = Route.Action(it.name) }
    }

    fun onTaskResult(result: FileOperationResult) {
        // Republishes a result produced elsewhere, so the view holder can turn it into a snackbar.
        _operationResult.value = result
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        // Every screen class is reported under the same fixed name, "openUnknownFile".
        statUseCase.setCurrentScreen(screenClass, "openUnknownFile")
    }

    /**
     * Computed on each access rather than cached, so it reflects the options available at the time
     * it is read.
     */
    val canOpenFile: Boolean
        get() {
            val mimeType =  _file.value?.mimeType
            return intentUseCase.getExternalOpeningOptions(null, mimeType).isNotEmpty()
        }

    sealed interface Route {
        object Open: Route
        class Action(val fileName: String): Route
    }
}
