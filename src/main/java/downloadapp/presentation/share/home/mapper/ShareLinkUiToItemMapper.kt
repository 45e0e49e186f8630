/*
 * Converts a share link into a list row model. It combines a file-type icon, a selectability flag
 * and the expiration display built from the time left until the link expires.
 */
package downloadapp.presentation.share.home.mapper

import downloadapp.presentation.file.common.mapper.FileTypeToUi
import downloadapp.presentation.file.list.common.model.FileType
import downloadapp.presentation.open.common.files.model.DisplayableFileTypes
import downloadapp.presentation.share.common.model.ShareLink
import downloadapp.presentation.share.home.model.ShareLinkItem
import java.util.Calendar

class ShareLinkUiToItemMapper : (ShareLink) -> ShareLinkItem {

    private val expirationMapper = TimeInMsToExpirationStringMapper()

    override fun invoke(model: ShareLink): ShareLinkItem {
        // A link with no file gets the unknown-type icon.
        val icon = FileTypeToUi()(model.file?.type ?: FileType.Unknown)

        // File is displayable if link is not invalid and file type is displayable.
        val displayable = model.validity == ShareLink.Validity.VALID &&
                (model.file?.type?.let { DisplayableFileTypes.displayableTypes.contains(it::class) }
                        ?: true)

        // Time left is the expiration date minus now, so a zero expiration date, meaning none,
        // gives a negative value here.
        val timeInMs =
                Calendar.getInstance().timeInMillis.let { currentTime -> model.expirationDate - currentTime }
        // Values that are not positive become null and then 0 below, which the expiration mappers
        // read as no expiry.
        val timeLeftInMs = if (timeInMs > 0) timeInMs else null

        // isSelectable is false for any validity other than VALID, and a valid link without a file
        // stays selectable.
        return ShareLinkItem(
                id = model.id,
                fullPath = model.fullPath,
                name = model.name,
                expirationDate = expirationMapper(model.validity, timeLeftInMs ?: 0),
                icon = icon,
                isSelectable = displayable)
    }
}
