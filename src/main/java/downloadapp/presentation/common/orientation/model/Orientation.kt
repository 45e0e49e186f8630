package downloadapp.presentation.common.orientation.model

/**
 * A device orientation.
 */
enum class Orientation {
    /**
     * Orientation is landscape
     */
    LANDSCAPE,

    /**
     * Orientation is inverted landscape
     */
    INVERTED_LANDSCAPE,

    /**
     * Orientation is portrait
     */
    PORTRAIT,

    /**
     * Orientation is not set
     */
    UNSET;

    /**
     * Get the "absolute" orientation, which is either LANDSCAPE, PORTRAIT or UNSET (i.e. we don't
     * care if phone's home button is on the right or the left).
     */
    fun getAbsolute() = when (this) {
        // Both landscape sides map to LANDSCAPE, so the absolute value cannot tell which way the
        // device is turned.
        LANDSCAPE, INVERTED_LANDSCAPE -> LANDSCAPE
        PORTRAIT -> PORTRAIT
        UNSET -> UNSET
    }
}
