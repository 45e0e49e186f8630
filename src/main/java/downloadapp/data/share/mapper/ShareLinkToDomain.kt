/*
 * Converts an API share link into the domain model, keyed by its token.
 */
package downloadapp.data.share.mapper

import android.util.Base64
import fr.evlevel.android.fbxosapi.api.entity.ShareLink
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets
import downloadapp.domain.share.model.ShareLink as ShareLinkModel

class ShareLinkToDomain : (ShareLink) -> ShareLinkModel {

    /**
     * Path is Base64-decoded to UTF-8 text, missing name and url become empty, expiry seconds
     * become milliseconds, and isInternal needs internal == 1.
     */
    override fun invoke(
        link: ShareLink
    ): ShareLinkModel = ShareLinkModel(
        id = link.token,
        fullPath = Base64.decode(link.path.orEmpty().toByteArray(), Base64.DEFAULT).toString(Charsets.UTF_8),
        name = link.name ?: "",
        url = link.fullurl ?: "",
        expirationDate = TimeUnit.SECONDS.toMillis(link.expire),
        isInternal = link.internal == 1
    )
}
