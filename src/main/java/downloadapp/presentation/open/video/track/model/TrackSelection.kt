/*
 * Pairs the tracks of one kind with the current track id, which is null when none is current. Each
 * subclass narrows tracks to its own track type.
 */
package downloadapp.presentation.open.video.track.model

import downloadapp.presentation.open.common.media.model.PlayerTrack

sealed class TrackSelection(
    open val tracks: List<PlayerTrack>
) {
    data class Audio(
        val currentId: Long?,
        override val tracks: List<PlayerTrack.Audio>
    ) : TrackSelection(tracks)

    data class Subtitle(
        val currentId: Long?,
        override val tracks: List<PlayerTrack.Subtitle>
    ) : TrackSelection(tracks)
}
