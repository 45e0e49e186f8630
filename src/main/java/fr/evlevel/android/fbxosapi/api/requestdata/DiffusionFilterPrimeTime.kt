/*
 * Declares a fluent filter for broadcast listings: each method returns the filter so calls chain,
 * narrowing by format, genre, channel, prime-time slot or sort order.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

interface DiffusionFilterPrimeTime : DiffusionFilterCommon {
    fun format(id: Long): DiffusionFilterPrimeTime
    fun genre(id: Long): DiffusionFilterPrimeTime
    fun freeChannel(id: String): DiffusionFilterPrimeTime
    fun primeTime(dateInSec: Long, part: PrimeTimePart): DiffusionFilterPrimeTime
    fun onLolotov(): DiffusionFilterPrimeTime
    fun sortByChannel(): DiffusionFilterPrimeTime
    fun sortByTime(): DiffusionFilterPrimeTime

    /**
     * Maps each prime-time part to its numeric value, 1 or 2.
     */
    enum class PrimeTimePart(val primeTimeValue: Int) {
        first(1),
        second(2)
    }
}
