/*
 * Backs the DRM recordings help screen. It takes its TvRecordsInfo argument from the saved state,
 * publishes it once as LiveData, reports the screen to analytics, and exposes a close event that
 * the view triggers through onClose.
 */
package downloadapp.presentation.file.list.tv.drm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import downloadapp.domain.analytics.file.usecase.AnalyticsFileUseCase
import downloadapp.presentation.file.list.tv.list.model.TvRecordsInfo
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import kotlin.reflect.KClass

class FileTvRecordDrmHelpViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val statUseCase: AnalyticsFileUseCase
) : ViewModel(), ArgumentViewModel {

    /**
     * Read through the delegate. The tvRecords initializer below touches it during construction,
     * so a missing argument makes constructing the view model throw.
     */
    private val records: TvRecordsInfo by ArgumentDelegate<FileTvRecordDrmHelpViewModel, TvRecordsInfo>(this)

    // requests

    fun setCurrentScreen(screenClass: KClass<*>) {
        // Tags the analytics screen report with the fixed label "pvrExplanation" alongside the
        // caller's screen class.
        statUseCase.setCurrentScreen(screenClass, "pvrExplanation")
    }

    // outputs

    val tvRecords: LiveData<TvRecordsInfo> = MutableLiveData(records)

    // close

    private val _close = SingleLiveEvent<Unit>()
    fun onClose() {
        // The event carries no payload, so observers of close react to the emission itself.
        _close.value = null
    }
    val close: LiveData<Unit> = _close
}
