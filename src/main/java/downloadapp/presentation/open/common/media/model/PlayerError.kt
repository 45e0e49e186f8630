/*
 * Player failures as a sealed Exception hierarchy that PlayerEvent.Error can carry; only
 * ForbiddenVideoTrack holds data, whether audio is present.
 */
package downloadapp.presentation.open.common.media.model

sealed class PlayerError : Exception() {
    object UnreachableMedia : PlayerError()
    class ForbiddenVideoTrack(val hasAudio: Boolean) : PlayerError()
    object MalformedMedia : PlayerError()
    object UnknownFormat : PlayerError()
    object NoAudioAvailable : PlayerError()
    object DecodingInitializationFailed : PlayerError()
}
