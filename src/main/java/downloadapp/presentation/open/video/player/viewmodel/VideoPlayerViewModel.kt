/*
 * Backs a video player screen: it resolves the media to play, relays player events into LiveData
 * state for the UI, and routes casting, track selection and opening in another app. A Player is
 * attached through initializePlayer, and its listeners feed onMediaEvent, which updates
 * configuration, time state, warnings and errors and reports analytics. Until a player is
 * attached, onMediaEvent and most controls do nothing. The first play call resolves and caches the
 * media, and later calls reuse it. Control visibility is shared between configuration and
 * showControls and is hidden again by one restartable timer.
 */
package downloadapp.presentation.open.video.player.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.domain.analytics.common.model.AnalyticsBasicValue
import common.domain.analytics.common.model.AnalyticsListValue
import common.domain.analytics.common.model.AnalyticsParam
import common.domain.system.usecase.SystemServicesUseCase
import common.presentation.common.model.ExceptionItem
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.player.model.AnalyticsOpenExternalValue
import downloadapp.domain.analytics.player.usecase.AnalyticsPlayerUseCase
import downloadapp.domain.open.model.ExternalFileOpenMode
import downloadapp.domain.open.usecase.OpenFileUseCase
import downloadapp.domain.player.usecase.PlayerUseCase
import downloadapp.domain.review.FileReviewUseCase
import downloadapp.domain.share.model.AirMediaCapability
import downloadapp.presentation.common.orientation.model.Orientation
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.open.common.media.mapper.PlayerMediaToPresentation
import downloadapp.presentation.open.common.media.mapper.PlayerErrorListener
import downloadapp.presentation.open.common.media.model.AirMediaReceiver
import downloadapp.presentation.open.common.media.model.Media
import downloadapp.presentation.open.common.media.model.PlayBackError
import downloadapp.presentation.open.common.media.model.Player
import downloadapp.presentation.open.common.media.model.PlayerConfiguration
import downloadapp.presentation.open.common.media.model.PlayerControlsHandler
import downloadapp.presentation.open.common.media.model.PlayerCurrentTracks
import downloadapp.presentation.open.common.media.model.PlayerError
import downloadapp.presentation.open.common.media.model.PlayerEvent
import downloadapp.presentation.open.common.media.model.PlayerMedia
import downloadapp.presentation.open.common.media.model.PlayerOwner
import downloadapp.presentation.open.common.media.model.PlayerSeekDirection
import downloadapp.presentation.open.common.media.model.PlayerTimeState
import downloadapp.presentation.open.common.media.model.PlayerTrack
import downloadapp.presentation.open.common.media.model.PlayerTracks
import downloadapp.presentation.open.common.media.model.PlayerWarning
import downloadapp.presentation.open.common.media.ui.PlayerTimeLineHandler
import downloadapp.presentation.open.video.player.model.PlayerOrientation
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Acts as player owner, timeline handler and controls handler at once, so the attached Player,
 * time state and control visibility are owned here and read by those roles.
 */
class VideoPlayerViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: PlayerUseCase,
    private val openFileUseCase: OpenFileUseCase,
    private val systemUseCase: SystemServicesUseCase,
    private val statsUseCase: AnalyticsPlayerUseCase,
    private val reviewUseCase: FileReviewUseCase,
) : RequestStatusViewModel(null), PlayerOwner, PlayerTimeLineHandler, PlayerControlsHandler {
    val boxId: String by argument()
    @ViewModelArgument("media")
    private val initialMedia: Media by argument()
    /**
     * Read once from the initial media at construction; every later lookup, event and analytics
     * call uses these values.
     */
    private val file = initialMedia.file
    private val extras = initialMedia.extras
    private val path = initialMedia.path

    /**
     * Filled on the first prepareMedia call. Casting returns early and external opening gets a
     * null uri while it is still null.
     */
    private var media: PlayerMedia? = null

    /**
     * Holds the current orientation and the forced one. onToggleScreenLock changes the forced one,
     * and onOrientationChanged checks it before applying a new orientation.
     */
    private val _playerOrientation: MutableLiveData<PlayerOrientation> = MutableLiveData(PlayerOrientation())
    val playerOrientation: LiveData<PlayerOrientation> = _playerOrientation

    private val _configuration: MutableLiveData<PlayerConfiguration> = MutableLiveData(PlayerConfiguration())
    val configuration: LiveData<PlayerConfiguration> = _configuration

    private val _warning = MutableLiveData<PlayerWarning>()
    val warning: LiveData<PlayerWarning> = _warning

    private val _error = MutableLiveData<PlayBackError>()
    val error: LiveData<PlayBackError> = _error

    private val _showControls = MutableLiveData<Boolean>()
    override val showControls: LiveData<Boolean> = _showControls

    /**
     * Starts with an empty time state, so the copy calls in onMediaEvent always have a value to
     * start from.
     */
    private val _playerTimeState = SingleLiveEvent(PlayerTimeState())
    override val playerTimeState: LiveData<PlayerTimeState> = _playerTimeState

    private val _onSeek = SingleLiveEvent<PlayerSeekDirection>()
    val onSeek: LiveData<PlayerSeekDirection> = _onSeek

    private val _canCast = MutableLiveData<Boolean>()
    val canCast: LiveData<Boolean> = _canCast

    /**
     * Assigned only by initializePlayer and cleared in onCleared. A null here makes play, pause,
     * seek and event handling into no-ops.
     */
    override var player: Player? = null
        private set
    /**
     * At most one hide timer is pending, because startHideControlsTimer cancels the previous job
     * before starting a new one.
     */
    private var hideControlTimer: Job? = null

    private val _navigate = SingleLiveEvent<Navigate>()
    val navigate: LiveData<Navigate> = _navigate

    private val _operationResult = SingleLiveEvent<FileOperationResult>()
    val operationResult: LiveData<FileOperationResult> = _operationResult

    override val playerIsInitialized: Boolean
        get() = player != null

    /**
     * Controls start hidden. Cast availability is fetched at once so the cast button state is
     * known before any click.
     */
    init {
        _showControls.value = false
        viewModelScope.launch(errorHandler) {
            refreshCastTarget()
        }
    }

    /**
     * Memoizes the mapped media. The use case is only queried while the cache is empty, so
     * repeated play calls reuse one result.
     */
    private suspend fun prepareMedia(): PlayerMedia {
        return media ?: run {
            PlayerMediaToPresentation().invoke(
                useCase.getMedia(
                    boxId,
                    file.name,
                    extras.map { it.name },
                    path,
                    file.url,
                ),
            ).also { media = it }
        }
    }

    /**
     * Updates canCast as a side effect on every call. An empty receiver list turns casting off.
     */
    private suspend fun refreshCastTarget(): List<AirMediaReceiver> {
        val targets = useCase.getAirMediaReceivers(boxId, AirMediaCapability.VIDEO).map { AirMediaReceiver(it.name) }
        _canCast.value = targets.isNotEmpty()
        return targets
    }

    /**
     * A null list, as when a groupBy key is absent, gives an empty id list rather than null.
     */
    private fun List<PlayerTrack>?.getTracksIds(): List<String> {
        return this?.map { it.codecName } ?: emptyList()
    }

    /**
     * Both listeners route into onMediaEvent. Errors are wrapped as PlayerEvent.Error, so playback
     * errors take the same path as other events.
     */
    override fun initializePlayer(player: Player) {
        player.addListener { _, event -> onMediaEvent(event) }
        player.addErrorListener(
            PlayerErrorListener { error ->
                onMediaEvent(PlayerEvent.Error(error))
            },
        )
        this.player = player
    }

    fun onAction() {
        _navigate.value = Navigate.ShowAction(file.name)
    }

    /**
     * Any touch on a control restarts the hide countdown, so controls stay visible while the user
     * is using them.
     */
    override fun onActionTouched() {
        startHideControlsTimer()
    }

    /**
     * Does nothing if the media has not been resolved yet, because the cast needs its uri. The
     * player is paused first, and its current and total time are sent so the receiver can start at
     * the same point. Both are zero when no player is attached.
     */
    fun onAirMediaReceiverSelected(receiver: String) {
        val media = media ?: return
        viewModelScope.launch(silentErrorHandler) {
            // pause video before opening the stream
            pausePlayer()
            val currentTime: Long
            val totalTime: Long
            player.let { player ->
                if (player != null) {
                    currentTime = player.currentTime
                    totalTime = player.totalTime
                } else {
                    currentTime = 0L
                    totalTime = 0L
                }
            }
            useCase.castAirMediaVideo(boxId, receiver, media.uri, currentTime, totalTime)
        }
    }

    /**
     * Refreshes the receiver list on each click. The picker opens only when at least one receiver
     * is found, but canCast is updated either way.
     */
    fun onAirMediaButtonClicked() {
        viewModelScope.launch(errorHandler) {
            val targets = refreshCastTarget()
            if (targets.isNotEmpty()) {
                _navigate.value = Navigate.ShowAirMedia(targets)
            }
        }
    }

    /**
     * Releases the player and resets the forced orientation to UNSET while keeping the current
     * one, so the screen is no longer held in a forced orientation.
     */
    override fun onCleared() {
        player?.release()
        player = null

        _playerOrientation.value?.let { playerOrientation ->
            _playerOrientation.value = PlayerOrientation(playerOrientation.current, Orientation.UNSET)
        }
    }

    /**
     * Every failure sent to errorHandler, such as a failed media lookup in play, also becomes an
     * UnreachableMedia playback error. It is ignored if no player is attached.
     */
    override fun onError(item: ExceptionItem) {
        super.onError(item)
        onMediaEvent(PlayerEvent.Error(PlayerError.UnreachableMedia))
    }

    /**
     * Events that arrive while no player is attached are dropped.
     */
    fun onMediaEvent(event: PlayerEvent) {
        val player = player ?: return
        when (event) {
            is PlayerEvent.Opening -> {
                // Opening resets playing state and hides controls until the first frame arrives.
                _configuration.value?.let {
                    _configuration.value = it.copy(state = event, isPlaying = false, showControls = false)
                }
                showControls(false)
            }
            // Posts only when the state actually changes, so repeated buffering events do not
            // notify observers again.
            PlayerEvent.Buffering, PlayerEvent.BufferingOk -> _configuration.value
                ?.copy(state = event)
                ?.takeIf { it != _configuration.value }
                ?.let { _configuration.value = it }
            PlayerEvent.FirstFrame -> {
                _configuration.value?.let {
                    _configuration.value = it.copy(state = event)
                }
                // Controls are shown only when the first frame comes at the very start. A resumed
                // position keeps them hidden.
                if (player.currentTime < 1) {
                    showControls(true)
                }
                // Counts a clean start only when no warning has been posted. Since the check is
                // counter >= 3, the third clean start triggers the engaging action, and so does
                // every later one.
                if (_warning.value == null) {
                    // counts this successful start as an engaging action
                    val reviewRepository = reviewUseCase.reviewRepository
                    val counter = reviewRepository.getEngagingActionCounter("x-save-video-engaging-action") + 1
                    reviewRepository.setEngagingActionCounter("x-save-video-engaging-action", counter)
                    if (counter >= 3) {
                        reviewUseCase.triggerEngagingAction()
                    }
                }
            }
            PlayerEvent.Playing, PlayerEvent.Paused -> {
                _configuration.value?.let {
                    _configuration.value = it.copy(state = event, isPlaying = player.isPlaying, currentTracks = player.currentTracks)
                }
            }
            is PlayerEvent.TimeChanged -> {
                _playerTimeState.value?.let {
                    _playerTimeState.value = it.copy(
                        progress = player.position,
                        time = player.currentTime,
                        totalTime = player.totalTime,
                    )
                }
            }
            is PlayerEvent.Seeking -> {
                _playerTimeState.value?.let {
                    _playerTimeState.value = it.copy(
                        time = event.time,
                        progress = event.progress,
                        totalTime = event.totalTime,
                    )
                }
            }
            is PlayerEvent.TrackChanged -> {
                // Checked before the update, so track statistics are sent once, when tracks first
                // appear after an empty list.
                val tracksWereMissing = _configuration.value?.tracks?.allTracks?.isEmpty() == true
                _configuration.value?.let {
                    _configuration.value = it.copy(tracks = player.tracks, currentTracks = player.currentTracks)
                }
                player.checkTrackValidity()
                if (tracksWereMissing) {
                    sendTrackStats(player.tracks)
                }
            }
            PlayerEvent.EndReached -> {
                _navigate.value = Navigate.Quit
            }
            is PlayerEvent.Error -> {
                // URL is preferred over CONTENT when both are allowed. The result goes to the
                // warning or error and decides whether analytics are sent.
                val externalOpeningAllowed = openFileUseCase.getExternalOpeningOptions(media?.uri, file.mimeType)
                val externalOpening = when {
                    externalOpeningAllowed.contains(ExternalFileOpenMode.URL) -> PlayBackError.ExternalOpening.URL
                    externalOpeningAllowed.contains(ExternalFileOpenMode.CONTENT) -> PlayBackError.ExternalOpening.CONTENT
                    else -> PlayBackError.ExternalOpening.NONE
                }

                when (val error = event.error) {
                    is PlayerError.NoAudioAvailable -> {
                        // A missing audio track only warns: the player is not released, so video
                        // keeps going. Reason Audio is also what the analytics below read as an audio
                        // codec error.
                        _warning.value = PlayerWarning(PlayerWarning.Reason.Audio, externalOpening, false)
                    }
                    is PlayerError.MalformedMedia -> {
                        // Malformed media sets the warning reason AddressInformation rather than
                        // an error, but still ends playback by releasing the player.
                        _configuration.value?.let {
                            _configuration.value = it.copy(state = event)
                        }
                        _warning.value = PlayerWarning(PlayerWarning.Reason.AddressInformation, externalOpening, false)
                        showControls(false)
                        player.release()
                    }
                    else -> {
                        _configuration.value?.let {
                            _configuration.value = it.copy(state = event)
                        }
                        // Every other error is posted as a PlayBackError, and then the player is
                        // released.
                        _error.value = PlayBackError(error, externalOpening)
                        showControls(false)
                        player.release()
                        if (_configuration.value != null) {
                            sendTrackStats(player.tracks)
                        }
                    }
                }

                // Only reported when some external opening is possible. A warning reason of Audio is
                // labelled "audio"; any other reason, or no warning, is labelled "video".
                when (externalOpening) {
                    PlayBackError.ExternalOpening.URL -> ExternalFileOpenMode.URL
                    PlayBackError.ExternalOpening.CONTENT -> ExternalFileOpenMode.CONTENT
                    PlayBackError.ExternalOpening.NONE -> null
                }?.let { mode ->
                    val isAudioCodecError = _warning.value?.reason == PlayerWarning.Reason.Audio
                    val analyticsValue = when (mode) {
                        ExternalFileOpenMode.URL -> AnalyticsOpenExternalValue.Playable
                        ExternalFileOpenMode.CONTENT -> AnalyticsOpenExternalValue.Openable
                    }
                    statsUseCase.repository.onEvent(
                        "videoplayer",
                        "codec_error",
                        if (isAudioCodecError) "audio" else "video",
                        analyticsValue.value,
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * The new orientation is applied only when the branch for the forced orientation allows it and
     * the screen is reported locked. Otherwise nothing changes.
     */
    fun onOrientationChanged(newOrientation: Orientation) = _playerOrientation.value?.let { playerOrientation ->
        val shouldChange = when (playerOrientation.forced) {
            // Both landscape variants accept only an orientation whose absolute value is
            // LANDSCAPE. UNSET accepts any orientation that differs from the current one.
            Orientation.LANDSCAPE, Orientation.INVERTED_LANDSCAPE -> newOrientation.getAbsolute() == Orientation.LANDSCAPE
            Orientation.PORTRAIT -> newOrientation.getAbsolute() == Orientation.PORTRAIT
            Orientation.UNSET -> playerOrientation.current != newOrientation
        }
        if (shouldChange && systemUseCase.repository.isScreenLocked()) {
            _playerOrientation.value = PlayerOrientation(newOrientation)
        }
    } ?: Unit

    fun onPlayExternalClicked() {
        // Uses the same URL-before-CONTENT choice as the error path.
        val externalOpeningAllowed = openFileUseCase.getExternalOpeningOptions(media?.uri, file.mimeType)
        val externalOpening = when {
            externalOpeningAllowed.contains(ExternalFileOpenMode.URL) -> PlayBackError.ExternalOpening.URL
            externalOpeningAllowed.contains(ExternalFileOpenMode.CONTENT) -> PlayBackError.ExternalOpening.CONTENT
            else -> PlayBackError.ExternalOpening.NONE
        }

        _navigate.value = when (externalOpening) {
            PlayBackError.ExternalOpening.URL -> {
                // A stream intent can only be built once the media uri is known.
                media?.let { media ->
                    val streamIntent = openFileUseCase.repository.open(media.uri, file.mimeType)
                    Navigate.OpenStream(streamIntent)
                }
            }
            PlayBackError.ExternalOpening.CONTENT,
            PlayBackError.ExternalOpening.NONE,
            -> {
                Navigate.OpenExternal(file.name)
            }
        }

        when (externalOpening) {
            PlayBackError.ExternalOpening.URL -> ExternalFileOpenMode.URL
            PlayBackError.ExternalOpening.CONTENT -> ExternalFileOpenMode.CONTENT
            PlayBackError.ExternalOpening.NONE -> null
        }?.let { mode ->
            val isAudioCodecError = _warning.value?.reason == PlayerWarning.Reason.Audio
            val analyticsValue = when (mode) {
                ExternalFileOpenMode.URL -> AnalyticsOpenExternalValue.Playable
                ExternalFileOpenMode.CONTENT -> AnalyticsOpenExternalValue.Openable
            }
            // Mirrors the analytics in the error path, but is sent as a click rather than an
            // event.
            statsUseCase.repository.onClick(
                "videoplayer",
                "codec_error",
                if (isAudioCodecError) "audio" else "video",
                analyticsValue.value,
            )
        }
    }

    /**
     * Pausing goes through pausePlayer so the controls come back. Resuming goes through play so
     * the media is set up if needed.
     */
    fun onPlayPause() = player?.apply {
        if (isPlaying) {
            pausePlayer()
        } else {
            play()
        }
    } ?: Unit

    /**
     * Only allowed tracks are offered in the picker, and the parsing flag is kept.
     */
    fun onShowTracks() {
        _configuration.value?.let { configuration ->
            val allowedTracks = PlayerTracks(
                configuration.tracks.allTracks.filter { it.isAllowed },
                configuration.tracks.isFullyParsed,
            )
            _navigate.value = Navigate.ShowTracks(configuration.currentTracks, allowedTracks)
        }
    }

    /**
     * Results other than Open are ignored.
     */
    fun onTaskResult(result: FileOperationResult) {
        if (result is FileOperationResult.Open) {
            _operationResult.value = result
        }
    }

    /**
     * When the current orientation is PORTRAIT, the forced orientation becomes LANDSCAPE.
     * Otherwise, for example in LANDSCAPE, it becomes PORTRAIT.
     */
    fun onToggleScreenLock() {
        _playerOrientation.value?.let { playerOrientation ->
            val isScreenLocked = playerOrientation.current == Orientation.PORTRAIT
            val forcedOrientation = if (isScreenLocked) Orientation.LANDSCAPE else Orientation.PORTRAIT
            _playerOrientation.value?.let {
                _playerOrientation.value = it.copy(forced = forcedOrientation)
            }
        }
    }

    /**
     * Re-posts the warning marked as dismissed. The warning itself is never cleared, so later
     * first frames still skip the engagement counter.
     */
    fun onWarningDismissed() {
        _warning.value?.let { warning ->
            _warning.value = warning.copy(dismissed = true)
        }
    }

    /**
     * Showing the controls also starts the hide timer, but that timer hides them only while
     * playback is running.
     */
    override fun pausePlayer() {
        player?.pause()
        showControls(true)
    }

    /**
     * Media is set only when the player has no current tracks, which marks it as not yet loaded.
     * The saved configuration and time state are passed along so playback can resume from them. A
     * failure in prepareMedia reaches onError.
     */
    fun play() {
        player?.let { player ->
            viewModelScope.launch(errorHandler) {
                val media = prepareMedia()
                if (player.currentTracks.allTracks.isEmpty()) {
                    player.setMedia(media, _configuration.value, _playerTimeState.value)
                }
                player.play()
            }
        }
    }

    /**
     * Seeks 10 seconds back. The direction is emitted once for the UI, even if no player is
     * attached.
     */
    fun seekBackward() {
        startHideControlsTimer()
        player?.seekBackward(SEEK_DURATION)
        _onSeek.value = PlayerSeekDirection.BACKWARD
    }

    fun seekForward() {
        startHideControlsTimer()
        player?.seekForward(SEEK_DURATION)
        _onSeek.value = PlayerSeekDirection.FORWARD
    }

    override fun seekToPosition(position: Float) {
        player?.seekToPosition(position)
    }

    /**
     * Tracks are split by isAllowed. One summary event is sent if any allowed video or audio track
     * exists, and each denied track is reported on its own.
     */
    fun sendTrackStats(tracks: PlayerTracks) {
        val videos = tracks.videoTracks.groupBy { it.isAllowed }
        val audios = tracks.audioTracks.groupBy { it.isAllowed }
        // Inside this block, this is the file's mime type, or an empty string when none is set.
        with(file.mimeType.orEmpty()) {
            videos[true].let { allowedVideoTracks ->
                audios[true].let { allowedAudioTracks ->
                    if (!allowedVideoTracks.isNullOrEmpty() || !allowedAudioTracks.isNullOrEmpty()) {
                        // Keeps the part after the first slash, so a/b becomes b. A name with no
                        // slash is kept whole.
                        val videoCodecNames = allowedVideoTracks.getTracksIds().map { it.substringAfter("/") }
                        val audioCodecNames = allowedAudioTracks.getTracksIds().map { it.substringAfter("/") }
                        statsUseCase.repository.onEvent(
                            "videoplayer",
                            "tracks_information",
                            params = arrayOf(
                                AnalyticsParam("fileMimeType", AnalyticsBasicValue(this)),
                                AnalyticsParam("videoCodecNames", AnalyticsListValue(ArrayList(videoCodecNames))),
                                AnalyticsParam("audioCodecNames", AnalyticsListValue(ArrayList(audioCodecNames))),
                            ),
                        )
                    }
                }
            }
            videos[false]?.forEach {
                statsUseCase.onCodecDenied("video", this, it.codecName)
            }
            audios[false]?.forEach {
                statsUseCase.onCodecDenied("audio", this, it.codecName)
            }
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statsUseCase.repository.setCurrentScreen(screenClass, "videoPlayer")
    }

    /**
     * The video track is kept as it is. Audio and subtitle are looked up by id, and a null or
     * unknown id gives no track of that kind. Nothing happens while the configuration is null.
     */
    fun setTracks(audioTrackId: Long?, subtitleTrackId: Long?) = _configuration.value?.let { configuration ->
        val tracks = PlayerCurrentTracks(
            configuration.currentTracks.videoTrack,
            configuration.tracks.audioTracks.firstOrNull { it.id == audioTrackId },
            configuration.tracks.subtitleTracks.firstOrNull { it.id == subtitleTrackId },
        )
        // The player and the configuration get the same selection, so the picker later shows what
        // is actually playing.
        player?.currentTracks = tracks
        _configuration.value = configuration.copy(currentTracks = tracks)
    } ?: Unit

    fun showControls(showControls: Boolean) {
        // Controls are never shown once the configuration is in an error state, whatever the
        // caller asked for.
        val newShowControl = showControls && _configuration.value?.state !is PlayerEvent.Error

        _configuration.value?.let {
            val newConfiguration = it.copy(showControls = newShowControl)
            // Only showing starts the countdown. Hiding leaves any pending timer in place, and
            // that timer's later hide then has no visible effect.
            if (newShowControl) {
                startHideControlsTimer()
            }
            _configuration.value = newConfiguration
        }
        _showControls.value = newShowControl
    }

    /**
     * Restartable countdown. After 4 seconds it hides the controls only if the player is still
     * playing, so a paused video keeps its controls.
     */
    fun startHideControlsTimer() {
        hideControlTimer?.cancel()
        hideControlTimer = viewModelScope.launch {
            delay(CONTROL_HIDE_DURATION)
            if (player?.isPlaying == true) {
                showControls(false)
            }
        }
    }

    fun toggleShowControls() {
        _configuration.value?.let { configuration ->
            if (configuration.state == PlayerEvent.Playing || configuration.state == PlayerEvent.Paused) {
                showControls(!configuration.showControls)
            }
        }
    }

    /**
     * One-shot navigation requests, posted through a SingleLiveEvent so each one is handled once.
     */
    sealed interface Navigate {
        class ShowTracks(val current: PlayerCurrentTracks, val all: PlayerTracks) : Navigate
        class OpenStream(val intent: Intent) : Navigate
        class OpenExternal(val fileName: String) : Navigate
        class ShowAction(val fileName: String) : Navigate
        class ShowAirMedia(val receivers: List<AirMediaReceiver>) : Navigate
        object Quit : Navigate
    }

    companion object {
        /**
         * 10 seconds in milliseconds, that is 10000, used for each forward or backward seek.
         */
        val SEEK_DURATION = TimeUnit.SECONDS.toMillis(10)
        /**
         * 4 seconds, that is 4000 ms, before visible controls are hidden during playback.
         */
        private val CONTROL_HIDE_DURATION = TimeUnit.SECONDS.toMillis(4)
    }
}
