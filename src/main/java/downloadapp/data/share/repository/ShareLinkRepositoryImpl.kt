/*
 * Lists, creates and deletes share links on a box through the box API. Each call gets a client
 * from the box's stored configuration, runs one request with exec, and turns any returned link
 * into a domain ShareLink with ShareLinkToDomain. Creation first turns the NewShareLink into
 * request data.
 */
package downloadapp.data.share.repository

import android.util.Base64

import common.data.boxstore.repository.FbxConfigurationRepository

import downloadapp.data.share.mapper.ShareLinkToDomain
import downloadapp.domain.share.model.NewShareLink
import downloadapp.domain.share.model.ShareLink
import downloadapp.domain.share.repository.ShareLinkRepository

import fr.evlevel.android.fbxosapi.api.EvlevelOsApi
import fr.evlevel.android.fbxosapi.api.requestdata.ShareLinkData
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

import java.util.concurrent.TimeUnit

class ShareLinkRepositoryImpl(
    val configRepository: FbxConfigurationRepository,
) : ShareLinkRepository {

    override suspend fun getShareLinks(boxId: String): List<ShareLink> {
        val links = service(boxId)
            .getShareLinks()
            .exec()

        val mapper = ShareLinkToDomain()
        return links.map { mapper.invoke(it) }
    }

    override suspend fun createShareLink(boxId: String, link: NewShareLink): ShareLink {
        val createdLink = service(boxId)
            .createShareLink(buildShareLinkData(link))
            .exec()

        return ShareLinkToDomain().invoke(createdLink)
    }

    /**
     * The outcome of exec is discarded, so callers get nothing back on success.
     */
    override suspend fun delete(boxId: String, id: String) {
        service(boxId)
            .deleteShareLink(id)
            .exec()
    }

    /**
     * The path is Base64 of the string's UTF-8 bytes with NO_WRAP, so it has no line breaks. The
     * expiry is truncated from milliseconds to seconds, so 1500 becomes 1. isInternal selects
     * INTERNAL, otherwise PUBLIC.
     */
    private fun buildShareLinkData(link: NewShareLink): ShareLinkData {
        return ShareLinkData(
            path = Base64.encodeToString(link.fullPath.toByteArray(), Base64.NO_WRAP),
            expire = TimeUnit.MILLISECONDS.toSeconds(link.expirationDateInMs),
            internal = if (link.isInternal) ShareLinkData.INTERNAL else ShareLinkData.PUBLIC
        )
    }

    private fun service(boxId: String): EvlevelOsApi = EvlevelOsService.get(configRepository.loadBoxConfiguration(boxId))
}
