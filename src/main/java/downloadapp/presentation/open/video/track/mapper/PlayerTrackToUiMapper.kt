/*
 * Turns one player track into a selectable list row. A track is current only when its id equals
 * the id given at construction, and a current track gets the selected icon. Subtitle tracks
 * flagged as the disable entry or as external get a localized label in place of their own name.
 * Each selection list builds one instance, so every track is compared with the same current id.
 */
package downloadapp.presentation.open.video.track.mapper

import android.content.Context
import downloadapp.presentation.open.common.media.model.PlayerTrack
import downloadapp.presentation.open.video.track.model.TrackSelectionItem
import fr.evlevel.download.R

class PlayerTrackToUiMapper(
    private val context: Context,
    private val currentTrack: Long?,
) : (PlayerTrack) -> TrackSelectionItem {

    override fun invoke(track: PlayerTrack): TrackSelectionItem {
        // A null current id leaves every track unselected.
        val current = if (currentTrack == null) {
            false
        } else {
            track.id == currentTrack
        }

        val icon = if (current) {
            R.drawable.ic_choice
        } else {
            R.drawable.ic_choice_not_selected
        }

        // The disable check runs first, so a subtitle flagged as both disable entry and external
        // is labelled as disable.
        val name = when {
            track.isSubtitleDisable() -> {
                context.getString(R.string.player_track_disable)
            }
            track.isSubtitleExternal() -> {
                context.getString(R.string.player_track_external_subtitle)
            }
            else -> track.name
        }

        return TrackSelectionItem(
            id = track.id,
            name = name,
            icon = icon,
            isCurrent = current
        )
    }

    private fun PlayerTrack.isSubtitleDisable(): Boolean =
        this is PlayerTrack.Subtitle && isDisableEntry

    private fun PlayerTrack.isSubtitleExternal(): Boolean =
        this is PlayerTrack.Subtitle && isExternal
}
