/*
 * Backs the share links screen. It loads the box's links on creation and on retry, polls them for
 * as long as a caller keeps startPolling running, and fetches a link's file on request to set its
 * validity. Helper classes receive this model and write _shareLinkList directly, so every list
 * change lands in the same LiveData. User actions look up a link by id in the current list and
 * emit routes through navigate or actionRoute.
 */
package downloadapp.presentation.share.home.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.domain.image.usecase.ImageUseCase
import common.presentation.common.ui.image.ImageTarget
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.share.AnalyticsShareUseCase
import downloadapp.domain.file.usecase.FilePathUseCase
import downloadapp.domain.share.usecase.ShareLinkUseCase
import downloadapp.presentation.common.mapper.FileToDisplayRouteMapper
import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.download.common.mapper.DownloadExceptionTypeMapper
import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.viewmodel.ThumbnailsManager
import downloadapp.presentation.share.common.mapper.ShareLinkToUiMapper
import downloadapp.presentation.share.common.model.ShareLink
import downloadapp.presentation.share.home.advice.model.ShareAdvices
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class ShareLinkViewModel(
    override val savedStateHandle: SavedStateHandle,
    internal val useCase: ShareLinkUseCase,
    internal val fileUseCase: FilePathUseCase,
    imageUseCase: ImageUseCase,
    private val statUseCase: AnalyticsShareUseCase,
) : RequestStatusViewModel(DownloadExceptionTypeMapper()) {

    /**
     * Read through the delegate on each access, so a missing argument throws when boxId is first
     * read inside a launched coroutine, not when the model is constructed.
     */
    val boxId: String by ShareLinkArgumentDelegate(this)

    /**
     * Internal so that the polling, file loader and fetch-fail helpers can rewrite the list.
     */
    internal val _shareLinkList = SingleLiveEvent<List<ShareLink>>()
    val shareLinkList: LiveData<List<ShareLink>> = _shareLinkList

    private val _navigate = SingleLiveEvent<Route>()
    val navigate: LiveData<Route> = _navigate

    private val _actionRoute = SingleLiveEvent<FileRoute>()
    val actionRoute: LiveData<FileRoute> = _actionRoute

    private val thumbnailsManager = ThumbnailsManager(imageUseCase)

    init {
        // Loading is set before the fetch, so it stays until updateList calls setDone.
        setLoading()
        updateList()
    }

    // Action Handling

    fun onAction(id: String) {
        // An id that is not in the current list, or a null list, emits nothing.
        _shareLinkList.value?.firstOrNull { it.id == id }
            ?.let {
                _navigate.value = Route.Action(it)
            }
    }

    // Image Handling
    fun onImageRequested(id: String, target: ImageTarget, lifecycleOwner: LifecycleOwner) {
        _shareLinkList.value?.firstOrNull { it.id == id }
            ?.let { link ->
                link.file?.let {
                    // Links without a loaded file get no thumbnail. The parent folder is passed as
                    // the path, or the link's own path when getParentPath returns null.
                    thumbnailsManager.requestImage(
                        it,
                        fileUseCase.getParentPath(link.fullPath) ?: link.fullPath,
                        boxId,
                        target,
                        FileDisplay.Mode.LIST,
                        lifecycleOwner,
                    )
                }
            }
    }

    fun onPathChange(parentPath: String) {
        _navigate.value = Route.GoTo(parentPath)
    }

    fun onViewItem(id: String) {
        _shareLinkList.value?.firstOrNull { it.id == id }
            ?.run {
                val parentFullPath = fileUseCase.getParentPath(fullPath)
                (file as? FileElement.Physical.File)?.let {
                    if (parentFullPath != null) {
                        _actionRoute.value = FileToDisplayRouteMapper(parentFullPath)(it, null)
                    }
                }
            }
    }

    // Analytics usage

    fun setCurrentScreen(screenClass: KClass<out Any>) {
        statUseCase.repository.setCurrentScreen(screenClass, "sharesList")
    }

    fun showAdvices() {
        _navigate.value = Route.Advice(ShareAdvices(currentIndex = 0))
    }

    // Model Update

    /**
     * Loads the list again, after a failed load.
     */
    fun retry() {
        setLoading()
        updateList()
    }

    /**
     * Polls the share links until the calling coroutine is cancelled.
     */
    suspend fun startPolling() = coroutineScope {
        // coroutineScope makes the polling scope a child of the caller, so cancelling the caller
        // stops collection, and startPolling returns only once polling ends.
        ShareLinkPolling(this@ShareLinkViewModel).run(this)
    }

    /**
     * Fetches the file a shared link points at, to show it and tell whether the link is still
     * valid; a missing file marks its links invalid. Errors go to the polling status, not the screen.
     */
    fun loadFile(fullPath: String) {
        // A new fail handler is built on each call, so a PATH_NOT_FOUND error invalidates only the
        // links for this call's path.
        viewModelScope.launch(errorHandler(_pollingStatus, ShareLinkFetchFailHandler(this, fullPath))) {
            ShareLinkFileLoader(this@ShareLinkViewModel, fullPath).load()
        }
    }

    fun updateList() {
        viewModelScope.launch(errorHandler) {
            val mapper = ShareLinkToUiMapper()
            // Unlike polling, the mapper gets no previous list. Links mapped to null are dropped,
            // so 5 fetched links with one unmappable link publish 4.
            val links = useCase.getShareLinks(boxId).mapNotNull { mapper(it) }
            setShareLinkList(links)
            setDone()
        }
    }

    // Publishes the list and reports the number of share links to analytics
    internal fun setShareLinkList(list: List<ShareLink>) {
        _shareLinkList.value = list
        // Each publish sends the list size to analytics, for example 0 for an empty list.
        statUseCase.repository.setUserProperty(
            list.size,
            "number_sharelink",
        )
    }

    // Routes

    sealed interface Route {
        /**
         * Each route carries what the screen needs to navigate: the link, the advice set or the
         * path.
         */
        class Action(val link: ShareLink) : Route
        class Advice(val advices: ShareAdvices) : Route
        class GoTo(val path: String) : Route
    }
}
