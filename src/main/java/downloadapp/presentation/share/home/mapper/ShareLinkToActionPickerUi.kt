/*
 * Builds the action-sheet model for a share link from a file-type icon, the link's name as title
 * and the actions offered, with the title shown alongside the icon.
 */
package downloadapp.presentation.share.home.mapper

import android.content.Context
import common.presentation.common.ui.bottomsheet.model.ActionPickerUi
import downloadapp.presentation.file.common.mapper.FileTypeToActionPickerIcon
import downloadapp.presentation.file.list.common.model.FileType
import downloadapp.presentation.share.action.model.ShareAction
import downloadapp.presentation.share.common.model.ShareLink

/**
 * Map a [ShareLink] to [ActionPickerUi].
 *
 * @constructor
 *
 * @param context Context
 */
class ShareLinkToActionPickerUi(context: Context) : (ShareLink) -> ActionPickerUi {

    /**
     * Created once per mapper, so every link mapped by this instance reuses the same context-bound
     * icon mapper.
     */
    private val iconMapper: FileTypeToActionPickerIcon = FileTypeToActionPickerIcon(context)

    override fun invoke(shareLink: ShareLink): ActionPickerUi {
        // A link without a file passes the unknown type to the icon mapper.
        val fileType = shareLink.file?.type ?: FileType.Unknown
        val icon = iconMapper(fileType)
        val name = shareLink.name
        // Any validity other than INVALID offers copy, share and delete, while an invalid link can
        // only be deleted.
        val actions = if (shareLink.validity != ShareLink.Validity.INVALID) listOf(ShareAction.Copy, ShareAction.Share, ShareAction.Delete) else listOf(ShareAction.Delete)

        return ActionPickerUi(icon, name, actions, titleMode = ActionPickerUi.TitleMode.WITH_ICON)
    }
}
