/*
 * Defines the playback contract the presentation layer drives. Media is loaded with setMedia or
 * setMedias, each optionally given a configuration and a time state, or changed item by item with
 * addMedia and removeMedias. Playback is then controlled through play, pause, the seek methods,
 * repeatMode and shuffleEnabled, and shown on screen with attach. Events reach callers through
 * addListener, and errors through the matching pair of add and remove error listener methods.
 */
package downloadapp.presentation.open.common.media.model

import downloadapp.presentation.open.common.media.mapper.PlayerErrorListener

interface Player {

    val currentTime: Long
    val totalTime: Long
    val position: Float
    val hasNext: Boolean
    val tracks: PlayerTracks
    var currentTracks: PlayerCurrentTracks

    fun addListener(listener: (PlayerPlayListener, PlayerEvent) -> Unit)
    fun checkTrackValidity()
    fun release()

    fun play()
    fun pause()
    val isPlaying: Boolean
    fun seekForward(time: Long): Long
    fun seekBackward(time: Long): Long
    fun seekToMedia(position: Long, mediaIndex: Int)
    fun seekToNext()
    fun seekToPrevious()
    fun seekToPosition(percentage: Float)
    var repeatMode: MediaRepeatMode
    var shuffleEnabled: Boolean

    fun setMedia(media: PlayerMedia, configuration: PlayerConfiguration?, timeState: PlayerTimeState?)
    fun setMedias(playlist: PlayerMediaPlaylist, configuration: PlayerConfiguration?, timeState: PlayerTimeState?)
    fun addMedia(media: PlayerMedia, index: Int)
    fun removeMedias(vararg ids: String)
    val currentMediaId: String?
    fun findMediaIndex(mediaId: String): Int?
    fun addErrorListener(listener: PlayerErrorListener)
    fun removeErrorListener(listener: PlayerErrorListener)

    fun attach(view: PlayerView)

}
