package downloadapp.presentation.ext.exoplayer.mapper

import androidx.media3.common.Format
import downloadapp.presentation.open.common.media.model.PlayerTrack

class TrackToSubtitleMapper :
    @ParameterName("idx") (
        @ParameterName("trackIndexAndGroupIndex") Long, @ParameterName("track") Format, @ParameterName(
            "isSupported"
        ) Boolean, @ParameterName("isSelected") Boolean, @ParameterName("name") String
    ) -> PlayerTrack.Subtitle {
    /**
     * Builds a subtitle entry. Only tracks whose label is exactly "External Track" are allowed.
     * Subtitles built here are never the off entry.
     */
    override fun invoke(
        trackIndexAndGroupIndex: Long,
        track: Format,
        isSupported: Boolean,
        isSelected: Boolean,
        name: String
    ): PlayerTrack.Subtitle {
        return PlayerTrack.Subtitle(
            idx = trackIndexAndGroupIndex,
            name = name,
            mimeType = track.sampleMimeType ?: "",
            isAvailable = isSupported,
            isSelected = isSelected,
            isOffTrack = false,
            isAllowed = track.label == "External Track"
        )
    }
}
