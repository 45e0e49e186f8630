package downloadapp.presentation.open.video.player.model

import downloadapp.presentation.common.orientation.model.Orientation

/**
 * Equality and hash use both fields. Two values with the same current orientation but a different
 * forced value are not equal.
 */
data class PlayerOrientation(val orientation: Orientation = Orientation.UNSET, val forced: Orientation = Orientation.UNSET) {
    /**
     * Get current orientation.
     * If user forced an orientation, current is forced orientation.
     * If user change default orientation, current is default orientation.
     */
    val current get() = forced.takeIf { it != Orientation.UNSET }.takeUnless { it == null } ?: orientation

    override fun equals(other: Any?) = other is PlayerOrientation && orientation == other.orientation && forced == other.forced

    override fun hashCode() = orientation.hashCode() * 31 + forced.hashCode()

    override fun toString() = "PlayerOrientation(orientation=$orientation, forced=$forced)"
}
