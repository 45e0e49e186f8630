/*
 * Pairs a PlayerError with how, if at all, the media may be opened externally.
 */
package downloadapp.presentation.open.common.media.model

data class PlayBackError(
    val error: PlayerError,
    val externalOpening: ExternalOpening
) {
    enum class ExternalOpening {
        URL, CONTENT, NONE
    }
}
