/*
 * Holds the box type selection state for pairing. At creation it starts box discovery in the
 * background, posts the supported type list right away, and posts it again with the discovered
 * model once discovery finishes. selectBoxType reads the last posted list, so it does nothing
 * before the first one. It then emits one of three single-shot events, chosen by whether the type
 * is supported and whether it matches the discovered box.
 */
package common.presentation.pairing.boxtype.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.domain.analytics.start.AnalyticsPairingUseCase
import common.domain.pairing.usecase.BoxDiscoveryUseCase
import common.domain.pairing.usecase.BoxTypeUseCase
import common.presentation.common.mapper.BoxModelToPresentation
import common.presentation.common.model.Box
import common.presentation.common.model.BoxType
import common.presentation.common.viewmodel.RequestStatusViewModel
import common.presentation.pairing.authorization.mapper.BoxTypeToDomain
import common.presentation.pairing.boxtype.mapper.BoxModelToTypeSelection
import common.presentation.pairing.boxtype.model.BoxTypeSelection

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import kotlin.reflect.KClass

/**
 * Stores UI-state for the box type selection screen.
 */
class BoxTypeSelectionViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: BoxTypeUseCase,
    private val boxDiscoveryUseCase: BoxDiscoveryUseCase,
    private val statsUseCase: AnalyticsPairingUseCase,
) : RequestStatusViewModel(null) {

    /**
     * Presentation form of the discovered box, set at the end of the init coroutine; it stays null
     * until discovery finishes, or if nothing was found.
     */
    private var discoveredBox: Box? = null

    private val _boxTypeSelection: MutableLiveData<Collection<BoxTypeSelection>> = MutableLiveData()
    val boxTypeSelection: LiveData<Collection<BoxTypeSelection>>
        get() = _boxTypeSelection

    private val _onBoxTypeSelected = SingleLiveEvent<BoxType>()
    val onBoxTypeSelected: LiveData<BoxType>
        get() = _onBoxTypeSelected

    private val _onDiscoveredBoxSelected = SingleLiveEvent<Box>()
    val onDiscoveredBoxSelected: LiveData<Box>
        get() = _onDiscoveredBoxSelected

    private val _onUnsupportedBoxTypeSelected = SingleLiveEvent<BoxType>()
    val onUnsupportedBoxTypeSelected: LiveData<BoxType>
        get() = _onUnsupportedBoxTypeSelected

    init {
        viewModelScope.launch(silentErrorHandler) {
            // Discovery runs concurrently, so the first list below is posted without waiting for
            // it.
            val box = async {
                boxDiscoveryUseCase.discoverBox()
            }

            val supportedBoxes = useCase.boxTypeList
            // The mapper is first created without a discovered model, then recreated below once
            // discovery returns one.
            var mapToTypeSelection = BoxModelToTypeSelection(null)
            // The list is shown right away, then refreshed once the discovery is done
            _boxTypeSelection.value = supportedBoxes.map { boxType ->
                mapToTypeSelection(boxType, useCase.isBoxTypeSupported(boxType))
            }

            // Waiting with join and checking isCancelled lets a cancelled discovery end the
            // coroutine here, keeping the first list, instead of throwing from await.
            box.join()
            if (box.isCancelled) {
                return@launch
            }

            val discoveredBox = box.await()
            mapToTypeSelection = BoxModelToTypeSelection(discoveredBox?.model)
            // Kept for selectBoxType, which compares its type with the chosen one.
            this@BoxTypeSelectionViewModel.discoveredBox = discoveredBox?.let { BoxModelToPresentation()(it) }
            _boxTypeSelection.value = supportedBoxes.map { boxType ->
                mapToTypeSelection(boxType, useCase.isBoxTypeSupported(boxType))
            }
        }
    }

    fun selectBoxType(type: BoxType) {
        // Returns quietly when no list has been posted yet or the type is not in it.
        val selection = _boxTypeSelection.value?.firstOrNull { it.type == type } ?: return

        if (!selection.isSupported) {
            _onUnsupportedBoxTypeSelected.value = selection.type
        } else {
            useCase.setLastPairingBoxType(BoxTypeToDomain(selection.type))
            // When discovery found nothing, discoveredBox?.type is null, so a non-null type never
            // matches and this branch is skipped.
            if (selection.type == discoveredBox?.type) {
                discoveredBox?.let {
                    _onDiscoveredBoxSelected.value = it
                }
                // This return also skips the analytics click below, which only the other two paths
                // record.
                return
            }
            _onBoxTypeSelected.value = selection.type
        }

        statsUseCase.onClick("boxTypeList")
    }

    /**
     * The screen is reported under the fixed name "boxModelList", while clicks are recorded as
     * "boxTypeList".
     */
    fun setCurrentScreen(screenClass: KClass<*>) = statsUseCase.setCurrentScreen(screenClass, "boxModelList")
}
