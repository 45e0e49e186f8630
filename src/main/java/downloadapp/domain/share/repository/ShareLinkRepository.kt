/*
 * Share link operations, each scoped to a box id.
 */
package downloadapp.domain.share.repository

import downloadapp.domain.share.model.NewShareLink
import downloadapp.domain.share.model.ShareLink

interface ShareLinkRepository {

    /**
     * Returns the created link as a ShareLink, carrying its url and id.
     */
    suspend fun createShareLink(
        boxId: String,
        shareLinkToCreate: NewShareLink,
    ): ShareLink

    suspend fun getShareLinks(
        boxId: String,
    ): List<ShareLink>

    /**
     * Removes the link whose ShareLink.id matches id.
     */
    suspend fun delete(
        boxId: String,
        id: String,
    )
}
