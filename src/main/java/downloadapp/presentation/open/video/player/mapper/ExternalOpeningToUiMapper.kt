package downloadapp.presentation.open.video.player.mapper

import downloadapp.presentation.open.common.media.model.PlayBackError

import fr.evlevel.download.R

/**
 * Maps a business logic [PlayBackError.ExternalOpening] to a UI shareable int res [Int].
 */
class ExternalOpeningToUiMapper : (PlayBackError.ExternalOpening) -> Int {

    /**
     * Exhaustive over ExternalOpening, so a new player value fails to compile until it is mapped
     * here.
     */
    override fun invoke(warning: PlayBackError.ExternalOpening) = when (warning) {
        // CONTENT and NONE share one "open with" string (the file is opened by another app); only
        // URL, streamed to another player, gets the "play with" text.
        PlayBackError.ExternalOpening.CONTENT,
        PlayBackError.ExternalOpening.NONE -> R.string.external_open_with
        PlayBackError.ExternalOpening.URL -> R.string.external_play_with
    }
}
