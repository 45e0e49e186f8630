/*
 * Holds the list of known boxes and the user's pick for an external download. The list is loaded
 * on init, and it is reloaded after each local discovery refresh once pollLocalBoxes is called.
 * onBoxSelected records only the first pick, republishes the list with it, then emits the id
 * through selectedBoxId after a short pause.
 */
package downloadapp.presentation.download.external.selectbox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.domain.box.usecase.BoxListUseCase
import common.domain.pairing.usecase.BoxDiscoveryUseCase
import common.presentation.boxlist.list.model.KnownBox
import common.presentation.common.mapper.BoxModelToPresentation
import downloadapp.domain.analytics.start.AnalyticsStartUseCase
import downloadapp.presentation.download.external.selectbox.model.BoxSelection
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlinx.coroutines.delay
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

internal class AddDownloadBoxSelectionViewModel(
    private val useCase: BoxListUseCase,
    private val boxDiscoveryUseCase: BoxDiscoveryUseCase,
    private val statUseCase: AnalyticsStartUseCase
) : ViewModel() {
    private val _boxes: MutableLiveData<BoxSelection> = MutableLiveData()
    val boxes: LiveData<BoxSelection>
        get() = _boxes

    fun fetchAppBoxes() {
        // Each refresh publishes a null selection, so a reload clears any earlier pick and lets
        // onBoxSelected accept a new one. The third flag is true when the model has no id.
        val data = BoxSelection(
            useCase.getBoxList().map { model ->
                KnownBox(
                    BoxModelToPresentation()(model),
                    model.isLocal,
                    model.id == null,
                    model.isPaired,
                    model.externalToken
                )
            },
            null
        )
        _boxes.value = data
    }

    /**
     * Runs on viewModelScope, whose main dispatcher lets it set LiveData values directly.
     */
    fun onBoxSelected(id: String) = viewModelScope.launch {
        // Does nothing until a list has been published.
        _boxes.value?.run {
            // While a pick is held, further taps are ignored.
            if (selectedBoxId == null) {
                _boxes.value = copy(
                    selectedBoxId = id
                )
                // Let the selection show before reporting it
                delay(500)
                // If the view model is cleared during the delay, viewModelScope cancels the
                // coroutine and no id is emitted.
                _selectedBoxId.value = id
            }
        }
    }

    private val _selectedBoxId = SingleLiveEvent<String>()
    val selectedBoxId: SingleLiveEvent<String>
        get() = _selectedBoxId

    /**
     * Property initializers and init blocks run in declaration order, so this runs after both
     * backing fields exist.
     */
    init {
        fetchAppBoxes()
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.repository.setCurrentScreen(screenClass, "externalDownloadBoxSelection")
    }

    fun pollLocalBoxes() {
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled. Each call to pollLocalBoxes adds
            // another collector, and every collector reloads on each emission.
            boxDiscoveryUseCase.refreshLocalBoxFlow().collect {
                fetchAppBoxes()
            }
        }
    }
}
