/*
 * Holds one page of downloads for the Download.Type taken from the screen arguments.
 * setDownloadsFlow collects a flow in viewModelScope. Each emitted list is mapped to a
 * DownloadListPage and published through downloads, and DONE pages report their size as a user
 * property when it changes. Row selections, action-button taps and header taps become one-shot
 * events that carry a download id or a GlobalAction.
 */
package downloadapp.presentation.download.list.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.download.AnalyticsDownloadUseCase
import downloadapp.presentation.download.list.mapper.DownloadListToPage
import downloadapp.presentation.download.list.model.Download
import downloadapp.presentation.download.list.model.DownloadListPage
import downloadapp.presentation.download.list.model.GlobalAction

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class DownloadListPageViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val statUseCase: AnalyticsDownloadUseCase
) : RequestStatusViewModel(null) {
    private val downloadType: Download.Type by argument()

    private val _downloads = MutableLiveData<DownloadListPage>()
    val downloads: LiveData<DownloadListPage> = _downloads

    private val _action = SingleLiveEvent<Long>()
    val action: LiveData<Long> = _action

    private val _globalAction = SingleLiveEvent<GlobalAction>()
    val globalAction: LiveData<GlobalAction> = _globalAction

    private val _selectedDownload = SingleLiveEvent<Long>()
    val selectedDownload: LiveData<Long> = _selectedDownload

    private fun onDownloads(downloads: List<Download>) {
        // Null before the first page, so the first DONE list always differs and always sets
        // the user property, even when it is empty.
        val currentDownloadsSize = _downloads.value?.downloads?.size
        // For example, if a DONE page goes from 3 to 4 items, the property is set to 4. A new list
        // that still has 3 items sends nothing.
        _downloads.value = DownloadListToPage().invoke(downloads, downloadType).also {
            // In case of done downloads, check if there is any new download and update analytics
            if (it.downloadType == Download.Type.DONE && it.downloads.size != currentDownloadsSize) {
                // Count is the number of completed downloads in the list
                statUseCase.repository.setUserProperty(it.downloads.size, "number_completed_dl")
            }
        }
    }

    /**
     * Each call starts one more collector, and every collector writes into the same downloads
     * LiveData. Collection stops when viewModelScope is cancelled.
     */
    fun setDownloadsFlow(downloadsFlow: Flow<List<Download>>) {
        viewModelScope.launch {
            downloadsFlow.collect(::onDownloads)
        }
    }

    fun onActionButtonClicked(downloadId: Long) {
        _action.value = downloadId
    }

    fun onDownloadSelected(downloadId: Long) {
        _selectedDownload.value = downloadId
    }

    /**
     * Nothing is emitted before the first page is published. Each header type maps to exactly one
     * GlobalAction.
     */
    fun onHeaderButtonClicked() {
        _downloads.value?.also {
            _globalAction.value = when (it.header.type) {
                DownloadListPage.Header.Type.PAUSE_ALL -> GlobalAction.PAUSE_ALL
                DownloadListPage.Header.Type.RESUME_ALL -> GlobalAction.RESUME_ALL
                DownloadListPage.Header.Type.CLEAN -> GlobalAction.CLEAN_DONE
            }
        }
    }
}
