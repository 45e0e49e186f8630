/*
 * Reads a box's share links for display, leaving out internal ones. It can also find the link for
 * a single file and poll the whole list as a Flow. Every query goes through getShareLinks, so the
 * internal filter applies to all results, including each refresh of the flow.
 */
package downloadapp.domain.share.usecase

import common.domain.system.repository.ShareRepository

import downloadapp.data.share.repository.ShareLinkRepositoryImpl
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.share.model.ShareLink
import downloadapp.domain.share.repository.ShareLinkRepository

import fr.evlevel.lib.core.extension.lifecycle.periodicEmit

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ShareLinkUseCase(
    shareLinkRepository: ShareLinkRepositoryImpl,
    @Suppress("UNUSED_PARAMETER") shareRepository: ShareRepository,
) {

    companion object {

        /**
         * One minute in milliseconds (60000), the polling interval used by shareLinksFlow.
         */
        val REFRESH_RATE: Long = TimeUnit.MINUTES.toMillis(1)
    }

    val shareLinkRepository: ShareLinkRepository = shareLinkRepository

    suspend fun getShareLinks(boxId: String): List<ShareLink> {
        return shareLinkRepository.getShareLinks(boxId).filter { !it.isInternal }
    }

    suspend fun getShareLink(boxId: String, parentFullPath: String, name: String): ShareLink? {
        val fullPath =
            PathUtils.format(parentFullPath, name)
        // If several links share the path, the one with the latest expirationDate is returned, and
        // null if none match.
        return getShareLinks(boxId)
            .filter { it.fullPath == fullPath }
            .maxByOrNull { it.expirationDate }
    }

    // Re-emits the public share links every REFRESH_RATE; errors are rethrown.
    fun shareLinksFlow(boxId: String): Flow<List<ShareLink>> = flow {
        periodicEmit(REFRESH_RATE, onError = { throw it }) { getShareLinks(boxId) }
    }
}
