/*
 * Collects the use case's share link stream for the box until the stream ends, fails or the caller
 * is cancelled. Each emission is converted to UI links, published, and the status is set to idle.
 * Throwables passed to the retry callback go to the silent error handler. Any other failure is
 * logged and ends the collection without rethrowing.
 */
package downloadapp.presentation.share.home.viewmodel

import android.util.Log
import downloadapp.presentation.share.common.mapper.ShareLinkToUiMapper
import fr.evlevel.lib.core.extension.lifecycle.retryWhenNetworkFail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ShareLinkPolling(
    private val model: ShareLinkViewModel,
) {
    suspend fun run(scope: CoroutineScope) = model.run {
        useCase.shareLinksFlow(boxId)
            .map {
                val previous = _shareLinkList.value
                // The mapper is given the list currently shown, or an empty one, and links that it
                // maps to null are dropped.
                val mapper = ShareLinkToUiMapper(previous.orEmpty())
                it.map { link -> mapper(link) }.filterNotNull()
            }.onEach {
                setShareLinkList(it)
                setIdle()
            }.retryWhenNetworkFail { throwable, _ ->
                silentErrorHandler.handleException(scope.coroutineContext, throwable)
            }.catch {
                Log.e("ShareLinkViewModel", "Polling Error: ${it.message}")
            }.collect()
    }
}
