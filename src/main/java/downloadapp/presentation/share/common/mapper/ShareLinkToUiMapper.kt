/*
 * Converts a domain share link into the presentation model. When the previously mapped list holds
 * a link with the same url, it carries over that link's validity and file.
 */
package downloadapp.presentation.share.common.mapper

import downloadapp.domain.share.model.ShareLink
import downloadapp.presentation.share.common.model.ShareLink as DownloadAppShareLink

public class ShareLinkToUiMapper(private val oldList: List<DownloadAppShareLink> = emptyList()) :
	(ShareLink) -> DownloadAppShareLink? {
	override fun invoke(model: ShareLink): DownloadAppShareLink? {
		// A link without an id maps to null instead of a model.
		val id = model.id ?: return null
		// Keep the validity and file already known for a link with the same url
		val oldLink = oldList.find { it.url == model.url }
		// find returns the first match, so if urls are duplicated in oldList the earliest entry
		// wins. With no match, validity falls back to UNKNOWN and file to null.
		return oldLink?.let {
			DownloadAppShareLink(
				id = id,
				fullPath = model.fullPath,
				name = model.name,
				url = model.url,
				expirationDate = model.expirationDate,
				validity = it.validity,
				file = it.file
			)
		} ?: DownloadAppShareLink(
			id = id,
			fullPath = model.fullPath,
			name = model.name,
			url = model.url,
			expirationDate = model.expirationDate,
			validity = DownloadAppShareLink.Validity.UNKNOWN,
			file = null
		)
	}
}
