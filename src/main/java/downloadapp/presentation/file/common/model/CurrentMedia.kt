/*
 * Holds which media file is current and its playback state. The defaults, an empty path and
 * NOT_SET, describe no current media. Equality and hash compare both fields, giving value
 * semantics like a data class.
 */
package downloadapp.presentation.file.common.model

class CurrentMedia(
    val fullPath: String = "",
    val state: State = State.NOT_SET,
) {
    enum class State {
        PLAYING,
        PAUSED,
        NOT_SET,
        ON_ERROR
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrentMedia) return false

        if (fullPath != other.fullPath) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the path and state hashes with the usual factor of 31, keeping hashCode
        // consistent with equals.
        var result = fullPath.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "CurrentMedia(fullPath=$fullPath, state=$state)"
    }
}
