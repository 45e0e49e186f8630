/*
 * Maps the playback state of the current media onto the state that an audio row in the file list
 * shows.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.presentation.file.common.model.CurrentMedia
import downloadapp.presentation.file.list.common.model.FileType

internal class CurrentMediaStateToAudioTypeStateMapper : (CurrentMedia.State) -> FileType.Audio.State {
    override fun invoke(state: CurrentMedia.State): FileType.Audio.State =
        when (state) {
            // An unset media and a media in error both leave the row not current, so a row shows
            // playback only while playing or paused.
            CurrentMedia.State.NOT_SET -> FileType.Audio.State.NOT_CURRENT
            CurrentMedia.State.ON_ERROR -> FileType.Audio.State.NOT_CURRENT
            CurrentMedia.State.PLAYING -> FileType.Audio.State.PLAYING
            CurrentMedia.State.PAUSED -> FileType.Audio.State.PAUSED
        }
}
