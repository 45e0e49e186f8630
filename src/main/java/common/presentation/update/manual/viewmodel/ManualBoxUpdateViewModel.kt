/*
 * Drives a multi-page manual update guide for the box read from the saved-state arguments. Pages
 * come from BoxTypeToManualBoxUpdate, given the box type and a display flag. The view observes the
 * pages, the current page index and a one-shot completion event. Init builds the pages before it
 * sets the index to 0.
 */
package common.presentation.update.manual.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import common.presentation.common.model.Box
import common.presentation.update.manual.mapper.BoxTypeToManualBoxUpdate
import common.presentation.update.manual.model.ManualBoxUpdateUi
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel

class ManualBoxUpdateViewModel(
    override val savedStateHandle: SavedStateHandle,
) : ViewModel(), ArgumentViewModel {

    /**
     * The delegate reads this on every access. A missing argument throws IllegalArgumentException,
     * so construction fails because init calls fetchPages.
     */
    private val box: Box by SavedStateArgumentProperty(this)

    private val _boxUpdate = MutableLiveData<ManualBoxUpdateUi>()
    val boxUpdate: LiveData<ManualBoxUpdateUi> = _boxUpdate

    private val _displayPageIndex = MutableLiveData<Int>()
    val displayPageIndex: LiveData<Int> = _displayPageIndex

    private val _done = SingleLiveEvent<Unit>()
    val done: LiveData<Unit> = _done

    private var useBoxDisplay = true

    init {
        fetchPages()
        _displayPageIndex.value = 0
    }

    /**
     * The page the user swiped to, or the one asked for coming back.
     */
    fun onPageSelected(position: Int) {
        // Emits only on change, so observers are not notified again when the view reports the page
        // already shown.
        if (_displayPageIndex.value != position) {
            _displayPageIndex.value = position
        }
    }

    fun onNextButtonClick(pageIndex: Int) {
        val pages = _boxUpdate.value?.pages ?: return
        // With three pages (lastIndex 2), index 1 moves to page 2 and index 2 fires done. Larger
        // indexes do nothing.
        when {
            pageIndex == pages.lastIndex -> {
                _done.value = null
            }
            pageIndex < pages.lastIndex -> {
                _displayPageIndex.value = pageIndex + 1
            }
        }
    }

    fun fetchPages() {
        _boxUpdate.value = BoxTypeToManualBoxUpdate()(box.type, useBoxDisplay)
    }

    fun toggleMode() {
        useBoxDisplay = !useBoxDisplay
        fetchPages()
    }
}
