/*
 * Contract for a holder of an optional Player that can be initialized and paused.
 */
package downloadapp.presentation.open.common.media.model

interface PlayerOwner {
    val playerIsInitialized: Boolean

    val player: Player?

    fun initializePlayer(player: Player)

    fun pausePlayer()
}
