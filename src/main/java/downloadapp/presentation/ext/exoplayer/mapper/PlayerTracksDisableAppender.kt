/*
 * Copies a track list and inserts a synthetic subtitle, flagged isDisableEntry, just before the
 * first allowed subtitle, so the list offers an option to turn subtitles off; the input list
 * itself is left untouched.
 */
package downloadapp.presentation.ext.exoplayer.mapper

import androidx.media3.common.Format
import downloadapp.presentation.open.common.media.model.PlayerTrack

class PlayerTracksDisableAppender
    : @ParameterName("trackList") (List<PlayerTrack>) -> MutableList<PlayerTrack> {

    override fun invoke(trackList: List<PlayerTrack>): MutableList<PlayerTrack> {
        val mutableList = trackList.toMutableList()
        // Disallowed subtitles are skipped here; if no subtitle is allowed, indexOfFirst gives -1
        // and a plain copy comes back.
        val firstSubtitle = mutableList.indexOfFirst { (it is PlayerTrack.Subtitle && it.isAllowed) }
        if (firstSubtitle >= 0) {
            // The off entry starts selected only when no subtitle, allowed or not, is selected;
            // two unselected subtitles give isSelected = true.
            val noneSelect = mutableList.filterIsInstance<PlayerTrack.Subtitle>().none(PlayerTrack.Subtitle::isSelected)
            mutableList.add(
                firstSubtitle,
                PlayerTrack.Subtitle(
                    -1L,
                    "",
                    "",
                    Format.NO_VALUE,
                    isAllowed = true,
                    isSelected = noneSelect,
                    isExternal = false,
                    isDisableEntry = true
                )
            )
        }
        return mutableList
    }
}
