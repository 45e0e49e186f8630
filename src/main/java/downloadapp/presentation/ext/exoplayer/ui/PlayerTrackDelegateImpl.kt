/*
 * Links the player's track groups to UI track models in both directions. The tracks getter reads
 * player.currentTracks on every access, maps each group with its index, appends entries from
 * PlayerTracksDisableAppender, and sets isFullyParsed. checkValidity reads those tracks and
 * reports the first unusable case through onError. The currentTracks getter picks the selected
 * tracks, and its setter decodes each packed id into a group and track index and writes new
 * trackSelectionParameters. setParameters delays that write by handing the configuration to a
 * ParametersListener.
 */
package downloadapp.presentation.ext.exoplayer.ui

import android.content.Context
import androidx.media3.common.C.TRACK_TYPE_AUDIO
import androidx.media3.common.C.TRACK_TYPE_TEXT
import androidx.media3.common.C.TRACK_TYPE_VIDEO
import androidx.media3.common.C.TrackType
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import downloadapp.presentation.ext.exoplayer.mapper.PlayerTracksDisableAppender
import downloadapp.presentation.ext.exoplayer.mapper.TrackGroupToUiTracksMapper
import downloadapp.presentation.open.common.media.model.PlayerConfiguration
import downloadapp.presentation.open.common.media.model.PlayerCurrentTracks
import downloadapp.presentation.open.common.media.model.PlayerError
import downloadapp.presentation.open.common.media.model.PlayerTrack
import downloadapp.presentation.open.common.media.model.PlayerTracks

class PlayerTrackDelegateImpl(
    context: Context,
    val player: Player,
    val onError: (Throwable) -> Unit,
) {

    /**
     * Called once per track group with the group's index, so the ids it produces can carry that
     * index in their upper 16 bits.
     */
    val trackGroupToUiMapper: TrackGroupToUiTracksMapper =
        TrackGroupToUiTracksMapper(context.resources)

    /**
     * Stays false until the tracks getter is first read, and is never reset after that;
     * ParametersListener waits for it.
     */
    var isFullyParsed: Boolean = false

    init {
        PlayerTracks()
    }

    /**
     * The checks run in order and the first match wins. For example, if no video track is allowed
     * but one audio track is, ForbiddenVideoTrack(hasAudio = true) is reported and the audio check
     * is never reached.
     */
    fun checkValidity() {
        val playerTracks = tracks
        val newError = when {
            !playerTracks.isFullyParsed -> null
            playerTracks.allTracks.isEmpty() -> PlayerError.UnknownFormat
            playerTracks.videoTracks.none { it.isAllowed } -> PlayerError.ForbiddenVideoTrack(
                hasAudio = playerTracks.audioTracks.any { it.isAllowed }
            )
            playerTracks.audioTracks.none { it.isAllowed } ->
                PlayerError.NoAudioAvailable
            else -> null
        }
        // No callback runs when the tracks are acceptable.
        if (newError != null) onError(newError)
    }

    /**
     * The getter keeps only the first selected track of each kind, and uses null where none is
     * selected.
     */
    var currentTracks: PlayerCurrentTracks
        get() = tracks.allTracks
            .filter { it.isSelected }
            .let { selectedTracks ->
                PlayerCurrentTracks(
                    videoTrack = selectedTracks.filterIsInstance<PlayerTrack.Video>().firstOrNull(),
                    audioTrack = selectedTracks.filterIsInstance<PlayerTrack.Audio>().firstOrNull(),
                    subtitleTrack = selectedTracks.filterIsInstance<PlayerTrack.Subtitle>().firstOrNull(),
                )
            }
        set(value) {
            // Switching between tracks requires to configure TrackSelectionParams
            // using two parameters: trackGroupIndex and trackIndex.
            //
            // The track id has the format [trackGroupIndex:16 bits][trackIndex:16 bits],
            // so we use the upper and lower bits respectively.
            // An id of -1 disables the whole track type instead.
            val overrides = mutableListOf<TrackSelectionOverride>()
            // A set, so several disable entries of the same kind lead to one disable call.
            val disabledTrackTypes = mutableSetOf<@TrackType Int>()
            value.allTracks.forEach { track ->
                val id = track.id
                if (id != -1L) {
                    // Example: id 0x0002_0001 (131073) gives group index 2 here and track index 1
                    // on the next line. The group index must be inside
                    // player.currentTracks.groups, or the lookup below throws.
                    val trackGroupIndex = (id.and(0xFFFF_0000) shr 16).toInt()
                    val trackIndex = id.and(0x0000_FFFF).toInt()
                    overrides.add(
                        TrackSelectionOverride(
                            player.currentTracks.groups[trackGroupIndex].mediaTrackGroup,
                            listOf(trackIndex),
                        )
                    )
                } else {
                    // As a when expression this must cover every PlayerTrack subtype to compile.
                    val trackType = when(track) {
                        is PlayerTrack.Video -> TRACK_TYPE_VIDEO
                        is PlayerTrack.Audio -> TRACK_TYPE_AUDIO
                        is PlayerTrack.Subtitle -> TRACK_TYPE_TEXT
                    }
                    disabledTrackTypes.add(trackType)
                }
            }
            // buildUpon keeps the existing settings. setOverrideForType replaces any earlier
            // override for the same track type, so the last track of each type wins.
            player.trackSelectionParameters =
                player.trackSelectionParameters.buildUpon().also { builder ->
                    overrides.forEach { builder.setOverrideForType(it) }
                    disabledTrackTypes.forEach { builder.setTrackTypeDisabled(it, true) }
                }.build()
        }

    /**
     * Applies the configuration's tracks once the player has parsed its own (ParametersListener).
     */
    fun setParameters(configuration: PlayerConfiguration) {
        // Each call adds a new listener, and each one removes itself after it applies its
        // configuration.
        player.addListener(ParametersListener(this, configuration))
    }

    /**
     * Rebuilt from the player on every access, so the result reflects the player's current track
     * groups.
     */
    val tracks: PlayerTracks
        get() = player.currentTracks
            .groups
            .withIndex()
            .flatMap { group -> trackGroupToUiMapper(group.index, group.value) }
            .toMutableList()
            .let { tracks -> PlayerTracksDisableAppender()(tracks) }
            .also { isFullyParsed = true }
            .let { tracks -> PlayerTracks(tracks, isFullyParsed = true) }

}
