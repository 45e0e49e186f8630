/*
 * Handles a failed file fetch for one path. A PATH_NOT_FOUND error rewrites the view model's share
 * list so that every link whose fullPath exactly equals that path becomes INVALID, and the error
 * is reported as handled by returning true. Any other error type returns false.
 */
package downloadapp.presentation.share.home.viewmodel

import common.presentation.common.model.ExceptionItem
import downloadapp.presentation.download.common.model.DownloadExceptionType
import downloadapp.presentation.share.common.model.ShareLink

// Marks the share links pointing to a missing path as invalid
class ShareLinkFetchFailHandler(
    private val model: ShareLinkViewModel,
    private val fullPath: String,
) : (ExceptionItem) -> Boolean {
    override fun invoke(item: ExceptionItem): Boolean {
        return when (item.type) {
            DownloadExceptionType.PATH_NOT_FOUND -> {
                model._shareLinkList.apply {
                    value?.let { links ->
                        value = links.map { link ->
                            if (link.fullPath == fullPath) {
                                link.copy(validity = ShareLink.Validity.INVALID)
                            } else {
                                link
                            }
                        }
                    }
                }
                // True is returned even when the list is still null and nothing was changed.
                true
            }
            else -> false
        }
    }
}
