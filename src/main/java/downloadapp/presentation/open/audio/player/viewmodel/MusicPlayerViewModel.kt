/*
 * Runs an audio player screen. It builds a playlist from the launching media, either the whole
 * directory or that one file, and hands it to a Player that the view supplies through
 * initializePlayer. It then turns each player event into LiveData state (configuration, metadata,
 * time, warning, error) and one-shot navigation or file-operation events for the UI. Every control
 * and event handler goes through the nullable player reference, so nothing happens before
 * initializePlayer or after releasePlayer. Playback errors, session end and onCleared all release
 * the player. onUserQuit may bump a review engagement counter before emitting Quit.
 */
package downloadapp.presentation.open.audio.player.viewmodel

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.model.ExceptionItem
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.player.usecase.AnalyticsPlayerUseCase
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.model.FileType
import downloadapp.domain.player.usecase.PlayerUseCase
import downloadapp.domain.review.FileReviewUseCase
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.open.common.media.mapper.PlayerErrorListener
import downloadapp.presentation.open.common.media.mapper.PlayerMediaToPresentation
import downloadapp.presentation.open.common.media.model.Media
import downloadapp.presentation.open.common.media.model.MediaMetadata
import downloadapp.presentation.open.common.media.model.MediaRepeatMode
import downloadapp.presentation.open.common.media.model.PlayBackError
import downloadapp.presentation.open.common.media.model.Player
import downloadapp.presentation.open.common.media.model.PlayerConfiguration
import downloadapp.presentation.open.common.media.model.PlayerControlsHandler
import downloadapp.presentation.open.common.media.model.PlayerError
import downloadapp.presentation.open.common.media.model.PlayerEvent
import downloadapp.presentation.open.common.media.model.PlayerMedia
import downloadapp.presentation.open.common.media.model.PlayerMediaPlaylist
import downloadapp.presentation.open.common.media.model.PlayerOwner
import downloadapp.presentation.open.common.media.model.PlayerSeekDirection
import downloadapp.presentation.open.common.media.model.PlayerTimeState
import downloadapp.presentation.open.common.media.model.PlayerWarning
import downloadapp.presentation.open.common.media.ui.PlayerTimeLineHandler

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as PlayerOwner, timeline handler and controls handler for the player UI. Each state change
 * is made by copying the current PlayerConfiguration and reassigning it, so observers get one new
 * value per change.
 */
