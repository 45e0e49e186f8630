/*
 * Builds the audio section of the track picker from a selection. The section holds its title and
 * empty-text string ids, plus one row per allowed audio track, each marked against the selection's
 * current id.
 */
package downloadapp.presentation.open.video.track.mapper

import android.content.Context
import dagger.Reusable
import downloadapp.presentation.open.video.track.model.TrackSelection
import downloadapp.presentation.open.video.track.model.TrackSelectionUi
import fr.evlevel.download.R
import javax.inject.Inject

@Reusable
class PlayerTracksAudioToUiMapper @Inject constructor(
    private val context: Context
): (TrackSelection.Audio) -> TrackSelectionUi {

    override fun invoke(trackSelection: TrackSelection.Audio): TrackSelectionUi {
        // Tracks that are not allowed are dropped before mapping, so entries is empty when no
        // audio track is allowed.
        return TrackSelectionUi(
            name = R.string.player_track_audio_title,
            emptyText = R.string.player_track_audio_title_empty,
            entries = trackSelection.tracks
                .filter { track -> track.isAllowed }
                .map(PlayerTrackToUiMapper(context, trackSelection.currentId))
        )
    }
}
