package downloadapp.presentation.open.common.media.mapper

import downloadapp.presentation.open.common.media.model.PlayerMedia
import downloadapp.domain.player.model.PlayerMedia as DomainPlayerMedia

/**
 * Map a domain media to the media a player plays: its read link becomes the player's uri.
 */
class PlayerMediaToPresentation : (DomainPlayerMedia) -> PlayerMedia {

    private val urlToUri = UrlToUriMapper()

    override fun invoke(media: DomainPlayerMedia): PlayerMedia = PlayerMedia(
        id = media.id,
        name = media.name,
        fileName = media.fileName,
        path = media.path,
        boxId = media.boxId,
        uri = urlToUri(media.mediaUrl),
        extras = media.extraUrls,
    )
}
