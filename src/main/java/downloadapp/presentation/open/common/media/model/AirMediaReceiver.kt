package downloadapp.presentation.open.common.media.model

/**
 * A box AirMedia receiver a video can be cast to, known by its name.
 */
data class AirMediaReceiver(val name: String)
