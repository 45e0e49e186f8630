/*
 * One scheduled broadcast whose times are epoch seconds, from which it derives its length and its
 * live or finished state against the device clock.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class MetaDiffusion(
        val id: Long,
        val emissionId: Long,
        val freeChannelUuid: String,
        val freeChannelNumber: Int,
        val timeStart: Long,
        val timeEnd: Long,
        val morality: Int,
        val attHd: Boolean,
        val attVm: Boolean,
        val attStm: Boolean,
        val attVost: Boolean,
        val attClair: Boolean
) {
    /**
     * Seconds between the bounds; start 1000 and end 4600 give 3600.
     */
    val duration get() = (timeEnd - timeStart).toInt()
    val isLive: Boolean
        get() {
            // Current time in seconds, read once for both bounds
            val now = System.currentTimeMillis() / 1000
            // Both bounds are inclusive, so at now equal to timeEnd it is live and not yet
            // finished.
            return timeStart <= now && now <= timeEnd
        }
    /**
     * Re-read on every access, so the result changes as time passes.
     */
    val isFinished get() = System.currentTimeMillis() / 1000 > timeEnd
}
