/*
 * Expands one Media3 Tracks.Group into one PlayerTrack per track in that group. The group's type
 * picks the mapper through MediaMapperProvider. TrackIndexToUiMapper packs the group and track
 * index into the id, and DefaultTrackNameProvider builds the display name from each track's
 * Format.
 */
package downloadapp.presentation.ext.exoplayer.mapper

import android.content.res.Resources
import androidx.media3.common.Tracks
import androidx.media3.ui.DefaultTrackNameProvider
import downloadapp.presentation.open.common.media.model.PlayerTrack

class TrackGroupToUiTracksMapper(resources: Resources) :
    @ParameterName("groupIndex") (Int, @ParameterName("trackGroup") Tracks.Group) -> List<PlayerTrack> {

    private val trackNameProvider: DefaultTrackNameProvider = DefaultTrackNameProvider(resources)
    private val mapperProvider: MediaMapperProvider = MediaMapperProvider()
    private val trackIndexMapper: TrackIndexToUiMapper = TrackIndexToUiMapper()

    override fun invoke(groupIndex: Int, trackGroup: Tracks.Group): List<PlayerTrack> {

        val result = mutableListOf<PlayerTrack>()

        val mediaTrackGroup = trackGroup.mediaTrackGroup

        // Groups of any type other than audio, video or text return an empty list.
        val mapper = mapperProvider(mediaTrackGroup.type) ?: return result

        for (trackIndex in 0 until trackGroup.length) {
            val playerTrack = trackGroup.getTrackFormat(trackIndex)

            // Group index fills bits 16..31 and track index bits 0..15, so group 2, track 1 gives
            // 0x20001.
            val id = trackIndexMapper(mediaTrackGroup.type, groupIndex, trackIndex)
            val isSupported: Boolean =
                trackGroup.isTrackSupported(trackIndex)
            val isSelected = trackGroup.isTrackSelected(trackIndex)
            val name = trackNameProvider.getTrackName(playerTrack)

            result += mapper(id, playerTrack, isSupported, isSelected, name)
        }

        return result

    }
}
