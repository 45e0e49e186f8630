/*
 * Drives a PDF preview screen. On creation it downloads the file named by the saved-state
 * arguments into a cache and waits for completion, then publishes one preview state: name, page
 * count, first rendered page and whether any external app handles the MIME type. User actions emit
 * routes to open with an intent, show a menu or quit, and fall back to a plain download when no
 * app can open the file. A lifecycle-bound job polls the cached download's status once init has
 * stored it.
 */
package downloadapp.presentation.open.other.preview.pdf.viewmodel

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.domain.system.model.FileDownload
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionItem
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.file.usecase.AnalyticsFileUseCase
import downloadapp.domain.file.usecase.FileDownloadUseCase
import downloadapp.domain.open.model.PdfTargetSettings
import downloadapp.domain.open.usecase.OpenFileUseCase
import downloadapp.presentation.open.other.common.model.OpenFileModel
import downloadapp.presentation.open.other.openwith.model.FileOpenDownload
import downloadapp.presentation.open.other.preview.pdf.model.PreviewPdfDownloadException
import downloadapp.presentation.open.other.preview.pdf.model.PreviewPdfFile
import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenResumed
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PreviewPdfViewModel(
    override val savedStateHandle: SavedStateHandle,
    internal val useCase: FileDownloadUseCase,
    private val openFileUseCase: OpenFileUseCase,
    private val statUseCase: AnalyticsFileUseCase,
) : RequestStatusViewModel(null) {

    private val boxId: String by BoxIdArgument<String>(this)
    val file: OpenFileModel by FileArgument<OpenFileModel>(this)
    /**
     * Reading file here happens during construction, so a missing file argument makes construction
     * throw.
     */
    private val mimeType: String? = file.mimeType

    private val _pdfPreview = MutableLiveData<PreviewPdfFile>()
    val pdfPreview: LiveData<PreviewPdfFile> = _pdfPreview

    /**
     * Null until the init download completes. fetchPreview and polling return early while it is
     * null, and open then routes with a null intent.
     */
    internal var cachedDownload: FileOpenDownload? = null

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    init {
        viewModelScope.launch(errorHandler) {
            setLoading()

            cachedDownload = useCase.downloadFileInCacheWaitComplete(boxId, file.path, file.name)
                .let { FileOpenDownload(it.downloadId, it.file) }

            fetchPreview()
        }
    }

    private fun fetchPreview() {
        val download = cachedDownload ?: return
        // Keeps an existing preview rather than rendering it again.
        if (_pdfPreview.value == null) {
            val pdfPreviewFile = openFileUseCase.getPdfPreview(PdfTargetSettings(download.file))
            _pdfPreview.value = PreviewPdfFile(
                pdfPreviewFile.file.name,
                pdfPreviewFile.pageCount,
                pdfPreviewFile.renderedPages.firstOrNull(),
                openFileUseCase.getExternalOpeningOptions(null, mimeType).isNotEmpty(),
            )
        }
        // Runs even when the preview was already set, which ends the loading state begun in init.
        setDone()
    }

    fun downloadOnly() {
        viewModelScope.launch(errorHandler) {
            // The returned value is discarded, so polling still follows only the cached download.
            useCase.downloadFile(boxId, file.path, file.name)
        }
    }

    override fun onError(item: ExceptionItem) {
        super.onError(item)
        // Every error handled here, including a failed download found by polling, also emits Quit
        // so the screen closes.
        _route.value = Route.Quit
    }

    fun onMenuAction() {
        _route.value = Route.Action(file.name)
    }

    fun open(): Boolean {
        val download = cachedDownload
        // Options depend only on the MIME type, so this can be true before the download finishes,
        // and the intent is then null.
        val hasAvailableOptions = openFileUseCase.getExternalOpeningOptions(null, mimeType).isNotEmpty()
        if (hasAvailableOptions) {
            val intent = download?.file?.let { openFileUseCase.getIntentFromFile(it) }
            _route.value = Route.Open(intent)
        }
        return hasAvailableOptions
    }

    /**
     * A tap on the page preview opens the file in an external app, when one can.
     */
    fun previewPageClick() {
        open()
    }

    /**
     * The button opens the file when an app can, and downloads it otherwise.
     */
    fun previewButtonClick() {
        // When no external app can open the file, the click saves it through a normal download
        // instead.
        if (!open()) {
            downloadOnly()
        }
    }

    /**
     * Reports the screen class to analytics under the fixed label "pdfViewer".
     */
    fun setCurrentScreen(screenClass: KClass<*>) = statUseCase.setCurrentScreen(
        screenClass, "pdfViewer"
    )

    internal var statusJob: Job? = null

    fun startPollingStatus(owner: LifecycleOwner) {
        // Cancelling first means repeated calls leave at most one polling job.
        statusJob?.cancel()
        statusJob = owner.launchWhenResumed(
            silentErrorHandler
        ) {
            // If the init download has not stored cachedDownload yet, nothing is polled and the
            // job ends.
            val download = cachedDownload ?: return@launchWhenResumed

            // Polling stops once the download has either finished or failed
            useCase.statusFlow(download.id).collect {
                when (it) {
                    FileDownload.Status.FAILED -> {
                        // Cancels the job before reporting, so no later statuses are handled after
                        // the Quit route.
                        statusJob?.cancel()
                        onError(ExceptionItem(CommonExceptionType.UNKNOWN, PreviewPdfDownloadException()))
                    }

                    FileDownload.Status.SUCCESSFUL -> {
                        statusJob?.cancel()
                    }

                    else -> {
                        // Any other status keeps the screen in the loading state.
                        setLoading()
                    }
                }
            }
        }
    }

    /**
     * Navigation events: Quit on error, Open with a possibly null intent, and Action carrying the
     * file name for the menu.
     */
    sealed interface Route {
        object Quit : Route
        class Open(val intent: Intent?) : Route
        class Action(val fileName: String) : Route
    }
}
