/*
 * Holds the state of a screen that edits one download's ratio. Typed text is parsed into the ratio
 * and enables validation. Validating sends the value through the downloads use case, then emits a
 * one-shot quit event. Loading and errors go through the parent request-status handling.
 */
package downloadapp.presentation.download.ratio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.download.AnalyticsDownloadUseCase
import downloadapp.domain.download.usecase.DownloadsUseCase
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class DownloadRatioViewModel(
    override val savedStateHandle: SavedStateHandle,
    val useCase: DownloadsUseCase,
    private val statUseCase: AnalyticsDownloadUseCase
) : RequestStatusViewModel(null) {
    private val boxId by argument<String>()
    private val downloadId by argument<Long>()
    private val initialRatio by argument<Int>()

    /**
     * Null whenever the typed text is not an integer, for example "12a" or an empty field.
     */
    private val _ratio = MutableLiveData<Int?>()
    val ratio: LiveData<Int?> = _ratio

    private val _canValidate = MutableLiveData<Boolean>()
    val canValidate: LiveData<Boolean> = _canValidate

    private val _quit = SingleLiveEvent<Unit>()
    val quit: LiveData<Unit> = _quit

    init {
        // Starts from the existing ratio, while canValidate stays unset until the first edit.
        _ratio.value = initialRatio
    }

    fun onRatioChanged(value: String) {
        // With initialRatio 5, typing "5" gives false and "8" gives true.
        _ratio.value = value.toIntOrNull()
        // Validation is only possible with a parsed ratio that differs from the initial one
        _canValidate.value = _ratio.value?.let { it != initialRatio } ?: false
    }

    fun onValidateButtonClicked() {
        // Does nothing while the input does not parse.
        _ratio.value?.let { value ->
            viewModelScope.launch(errorHandler()) {
                setLoading()
                useCase.editDownloadRatio(boxId, downloadId, value)
                // Reached only if the edit returns without throwing; failures go to errorHandler
                // and the screen stays open.
                _quit.value = Unit
            }
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        // Reports the screen under a fixed name.
        statUseCase.setCurrentScreen(screenClass, "modifyDownloadRatio")
    }
}
