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
     * Builds a subtitle entry. Only tracks whose label is exactly "External Track" are external.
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
            id = trackIndexAndGroupIndex,
            name = name,
            codecName = track.sampleMimeType ?: "",
            codecId = Format.NO_VALUE,
            isAllowed = isSupported,
            isSelected = isSelected,
            isDisableEntry = false,
            isExternal = track.label == "External Track"
        )
    }
}
