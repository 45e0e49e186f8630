/*
 * Formats a millisecond duration as h:mm:ss, or m:ss under one hour; any fraction is truncated by
 * toLong.
 */
package downloadapp.presentation.open.common.media.mapper

import java.util.concurrent.TimeUnit

/**
 * Transform putative time duration Long to Human readable time expression
 *
 */
class TimeToString : (Number) -> String {
    override fun invoke(duration: Number): String {
        val millis = duration.toLong()
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val mins = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val secs = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        // Example: 3 725 000 ms gives 1 hour, 2 minutes and 5 seconds, so "1:02:05". 65 000 ms
        // gives "1:05".
        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, mins, secs)
        } else {
            String.format("%d:%02d", mins, secs)
        }
    }
}
