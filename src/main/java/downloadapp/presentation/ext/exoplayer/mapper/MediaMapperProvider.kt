/*
 * Picks, by Media3 track type, the function that turns a track's packed id, Format, support and
 * selection flags and display name into a PlayerTrack. Audio, video and text each get one mapper
 * instance created with the provider and reused on every call; any other type yields null, which
 * callers use to skip that group.
 */
package downloadapp.presentation.ext.exoplayer.mapper

import androidx.media3.common.C
import androidx.media3.common.Format
import downloadapp.presentation.open.common.media.model.PlayerTrack

class MediaMapperProvider : @ParameterName("type") (Int) -> Function5<Long, Format, Boolean, Boolean, String, PlayerTrack>? {

    private val trackToVideoMapper: TrackToVideoMapper = TrackToVideoMapper()
    private val trackToAudioMapper: TrackToAudioMapper = TrackToAudioMapper()
    private val trackToSubtitle: TrackToSubtitleMapper = TrackToSubtitleMapper()

    override fun invoke(
        type: Int
    ): Function5<Long, Format, Boolean, Boolean, String, PlayerTrack>? {
        return when (type) {
            C.TRACK_TYPE_AUDIO -> {
                trackToAudioMapper
            }

            C.TRACK_TYPE_VIDEO -> {
                trackToVideoMapper
            }

            C.TRACK_TYPE_TEXT -> {
                trackToSubtitle
            }

            else -> null
        }
    }
}
