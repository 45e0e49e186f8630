/*
 * Drives the share-link dialog: it holds the selected share duration in LiveData and creates a
 * link for a file when the user confirms. onSelect replaces the selection and keeps the same
 * items. onConfirm reads the box id, path and file from saved state, turns the selected item into
 * an absolute expiration time, and calls the repository. It then emits the mapped link once
 * through onLinkCreated. Loading and done status wrap the request, and any exception goes to
 * errorHandler.
 */
package downloadapp.presentation.file.list.dialog.share.choice.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.share.AnalyticsShareUseCase
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.share.model.NewShareLink
import downloadapp.domain.share.model.ShareLinkDuration
import downloadapp.domain.share.usecase.ShareLinkUseCase
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.dialog.share.choice.model.ShareDurationItem
import downloadapp.presentation.file.list.dialog.share.choice.model.ShareDurationList
import downloadapp.presentation.share.common.mapper.ShareLinkToUiMapper
import downloadapp.presentation.share.common.model.ShareLink

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import java.util.concurrent.TimeUnit

import kotlin.reflect.KClass

import kotlinx.coroutines.launch

class ShareDialogViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: ShareLinkUseCase,
    private val statUseCase: AnalyticsShareUseCase,
) : RequestStatusViewModel(null) {

    /**
     * Each access goes through the delegate again, so a missing argument only fails when onConfirm
     * reads it.
     */
    private val boxId: String by BoxIdArgumentDelegate<String>(this)
    private val path: String by PathArgumentDelegate<String>(this)
    private val file: FileElement by FileArgumentDelegate<FileElement>(this)

    private val _availabilities: MutableLiveData<ShareDurationList> = MutableLiveData()
    val availabilities: LiveData<ShareDurationList> = _availabilities

    private val _onLinkCreated = SingleLiveEvent<ShareLink>()
    val onLinkCreated: LiveData<ShareLink> = _onLinkCreated

    init {
        // Starts on the first item, which maps to HOUR. The items come from the ShareDurationList
        // constructor's default list.
        _availabilities.value = ShareDurationList(selectedIndex = 0)
    }

    /**
     * The index is stored as given and is only used in onConfirm, to pick the item.
     */
    fun onSelect(index: Int) {
        // Does nothing while no list is set. Otherwise it posts a new object that keeps the same
        // items, so observers are notified.
        _availabilities.value?.let { shareDurationList ->
            _availabilities.value = ShareDurationList(
                selectedIndex = index,
                list = shareDurationList.list,
            )
        }
    }

    fun setCurrentScreen(
        screenClass: KClass<*>,
    ) {
        // Reports the screen to analytics under the fixed name addShares.
        statUseCase.repository.setCurrentScreen(screenClass, "addShares")
    }

    fun onConfirm() {
        viewModelScope.launch(errorHandler) {
            // Returns before setLoading when there is no list, so the loading status is never
            // shown.
            val list = _availabilities.value ?: return@launch
            setLoading()
            // For example, index 1 gives DAY, and the expiration is now plus 86,400,000 ms. The
            // path passed is PathUtils.format(path, file.name).
            _onLinkCreated.value = ShareLinkToUiMapper().invoke(
                useCase.shareLinkRepository.createShareLink(
                    boxId,
                    NewShareLink(
                        PathUtils.format(path, file.name),
                        expirationOf(toShareLinkDuration(list.list[list.selectedIndex])),
                        false,
                    ),
                ),
            )
            // If the repository call throws, this line is not reached, and errorHandler handles
            // the status.
            setDone()
        }
    }

    // The UI items are declared in the order HOUR, DAY, WEEK, MONTH, ALWAYS
    private fun toShareLinkDuration(item: ShareDurationItem): ShareLinkDuration = when (item.ordinal) {
        // Because the match is on ordinal, an ordinal of 5 or more throws inside the launched
        // coroutine and ends up in errorHandler.
        0 -> ShareLinkDuration.HOUR
        1 -> ShareLinkDuration.DAY
        2 -> ShareLinkDuration.WEEK
        3 -> ShareLinkDuration.MONTH
        4 -> ShareLinkDuration.ALWAYS
        else -> throw NoWhenBranchMatchedException()
    }

    // Durations without a fixed length get an expiration of 0
    private fun expirationOf(duration: ShareLinkDuration): Long {
        // MONTH is a fixed 30 days (2,592,000,000 ms), not a calendar month. ALWAYS takes the else
        // branch.
        val durationMillis = when (duration) {
            ShareLinkDuration.MONTH -> TimeUnit.DAYS.toMillis(30L)
            ShareLinkDuration.WEEK -> TimeUnit.DAYS.toMillis(7L)
            ShareLinkDuration.DAY -> TimeUnit.DAYS.toMillis(1L)
            ShareLinkDuration.HOUR -> TimeUnit.HOURS.toMillis(1L)
            else -> null
        }
        // Returns an epoch-millisecond deadline from the device clock; for example, WEEK adds
        // 604,800,000 ms to the current time.
        return if (durationMillis != null) System.currentTimeMillis() + durationMillis else 0L
    }
}
