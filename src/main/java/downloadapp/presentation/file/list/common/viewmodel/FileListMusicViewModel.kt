/*
 * Tracks the music player attached to a file list and publishes which media is current and whether
 * it is playing, paused or in error. A screen hands over a Player through initializePlayer. Its
 * events flow into onMediaEvent, which updates the currentMedia flow and drops the player once the
 * session ends or fails. onFileActionResult keeps the player's queue in step with deletes, moves
 * and renames in the listed directory. The player can be null at any time, so both event handlers
 * return early without one.
 */
package downloadapp.presentation.file.list.common.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.player.usecase.PlayerUseCase
import downloadapp.presentation.file.common.model.CurrentMedia
import downloadapp.presentation.file.common.model.CurrentMedia.State.NOT_SET
import downloadapp.presentation.file.common.model.CurrentMedia.State.ON_ERROR
import downloadapp.presentation.file.common.model.CurrentMedia.State.PAUSED
import downloadapp.presentation.file.common.model.CurrentMedia.State.PLAYING
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.file.list.common.model.FileOperationResult.Delete
import downloadapp.presentation.file.list.common.model.FileOperationResult.Move
import downloadapp.presentation.file.list.common.model.FileOperationResult.Rename
import downloadapp.presentation.file.list.common.model.FileOperationResult.State.RUNNING
import downloadapp.presentation.file.list.common.model.FileOperationResult.State.SUCCESS
import downloadapp.presentation.open.common.media.mapper.PlayerErrorListener
import downloadapp.presentation.open.common.media.mapper.PlayerMediaToPresentation
import downloadapp.presentation.open.common.media.model.Player
import downloadapp.presentation.open.common.media.model.PlayerEvent
import downloadapp.presentation.open.common.media.model.PlayerMedia
import downloadapp.presentation.open.common.media.model.PlayerOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FileListMusicViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: PlayerUseCase
) : RequestStatusViewModel(null), PlayerOwner {

    /**
     * This is read from savedStateHandle on every access and throws IllegalArgumentException if
     * the argument is absent.
     */
    private val boxId: String by FileListMusicViewModelArgumentDelegate(this)
    override val playerIsInitialized get() = player != null
    override var player: Player? = null
        private set

    private val _currentMedia: MutableStateFlow<CurrentMedia> = MutableStateFlow(CurrentMedia())
    val currentMedia: StateFlow<CurrentMedia> = _currentMedia

    /**
     * It is held in a field so the same instance can later be passed to removeErrorListener.
     * Player errors are routed back through onMediaEvent.
     */
    private val errorListener = PlayerErrorListener { onMediaEvent(PlayerEvent.Error(it)) }

    /**
     * The defaults read the current value at call time, so a caller that changes only the state
     * keeps the path, and the reverse. Emission runs in viewModelScope.
     */
    private fun updateCurrentMedia(
        state: CurrentMedia.State = _currentMedia.value.state,
        fullPath: String = _currentMedia.value.fullPath
    ) {
        viewModelScope.launch { _currentMedia.emit(CurrentMedia(fullPath, state)) }
    }

    override fun initializePlayer(player: Player) {
        player.addListener { _, event -> onMediaEvent(event) }
        player.addErrorListener(errorListener)
        this.player = player
    }

    override fun pausePlayer() {
    }

    /**
     * Releases the player and clears the reference when the view model is destroyed.
     */
    public override fun onCleared() {
        player?.release()
        player?.removeErrorListener(errorListener)
        player = null
    }

    fun onFileActionResult(result: FileOperationResult, path: String) {
        val player = player ?: return

        // Only successful or still-running operations touch the queue. Any other state leaves it
        // unchanged.
        if (result.state != SUCCESS && result.state != RUNNING) {
            return
        }

        when (result) {
            is Delete, is Move -> {
                // Each source name is combined with the directory path to form its queue ID.
                val mediaUUIDList = result.sourceItemsNames.map { PlayerUseCase.getMediaId(it, path) }
                // The playing media is removed and nothing follows it
                val isLastItem = !player.hasNext && player.currentMediaId in mediaUUIDList
                player.removeMedias(*mediaUUIDList.toTypedArray())

                if (isLastItem) {
                    // Ending the session here resets currentMedia and releases the player, as if
                    // playback had finished.
                    onMediaEvent(PlayerEvent.EndReached)
                }
            }
            is Rename -> {
                val oldFilePath = PlayerUseCase.getMediaId(result.sourceName, path)
                val newFilePath = result.newName

                // The renamed file's media loads asynchronously, so the queue changes after this
                // call has returned.
                viewModelScope.launch {
                    val media = useCase.getMedia(boxId, newFilePath, directoryPath = path)
                    val playerMedia = PlayerMediaToPresentation()(media)
                    val oldFileIndex = player.findMediaIndex(oldFilePath)

                    // If the old path is not queued, the rename is ignored. Otherwise the new
                    // entry goes right after the old one. For example, with the old file at index
                    // 2, the new media is added at 3. If the old file was current, playback jumps
                    // to 3 at the current time. Only then is the old entry removed, so playback
                    // continues at the same point under the new name.
                    if (oldFileIndex != null) {
                        player.addMedia(playerMedia, oldFileIndex + 1)
                        if (player.currentMediaId == oldFilePath) {
                            player.seekToMedia(player.currentTime, oldFileIndex + 1)
                        }
                        player.removeMedias(oldFilePath)
                    }
                }
            }
            else -> Unit
        }
    }

    fun onMediaEvent(event: PlayerEvent) {
        val player = player ?: return

        when {
            // Playing and Paused change only the state and keep the current path.
            event == PlayerEvent.Playing || event == PlayerEvent.Paused -> {
                updateCurrentMedia(if (event == PlayerEvent.Playing) PLAYING else PAUSED)
            }
            event is PlayerEvent.TimeChanged -> {
                // Only while the state is NOT_SET, as after a reset, does a time tick fill in both
                // the path and the state from the player.
                if (_currentMedia.value.state == NOT_SET && player.currentMediaId != null) {
                    player.currentMediaId?.let { updateCurrentMedia(fullPath = it) }
                    updateCurrentMedia(if (player.isPlaying) PLAYING else PAUSED)
                }
            }
            event is PlayerEvent.CurrentMediaChange -> player.currentMediaId?.let { updateCurrentMedia(fullPath = it) }
            // Finishing tears the player down and emits an empty NOT_SET media directly, not
            // through updateCurrentMedia, so neither old value carries over.
            event is PlayerEvent.EndReached || event is PlayerEvent.SessionEnded -> {
                this.player?.release()
                this.player?.removeErrorListener(errorListener)
                this.player = null
                viewModelScope.launch { _currentMedia.emit(CurrentMedia("", NOT_SET)) }
            }
            event is PlayerEvent.OnErrorStateChanged -> updateCurrentMedia(if (event.isOnError) ON_ERROR else NOT_SET)
            // An error drops the player the same way as the end of a session, but leaves
            // currentMedia as it was.
            event is PlayerEvent.Error -> {
                this.player?.release()
                this.player?.removeErrorListener(errorListener)
                this.player = null
            }
        }
    }
}
