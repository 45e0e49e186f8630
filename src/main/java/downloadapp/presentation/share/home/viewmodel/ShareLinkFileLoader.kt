/*
 * Fetches the file behind one shared path through the view model's file use case. If the file maps
 * to a physical element, it is stored in every link with that exact fullPath, and those links are
 * marked VALID. Errors from getFile are not caught here, so they reach the error handler of the
 * calling coroutine.
 */
package downloadapp.presentation.share.home.viewmodel

import downloadapp.presentation.file.list.common.mapper.FileBaseToFileElementMapper
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.share.common.model.ShareLink

class ShareLinkFileLoader(
    private val model: ShareLinkViewModel,
    private val fullPath: String,
) {
    suspend fun load() = model.run {
        val fileBase = fileUseCase.getFile(boxId, fullPath)
        val file = FileBaseToFileElementMapper()(fileBase) as? FileElement.Physical
        // Other element kinds, and a list that is still null, leave the links untouched.
        if (file != null) {
            model._shareLinkList.apply {
                value?.let { links ->
                    value = links.map { link ->
                        if (link.fullPath == fullPath) {
                            link.copy(
                                validity = ShareLink.Validity.VALID,
                                file = file,
                            )
                        } else {
                            link
                        }
                    }
                }
            }
        }
    }
}
