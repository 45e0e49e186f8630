/*
 * Seek direction with exactly two values, BACKWARD and FORWARD.
 */
package downloadapp.presentation.open.common.media.model

enum class PlayerSeekDirection {
    BACKWARD, FORWARD
}
