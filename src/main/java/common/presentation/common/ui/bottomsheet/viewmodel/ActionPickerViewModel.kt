/*
 * Holds the picker's display state in LiveData and turns user gestures into one-shot events.
 * onToggleDisplay publishes a rebuilt state with a changed showAllActions flag. onAction and
 * onClose each launch a coroutine in viewModelScope that emits its event after 200 ms, so nothing
 * is emitted if the ViewModel is cleared before then. Factory supplies the initial state to the
 * constructor.
 */
package common.presentation.common.ui.bottomsheet.viewmodel

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import common.presentation.common.ui.bottomsheet.model.ActionPickerResult
import common.presentation.common.ui.bottomsheet.model.ActionPickerUi
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * [ViewModel] hosting logic to select actions via a bottom sheet.
 */
internal class ActionPickerViewModel(actions: ActionPickerUi) : ViewModel() {
    private val _actions = MutableLiveData(actions)
    val actions: MutableLiveData<ActionPickerUi> = _actions

    private val _onClose = SingleLiveEvent<Unit?>()
    val onClose: SingleLiveEvent<Unit?> = _onClose

    private val _onAction = SingleLiveEvent<ActionPickerResult>()
    val onAction: SingleLiveEvent<ActionPickerResult> = _onAction

    fun onToggleDisplay(display: Boolean?) {
        val liveActions = _actions
        // With no current state, toggling is ignored.
        val actions = liveActions.value ?: return

        // A null display flips the current flag: showAllActions false with display null gives
        // true.
        val expectedDisplay = display ?: !actions.showAllActions

        // Returning on an unchanged value keeps observers from receiving an identical state again.
        if (expectedDisplay == actions.showAllActions) {
            return
        }

        // Every field is copied unchanged except showAllActions.
        val updatedActions = ActionPickerUi(
            icon = actions.icon,
            maxMainActionCount = actions.maxMainActionCount,
            subtitle = actions.subtitle,
            subtitleIcon = actions.subtitleIcon,
            name = actions.name,
            actions = actions.actions,
            targetNames = actions.targetNames,
            titleMode = actions.titleMode,
            showAllActions = expectedDisplay
        )

        liveActions.value = updatedActions
    }

    fun onAction(actionType: Parcelable) {
        viewModelScope.launch {
            // Wait briefly before emitting the selected action.
            delay(200L)
            _onAction.value = ActionPickerResult(
                targetNames = _actions.value?.targetNames!!,
                action = actionType
            )
        }
    }

    fun onClose() {
        viewModelScope.launch {
            // Wait briefly before emitting the close event.
            delay(200L)
            // The event's type is Unit?, so null is the emitted value.
            _onClose.value = null
        }
    }

    class Factory(private val actions: ActionPickerUi) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds the view model from the state captured by this factory, whatever modelClass
            // asks for.
            return ActionPickerViewModel(actions) as T
        }
    }
}
