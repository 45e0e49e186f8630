/*
 * Builds a PlayerTrack.Video from one video track's packed id, Format, support and selection flags
 * and name. codecName falls back to an empty string when the sample MIME type is null. codecId is
 * fixed at Format.NO_VALUE, and isSupported becomes isAllowed.
 */
package downloadapp.presentation.ext.exoplayer.mapper

import androidx.media3.common.Format
import downloadapp.presentation.open.common.media.model.PlayerTrack

class TrackToVideoMapper :
    @ParameterName("idx") (
        @ParameterName("trackIndexAndGroupIndex") Long, @ParameterName("track") Format, @ParameterName(
            "isSupported"
        ) Boolean, @ParameterName("isSelected") Boolean, @ParameterName("name") String
    ) -> PlayerTrack.Video {
    override fun invoke(
        trackIndexAndGroupIndex: Long,
        track: Format,
        isSupported: Boolean,
        isSelected: Boolean,
        name: String
    ): PlayerTrack.Video {
        return PlayerTrack.Video(
            id = trackIndexAndGroupIndex,
            name = name,
            codecName = track.sampleMimeType ?: "",
            codecId = Format.NO_VALUE,
            isAllowed = isSupported,
            isSelected = isSelected
        )
    }
}
