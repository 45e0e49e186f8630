/*
 * Converts a numeric repeat mode into MediaRepeatMode: 1 becomes ONE, 2 becomes ALL, and any other
 * number becomes OFF.
 */
package downloadapp.presentation.ext.exoplayer.mapper

import downloadapp.presentation.open.common.media.model.MediaRepeatMode

class RepeatModeToDomain: (Any) -> MediaRepeatMode {

    override fun invoke(mode: Any): MediaRepeatMode {
        // An argument that is not a Number throws ClassCastException here.
        val int = (mode as Number).toInt()

        return when (int) {
            1 -> MediaRepeatMode.ONE
            2 -> MediaRepeatMode.ALL
            else -> MediaRepeatMode.OFF
        }
    }
}
