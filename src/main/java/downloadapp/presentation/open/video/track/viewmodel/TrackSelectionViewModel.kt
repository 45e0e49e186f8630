/*
 * Holds the audio and subtitle track lists for a track picker, seeded in init from the player's
 * active tracks and its available tracks. Picking a track of either kind replaces that kind's
 * currentId through copy, then onTrackSelected reads both LiveData values. The emitted
 * TrackSelectionChoice therefore pairs the new pick with whatever the other kind currently holds.
 * Closing goes through a separate delayed one-shot event, and Factory only forwards its two
 * constructor arguments.
 */
package downloadapp.presentation.open.video.track.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import downloadapp.presentation.open.common.media.model.PlayerCurrentTracks
import downloadapp.presentation.open.common.media.model.PlayerTracks
import downloadapp.presentation.open.video.track.model.TrackSelection
import downloadapp.presentation.open.video.track.model.TrackSelectionChoice
import downloadapp.presentation.open.video.track.model.TrackSelectionItem
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrackSelectionViewModel(
    currentTracks: PlayerCurrentTracks,
    playerTracks: PlayerTracks
) : ViewModel() {
    private val _audioTracks = MutableLiveData<TrackSelection.Audio>()
    val audioTracks: LiveData<TrackSelection.Audio> = _audioTracks
    private val _subtitleTracks = MutableLiveData<TrackSelection.Subtitle>()
    val subtitleTracks: LiveData<TrackSelection.Subtitle> = _subtitleTracks

    init {
        // The current id is null when the player has no active audio track; the same holds for
        // subtitles below.
        _audioTracks.value = TrackSelection.Audio(currentTracks.audioTrack?.id, playerTracks.audioTracks)
        _subtitleTracks.value = TrackSelection.Subtitle(currentTracks.subtitleTrack?.id, playerTracks.subtitleTracks)
    }

    private val _onTrackSelection = SingleLiveEvent<TrackSelectionChoice?>()
    val onTrackSelection: SingleLiveEvent<TrackSelectionChoice?> = _onTrackSelection

    private val _onClose = SingleLiveEvent<Unit?>()
    val onClose: SingleLiveEvent<Unit?> = _onClose

    // Emits the close event after a short delay
    fun onClose() {
        viewModelScope.launch {
            // The delay runs in viewModelScope, so the close event is dropped if the ViewModel is
            // cleared within these 200 ms.
            delay(200)
            // The payload is null, so observers of onClose can only act on the fact that a value
            // was set.
            _onClose.value = null
        }
    }

    /**
     * The picked audio track becomes the current one, and the choice goes out with the current
     * subtitle.
     */
    fun onAudioTrackSelected(item: TrackSelectionItem) {
        _audioTracks.value = _audioTracks.value?.copy(currentId = item.id)
        onTrackSelected()
    }

    /**
     * The picked subtitle (or the off entry) becomes the current one, and the choice goes out with
     * the current audio track.
     */
    fun onSubtitleTrackSelected(item: TrackSelectionItem) {
        _subtitleTracks.value = _subtitleTracks.value?.copy(currentId = item.id)
        onTrackSelected()
    }

    /**
     * Must run after the copy in either caller, since it reads both current ids back from the
     * LiveData fields.
     */
    private fun onTrackSelected() {
        _onTrackSelection.value = TrackSelectionChoice(
            audioId = _audioTracks.value?.currentId,
            subtitleId = _subtitleTracks.value?.currentId,
        )
    }

    class Factory(
        private val currentTracks: PlayerCurrentTracks,
        private val tracks: PlayerTracks
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create ignores modelClass and returns a
         * TrackSelectionViewModel for any requested class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TrackSelectionViewModel(currentTracks, tracks) as T
        }
    }
}
