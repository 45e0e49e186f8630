package downloadapp.presentation.open.common.media.mapper

import android.net.Uri

import downloadapp.domain.player.model.PlayerMedia as DomainPlayerMedia
import downloadapp.presentation.open.common.media.model.PlayerMedia

/**
 * A media the box serves, as the players take it: its stream URL and extra files as Uris.
 */
class PlayerMediaToPresentation : (DomainPlayerMedia) -> PlayerMedia {
    override fun invoke(media: DomainPlayerMedia): PlayerMedia = PlayerMedia(
        id = media.id,
        name = media.name,
        fileName = media.fileName,
        path = media.path,
        boxId = media.boxId,
        uri = Uri.parse(media.mediaUrl),
        extras = media.extraUrls,
    )
}
