/*
 * Backs a debug settings screen. At creation it reads current values from DebugUseCase, either the
 * general set or the per-box set as chosen by the type argument, and publishes them as a Debug
 * through debug. Selecting an item may emit an Action on action for the screen to handle, and the
 * screen reports back through onActionResult or onItemValueSelected. Both paths end in updateItem,
 * which swaps the item into the published list at once. After a short delay it writes the item
 * through the use case and reloads everything from storage.
 */
package downloadapp.presentation.more.debug.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.debug.model.DebugEntry
import downloadapp.domain.debug.usecase.DebugUseCase
import downloadapp.presentation.more.debug.mapper.DebugActionToUpdatedItem
import downloadapp.presentation.more.debug.mapper.DebugItemMapper
import downloadapp.presentation.more.debug.mapper.DebugItemToDomainMapper
import downloadapp.presentation.more.debug.mapper.DebugItemUpdater
import downloadapp.presentation.more.debug.model.Debug
import downloadapp.presentation.more.debug.model.DebugItem
import downloadapp.presentation.more.debug.model.DebugType

import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument

import kotlinx.coroutines.launch

class DebugViewModel(
    override val savedStateHandle: SavedStateHandle,
    val useCase: DebugUseCase,
) : RequestStatusViewModel() {

    /**
     * Each action asks the screen to show a dialog or picker. itemId ties the result back to the
     * matching item in the current Debug list.
     */
    interface Action {
        val itemId: Int

        data class ShowDatePicker(
            override val itemId: Int,
            val time: Long?,
        ) : Action

        data class ConfirmClear(
            override val itemId: Int,
            val confirmed: Boolean = false,
        ) : Action

        data class CreateMockBox(
            override val itemId: Int,
            val url: String?,
            val port: Int?,
            val name: String?,
        ) : Action
    }

    /**
     * This property has no ViewModelArgument, so it is read from saved state under the key boxId
     * on every access. An absent key throws IllegalArgumentException.
     */
    private val boxId: String by BoxIdArgument(this)
    /**
     * SettingsTypeArgument reads this annotation's name, so the value comes from the key type
     * rather than settingsType.
     */
    @ViewModelArgument("type")
    private val settingsType: DebugType by SettingsTypeArgument(this)

    private val _debug = MutableLiveData<Debug>()
    val debug: LiveData<Debug> = _debug

    private val _action = MutableLiveData<Action>()
    val action: LiveData<Action> = _action

    /**
     * Loads the list once at creation. Later reloads happen only at the end of persistItem.
     */
    init {
        viewModelScope.launch { refresh() }
    }

    fun onActionResult(action: Action) {
        when (action) {
            is Action.CreateMockBox -> {
                // A mock box is created only when the dialog returned url, port and name. Any null
                // drops the result silently.
                val url = action.url ?: return
                val port = action.port ?: return
                val name = action.name ?: return
                viewModelScope.launch(errorHandler) { useCase.createMockBox(url, port, name) }
            }
            else -> {
                // Other results become an updated copy of the matching item. If no item matches or
                // the conversion yields null, state stays unchanged.
                val item = _debug.value?.items?.find { it.id == action.itemId } ?: return
                val itemUpdated = DebugActionToUpdatedItem(action, item) ?: return
                updateItem(itemUpdated)
            }
        }
    }

    fun onActionSelected(itemId: Int) {
        val item = _debug.value?.items?.find { it.id == itemId } ?: return
        // Only these item kinds need a dialog. For example, a Rating.DisplayDate item passes its
        // current value so the picker can start from it.
        val action = when (item) {
            is DebugItem.PhotoSync.Clear,
            is DebugItem.Rating.Reset,
            -> Action.ConfirmClear(item.id)
            is DebugItem.Rating.DisplayDate -> Action.ShowDatePicker(item.id, item.value)
            is DebugItem.MockBox.Create -> Action.CreateMockBox(item.id, null, null, null)
            else -> null
        }

        // A null action returns before assignment, so observers are not notified.
        _action.value = action ?: return
    }

    fun onItemValueSelected(itemId: Int, context: Context, value: String) {
        val item = _debug.value?.items?.find { it.id == itemId } ?: return
        // DebugItemUpdater builds the new item from the raw string. A null result leaves
        // everything as it was.
        val newItem = DebugItemUpdater(context)(item, value) ?: return
        updateItem(newItem)
    }

    /**
     * This sets LiveData.value directly, so it must be called on the main thread.
     */
    fun updateItem(item: DebugItem) {
        _debug.value?.run {
            val newItems = items.toMutableList()
            // Replacement is by position, so it relies on an item's id equalling its index. For
            // example, id 3 overwrites the fourth entry, and an id outside the list throws.
            newItems[item.id] = item
            _debug.value = Debug(
                type = type,
                items = newItems
            )
        }

        // The updated list is shown first. The write runs 250 ms later in a coroutine with
        // errorHandler, and persistItem then reloads from storage.
        Handler(Looper.getMainLooper()).postDelayed({ viewModelScope.launch(errorHandler) { persistItem(item) } }, 250)
    }

    /**
     * Each getter is awaited in turn. The order below sets the display order and, through
     * mapIndexed, the index each item receives.
     */
    private suspend fun refresh() {
        val debugItems = when (settingsType) {
            is DebugType.General -> listOf<DebugEntry>(
                DebugEntry.Rating.DisplayDate(useCase.lastInAppReviewDisplay()),
                DebugEntry.Rating.DisplayCount(useCase.reviewRequestCount()),
                DebugEntry.Rating.DisplayAudioCount(useCase.reviewAudioRequestCount()),
                DebugEntry.Rating.DisplayVideoCount(useCase.reviewVideoRequestCount()),
                DebugEntry.Rating.Clear,

                DebugEntry.Override.OpenFile(useCase.openMode()),
                DebugEntry.Override.DiskSpace(useCase.diskFull()),

                DebugEntry.Analytics.Log(useCase.logAnalytics()),
                DebugEntry.Analytics.ValidationMode(useCase.analyticsDebugMode()),

                DebugEntry.MockBox.Create,
            )
            is DebugType.Box -> listOf<DebugEntry>(
                DebugEntry.PhotoSync.IsOnboardingDone(boxId, useCase.isPhotoSyncOnboardingDone(boxId)),
                DebugEntry.PhotoSync.ClearDatabase(boxId),
            )
        }.mapIndexed(DebugItemMapper())

        // Replaces the whole Debug, so any optimistic edit that is not yet persisted is
        // overwritten by stored values.
        _debug.value = Debug(
            type = settingsType,
            items = debugItems,
        )
    }

    private suspend fun persistItem(updatedItem: DebugItem) {
        // Converts the item back into a domain entry. boxId is read from saved state here even for
        // general settings.
        val setting = DebugItemToDomainMapper(boxId)(updatedItem)

        // Each entry kind maps to one use case call. ClearDatabase and Rating.Clear erase data
        // instead of storing a value.
        when (setting) {
            is DebugEntry.Analytics -> when (setting) {
                is DebugEntry.Analytics.Log -> useCase.setLogAnalytics(setting.show)
                is DebugEntry.Analytics.ValidationMode -> useCase.setAnalyticsDebugMode(setting.mode)
            }
            is DebugEntry.Override -> when (setting) {
                is DebugEntry.Override.DiskSpace -> useCase.setDiskFull(setting.full)
                is DebugEntry.Override.OpenFile -> useCase.setOpenMode(setting.mode)
            }
            is DebugEntry.PhotoSync -> when (setting) {
                is DebugEntry.PhotoSync.ClearDatabase -> useCase.clearPhotoSyncDatabase(setting.boxId)
                is DebugEntry.PhotoSync.IsOnboardingDone -> useCase.setPhotoSyncOnboardingDone(setting.boxId, setting.onboardingDone)
            }
            is DebugEntry.Rating -> when (setting) {
                is DebugEntry.Rating.DisplayCount -> useCase.setReviewRequestCount(setting.count)
                is DebugEntry.Rating.DisplayDate -> useCase.setLastInAppReviewDisplay(setting.dateInMs)
                is DebugEntry.Rating.DisplayAudioCount -> useCase.setReviewAudioRequestCount(setting.count)
                is DebugEntry.Rating.DisplayVideoCount -> useCase.setReviewVideoRequestCount(setting.count)
                is DebugEntry.Rating.Clear -> useCase.clearRatingSettings()
            }
            is DebugEntry.MockBox -> when (setting) {
                // Mock boxes are created through onActionResult, so nothing is stored here.
                DebugEntry.MockBox.Create -> {
                    // Nothing
                }
            }
        }

        // Reloads in a fresh coroutine so the list matches what the use case now holds.
        viewModelScope.launch { refresh() }
    }
}
