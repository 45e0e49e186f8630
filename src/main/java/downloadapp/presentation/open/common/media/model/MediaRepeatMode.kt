/*
 * Repeat modes used by Player and PlayerConfiguration; OFF is the configuration default.
 */
package downloadapp.presentation.open.common.media.model

enum class MediaRepeatMode {
    OFF, ALL, ONE
}