class MusicPlayerViewModel(
    savedStateHandle: SavedStateHandle,
    private val useCase: PlayerUseCase,
    private val statsUseCase: AnalyticsPlayerUseCase,
    private val reviewUseCase: FileReviewUseCase
) : RequestStatusViewModel(null), PlayerOwner, PlayerTimeLineHandler, PlayerControlsHandler {

    override val savedStateHandle = savedStateHandle

    val boxId: String by argument()
    @ViewModelArgument("media")
    private val initialMedia: Media by argument()
    /**
     * When true, the playlist holds only the launching file and starts at index 0. Otherwise it
     * holds the directory playlist returned by the use case.
     */
    private val single: Boolean by argument()

    /**
     * Set in play() when the launching media is already the player's current media. onUserQuit
     * reads it so a resumed track is not counted again for the review counter.
     */
    private var isResume = false

    /**
     * Assigned only in initializePlayer and cleared in releasePlayer. While it is null, every
     * control and every onMediaEvent branch does nothing.
     */
    override var player: Player? = null
        private set
    /**
     * Pending debounced configuration update for Playing/Paused. It is cancelled by each newer
     * such event and by releasePlayer.
     */
    private var playPauseJob: Job? = null
    /**
     * Kept as a field so releasePlayer can remove this same instance. It routes errors through the
     * PlayerEvent.Error branch of onMediaEvent.
     */
    private val errorListener = PlayerErrorListener {
        onMediaEvent(PlayerEvent.Error(it))
    }

    private val _configuration = MutableLiveData<PlayerConfiguration>()
    val configuration: LiveData<PlayerConfiguration> = _configuration

    private val _warning = MutableLiveData<PlayerWarning?>()
    val warning: LiveData<PlayerWarning?> = _warning

    private val _error = MutableLiveData<PlayerError?>()
    val error: LiveData<PlayerError?> = _error

    private val _metadata = MutableLiveData<MediaMetadata>()
    val metadata: LiveData<MediaMetadata> = _metadata

    private val _showControls = MutableLiveData<Boolean>()
    override val showControls: LiveData<Boolean> = _showControls

    /**
     * Seeded at zero progress so that play() passes a non-null time state and the ?.let updates on
     * time events are not skipped.
     */
    private val _playerTimeState = MutableLiveData(PlayerTimeState(0f))
    override val playerTimeState: LiveData<PlayerTimeState> = _playerTimeState

    private val _onSeek = SingleLiveEvent<PlayerSeekDirection>()
    private val onSeek: LiveData<PlayerSeekDirection> = _onSeek


    private val _navigate = SingleLiveEvent<Navigate>()
    val navigate: LiveData<Navigate> = _navigate

    private val _operationResult = SingleLiveEvent<FileOperationResult>()
    val operationResult: LiveData<FileOperationResult> = _operationResult

    /**
     * Seeds a default configuration. Every configuration update below uses ?.let on the current
     * value, so without this seed they would all be skipped.
     */
    init {
        _configuration.value = PlayerConfiguration()
    }

    /**
     * Builds the playlist, adjusts repeat mode, loads the medias into the player and starts
     * playback. For example, if repeat is ONE on track A and the screen opens track B, repeat
     * becomes ALL. If it opens A again, repeat stays ONE and isResume becomes true.
     */
    private suspend fun play(player: Player) {
        val mediaPlaylist = createPlaylist(initialMedia)

        // Force ALL if we start a different media than the current one
        if (mediaPlaylist.medias[mediaPlaylist.currentIndex].id != player.currentMediaId &&
            player.repeatMode == MediaRepeatMode.ONE
        ) {
            player.repeatMode = MediaRepeatMode.ALL
        }
        isResume = mediaPlaylist.medias[mediaPlaylist.currentIndex].id == player.currentMediaId

        // The current configuration and time state are handed to the player together with the
        // playlist.
        player.setMedias(mediaPlaylist, _configuration.value, _playerTimeState.value)
        player.play()
    }

    /**
     * Cycles ALL to ONE to OFF and back to ALL. The configuration is not touched here; it changes
     * only when the player reports RepeatModeChanged to onMediaEvent.
     */
    fun changeRepeatMode() {
        player?.apply {
            repeatMode =
                when (repeatMode) {
                    MediaRepeatMode.ALL -> MediaRepeatMode.ONE
                    MediaRepeatMode.ONE -> MediaRepeatMode.OFF
                    MediaRepeatMode.OFF -> MediaRepeatMode.ALL
                }
        }
    }

    /**
     * In directory mode, null entries from the use case are dropped before mapping, and startIndex
     * is used as returned. In single mode, a one-item playlist is built by hand, and the media URL
     * string is parsed into a Uri.
     */
    suspend fun createPlaylist(media: Media): PlayerMediaPlaylist {
        return if (!single) {
            val dbPlaylist = useCase.getMediaPlaylist(
                deviceId = boxId,
                fileName = media.file.name,
                fileType = FileType.AUDIO(""),
                directoryPath = media.path
            )
            PlayerMediaPlaylist(
                currentIndex = dbPlaylist.startIndex,
                medias = dbPlaylist.medias.filterNotNull().map(PlayerMediaToPresentation()::invoke)
            )
        } else {
            val dbMedia = useCase.getMedia(
                deviceId = boxId,
                fileName = media.file.name,
                directoryPath = media.path
            )
            PlayerMediaPlaylist(
                currentIndex = 0,
                medias = listOf(
                    PlayerMedia(
                        id = dbMedia.id,
                        name = dbMedia.name,
                        fileName = dbMedia.fileName,
                        path = dbMedia.path,
                        boxId = dbMedia.boxId,
                        uri = Uri.parse(dbMedia.mediaUrl),
                        extras = dbMedia.extraUrls
                    )
                )
            )
        }
    }

    override val playerIsInitialized: Boolean get() = player != null

    /**
     * Both listeners are attached and the field is set before playback is launched. Events fired
     * while loading therefore reach onMediaEvent, which ignores everything while player is null.
     */
    override fun initializePlayer(player: Player) {
        player.addListener { _, playerEvent ->
            onMediaEvent(playerEvent)
        }
        player.addErrorListener(errorListener)
        this.player = player
        viewModelScope.launch(errorHandler) {
            play(player)
        }
    }

    override fun onActionTouched() {
        // Nothing to do here
    }

    override fun onCleared() {
        releasePlayer()
    }

    /**
     * After the base handling, any request failure becomes an UnreachableMedia player error. That
     * error goes through the Error branch, which sets _error and releases the player, but only if
     * a player is still present.
     */
    override fun onError(item: ExceptionItem) {
        super.onError(item)
        onMediaEvent(PlayerEvent.Error(PlayerError.UnreachableMedia))
    }

    /**
     * Keeps the playlist in line with file operations that ran from this screen. RUNNING counts as
     * success, so the playlist is updated while the operation is still in progress. Everything is
     * skipped when there is no player.
     */
    fun onFileActionResult(result: FileOperationResult, path: String) {
        player?.apply {
            val isOk =
                result.state == FileOperationResult.State.SUCCESS ||
                result.state == FileOperationResult.State.RUNNING

            when (result) {
                is FileOperationResult.Delete,
                is FileOperationResult.Move -> {
                    if (isOk) {
                        val deletedMedias = result.sourceItemsNames.map { fileName ->
                            PlayerUseCase.getMediaId(fileName, path)
                        }
                        // The screen quits only if the current track is removed and there is no
                        // next one. Deleting the playing last track quits; deleting it while a
                        // next track exists keeps the player open.
                        val hasPlayingMediaBeenRemoved = deletedMedias.contains(currentMediaId) && !hasNext

                        removeMedias(*deletedMedias.toTypedArray())
                        if (hasPlayingMediaBeenRemoved) quit()
                    }
                }

                is FileOperationResult.Rename -> {
                    if (isOk) {
                        val oldName = result.sourceName
                        val newName = result.newName

                        // Failures in the lookup below are swallowed, which leaves the playlist
                        // unchanged.
                        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                            val oldMediaId = PlayerUseCase.getMediaId(oldName, path)
                            val media = useCase.getMedia(boxId, newName, directoryPath = path).let(PlayerMediaToPresentation()::invoke)
                            // The renamed media is inserted right after the old entry, the player
                            // is moved to it if the old entry was playing, and then the old entry
                            // is removed. For example, an old entry at index 2 gives an insert at
                            // 3 and a seek to 3 at currentTime. If the old id is not found,
                            // nothing changes.
                            val mediaIndex = findMediaIndex(oldMediaId)?.let { it + 1 }
                            mediaIndex?.let {
                                addMedia(media, it)

                                if (currentMediaId == oldMediaId) {
                                    seekToMedia(currentTime, it)
                                }
                                removeMedias(oldMediaId)
                            }
                        }
                    }
                }

                is FileOperationResult.Open,
                is FileOperationResult.Copy -> {
                    // Open and Copy results are passed to the UI as one-shot events; other result
                    // types are ignored.
                    _operationResult.value = result
                }

                else -> Unit
            }
        }
    }

    /**
     * Central translation of player events into UI state. It is also the path that errors and
     * user-driven track changes take.
     */
    fun onMediaEvent(playerEvent: PlayerEvent) {
        player?.apply {
            when (playerEvent) {
                is PlayerEvent.Opening -> {
                    // Opening marks the state as not playing with controls hidden, and copies the
                    // player's current repeat and shuffle settings into the configuration.
                    _configuration.value?.let {
                        _configuration.value = it.copy(
                            state = playerEvent,
                            isPlaying = false,
                            showControls = false,
                            repeatMode = repeatMode,
                            shuffleEnabled = shuffleEnabled
                        )
                    }
                    showControls(false)
                }

                is PlayerEvent.Buffering,
                PlayerEvent.BufferingOk -> {
                    // Use to prevent double buffering call
                    _configuration.value?.let {
                        // Relies on PlayerConfiguration equality, so a repeated identical
                        // buffering state produces no new emission.
                        val result = it.copy(state = playerEvent)
                        if (it != result) {
                            _configuration.value = result
                        }
                    }
                }

                is PlayerEvent.Playing,
                PlayerEvent.Paused -> {
                    // Playing and Paused are debounced by EVENT_PLAY_PAUSE_DELAY. Rapid toggles
                    // publish only the last event, and isPlaying and hasNext are read from the
                    // player once the delay has passed.
                    playPauseJob?.cancel()
                    playPauseJob = viewModelScope.launch {
                        delay(EVENT_PLAY_PAUSE_DELAY)
                        // While an error is set, the configuration stays on its error state, but
                        // the controls are still shown below.
                        if (_error.value == null) {
                            _configuration.value?.let {
                                _configuration.value = it.copy(
                                    state = playerEvent,
                                    isPlaying = isPlaying,
                                    hasNextItem = hasNext
                                )
                            }
                        }
                        showControls(true)
                    }
                }

                is PlayerEvent.OnMetadata -> {
                    // When there is no title, the file name from the media id is used without its
                    // last extension. For example, "song.live.mp3" becomes "song.live", and a name
                    // with no dot is kept whole.
                    _metadata.value = MediaMetadata(
                        playerEvent.title ?: (currentMediaId?.let {
                            PathUtils.getName(it).substringBeforeLast(".")
                        } ?: ""),
                        playerEvent.artist,
                        playerEvent.album,
                        playerEvent.artworkData?.toList(),
                        playerEvent.artworkUri
                    )
                }

                is PlayerEvent.TimeChanged -> {
                    _playerTimeState.value?.let {
                        // Progress is a percentage. For example, time 30000 and totalTime 120000
                        // give 25f. Float division does not throw, so a totalTime of 0 yields NaN
                        // or infinity.
                        _playerTimeState.value = PlayerTimeState(
                            progress = (playerEvent.time.toFloat() / playerEvent.totalTime.toFloat()) * 100,
                            time = playerEvent.time,
                            totalTime = playerEvent.totalTime
                        )
                    }
                }

                is PlayerEvent.Seeking -> {
                    _playerTimeState.value?.let {
                        // When seeking, the progress from the event is used as it is, not computed
                        // from the times.
                        _playerTimeState.value = PlayerTimeState(
                            progress = (playerEvent.progress),
                            time = playerEvent.time,
                            totalTime = playerEvent.totalTime
                        )
                    }
                }


                is PlayerEvent.SessionEnded -> {
                    // Releasing first makes later events no-ops; quit only emits navigation.
                    releasePlayer()
                    quit()
                }

                is PlayerEvent.RepeatModeChanged -> {
                    _configuration.value?.let {
                        _configuration.value = it.copy(
                            repeatMode = playerEvent.mode,
                            hasNextItem = hasNext
                        )
                    }
                }

                is PlayerEvent.ShuffleModeChanged -> {
                    _configuration.value?.let {
                        _configuration.value = it.copy(
                            shuffleEnabled = playerEvent.enabled,
                            hasNextItem = hasNext
                        )
                    }
                }

                is PlayerEvent.CurrentMediaChange -> {
                    // A user-driven track change resumes playback if it was paused.
                    if (playerEvent.fromUser) {
                        if (!isPlaying) {
                            play()
                        }
                        // Force ALL when we manually move to next or previous.
                        if (repeatMode == MediaRepeatMode.ONE) {
                            repeatMode = MediaRepeatMode.ALL
                        }
                    }
                }

                is PlayerEvent.OnErrorStateChanged -> {
                    // Only hides the controls. Leaving the error state does not show them again
                    // here.
                    if (playerEvent.isOnError) showControls(false)
                }

                is PlayerEvent.Error -> {
                    // Error: records the error state, strips any shown metadata down to the file
                    // name, and sorts the error type. MalformedMedia becomes a dismissible
                    // warning; every other type sets _error. Either one later stops onUserQuit
                    // from counting the review action.
                    _configuration.value?.let {
                        _configuration.value = it.copy(state = playerEvent)
                    }
                    if (_metadata.value != null) {
                        _metadata.value = MediaMetadata(
                            currentMediaId?.let {
                                PathUtils.getName(it).substringBeforeLast(".")
                            } ?: "",
                            "",
                            "",
                            null,
                            null
                        )
                    }
                    when (playerEvent.error) {
                        is PlayerError.MalformedMedia -> {
                            _warning.value = PlayerWarning(
                                PlayerWarning.Reason.AddressInformation,
                                PlayBackError.ExternalOpening.NONE,
                                dismissed = false
                            )
                        }

                        else -> {
                            _error.value = playerEvent.error
                        }
                    }
                    // release() is called on the captured player, and then releasePlayer detaches
                    // the listener and clears the field.
                    release()
                    releasePlayer()
                }

                else -> Unit
            }
        }
    }

    /**
     * Counts a completed listen toward the review prompt unless a warning or error was raised, or
     * the user is still on the same media that was resumed. It always quits afterwards.
     */
    fun onUserQuit() {
        val doNotRateTwice = if (isResume) {
            val handledMediaId = player?.currentMediaId
            val originMediaId = PlayerUseCase.getMediaId(initialMedia.file.name, initialMedia.path)
            handledMediaId == originMediaId
        } else {
            false
        }

        if (_warning.value == null && _error.value == null && !doNotRateTwice) {
            // Count the engaging action only when playback had no warning or error
            val reviewRepository = reviewUseCase.reviewRepository
            val newEngagingActionCounter =
                reviewRepository.getEngagingActionCounter(ENGAGING_ACTION_SAVED_AUDIO_COUNTER).inc()
            reviewRepository.setEngagingActionCounter(
                ENGAGING_ACTION_SAVED_AUDIO_COUNTER,
                newEngagingActionCounter
            )
            // The check uses >=, so every quit after the counter reaches 5 triggers again. For
            // example, a counter at 4 becomes 5 and triggers, and 6 triggers as well.
            if (newEngagingActionCounter >= AUDIO_SAVED_ENGAGEMENT_THRESHOLD) {
                reviewUseCase.triggerEngagingAction()
            }
        }
        quit()
    }

    override fun pausePlayer() {
        player?.pause()
    }

    fun playPause() {
        player?.let {
            if (it.isPlaying) {
                pausePlayer()
            } else {
                it.play()
            }
        }
    }

    /**
     * Only emits navigation. The player is released later by onCleared, unless an event has
     * released it already.
     */
    fun quit() {
        _navigate.value = Navigate.Quit
    }

    /**
     * The pending debounce job is cancelled first so it cannot read a released player. The field
     * is nulled afterwards, so calling this twice is harmless.
     */
    fun releasePlayer() {
        playPauseJob?.cancel()
        player?.apply {
            release()
            removeErrorListener(errorListener)
        }
        player = null
    }

    fun seekBackward() {
        player?.seekToPrevious()
    }

    fun seekForward() {
        player?.seekToNext()
    }

    override fun seekToPosition(position: Float) {
        player?.seekToPosition(position)
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statsUseCase.repository.setCurrentScreen(screenClass, MUSIC_PLAYER_SCREEN)
    }

    fun setWarningDismissed() {
        _warning.value?.let {
            // A dismissed copy is reassigned rather than null, so observers are notified again while
            // the warning stays set.
            _warning.value = it.copy(dismissed = true)
        }
    }

    /**
     * The UI gets the plain file name taken from the current media id. Nothing happens when there
     * is no current media.
     */
    fun showActions() {
        player?.currentMediaId?.let {
            _navigate.value = Navigate.ShowAction(fileName = PathUtils.getName(it))
        }
    }

    /**
     * Keeps the configuration flag and the standalone showControls LiveData in step.
     */
    fun showControls(visible: Boolean) {
        _configuration.value?.let {
            _configuration.value = it.copy(showControls = visible)
        }
        _showControls.value = visible
    }

    /**
     * As with repeat mode, the configuration changes only when the player reports
     * ShuffleModeChanged.
     */
    fun toggleShuffle() {
        player?.apply {
            shuffleEnabled = !shuffleEnabled
        }
    }

    companion object {
        private const val ENGAGING_ACTION_SAVED_AUDIO_COUNTER = "x-save-audio-engaging-action"
        private const val AUDIO_SAVED_ENGAGEMENT_THRESHOLD = 5
        /**
         * Milliseconds, as passed to delay.
         */
        private const val EVENT_PLAY_PAUSE_DELAY = 200L
        private const val MUSIC_PLAYER_SCREEN = "musicPlayer"
    }

    /**
     * One-shot navigation commands, delivered through a SingleLiveEvent.
     */
    sealed interface Navigate {
        data object Quit : Navigate
        class ShowAction(val fileName: String) : Navigate
    }
}
