/*
 * Models one TV guide entry and the Gson deserializer for a JSON object of per-channel program
 * maps. ChannelMap.Deserializer turns each object-valued entry into a Map, and Map holds programs
 * keyed by string. Map caches a sorted list of programs that have not ended, and every mutating
 * override clears that cache. Times are seconds since the epoch, multiplied by 1000 for Date, and
 * category colors come from a resource array through a fixed lookup table.
 */
package fr.evlevel.android.fbxosapi.api.entity

import android.content.Context
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import fr.evlevel.download.R
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

data class TVProgram(
    val next: String?,
    val prev: String?,
    val title: String?,
    val desc: String?,
    val subTitle: String?,
    val id: String,
    val duration: Int,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val date: Long,
    val pictureBig: String?,
    val category: Int,
    val categoryName: String?,
    val channelId: String?
) : Cloneable {

    class ChannelMap private constructor(map : kotlin.collections.Map<String, Map>): HashMap<String, Map>(map) {
        class Deserializer : JsonDeserializer<ChannelMap> {
            override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): ChannelMap {
                // Entries whose value is not a JSON object are skipped; each remaining value is
                // deserialized as Map through the context.
                return (jsonElement as JsonObject).entrySet().filter { it.value is JsonObject }.map {
                    it.key to jsonDeserializationContext.deserialize<Map>(it.value, Map::class.java)
                }.toMap().let { ChannelMap(it) }
            }
        }
    }

    class Map private constructor(map : kotlin.collections.Map<String, TVProgram>) : HashMap<String, TVProgram>(map) {

        /**
         * Null means the sorted list must be rebuilt; put, putAll, remove and clear reset it.
         */
        private var cache: List<TVProgram>? = null

        var isIdIndexed = false

        /**
         * Rekeys the same programs by their id; with duplicate ids the last one iterated wins.
         */
        fun asIdIndexedMap(): Map {
            return values.map { it.id to it }.toMap().let {
                Map(it)
            }
        }

        /**
         * A cached list is returned as is, so programs that end later stay in it until the map is
         * mutated. For date 1000 and duration 60, the end is 1,060,000 ms.
         */
        fun asSortedList(): List<TVProgram> = cache ?: values.toMutableList().let { list ->
            // Drop programs that have already ended, except the placeholder
            list.removeAll { it != TVProgram.PLACEHOLDER && (it.date + it.duration) * 1000 < System.currentTimeMillis() }
            list.sortedWith(COMPARATOR).let { cache = it; it }
        }

        override fun clear() {
            cache = null
            super<HashMap>.clear()
        }
        override fun put(key: String, value: TVProgram): TVProgram? {
            cache = null
            return super<HashMap>.put(key, value)
        }

        override fun putAll(from: kotlin.collections.Map<out String, TVProgram>) {
            cache = null
            super<HashMap>.putAll(from)
        }

        override fun remove(key: String): TVProgram? {
            cache = null
            return super<HashMap>.remove(key)
        }

        companion object {
            /**
             * Orders programs by ascending start time in seconds.
             */
            private val COMPARATOR = Comparator<TVProgram> { a, b -> (a.date - b.date).toInt() }
        }
    }

    val startDate: Date by lazy { Date(this.date * 1000) }
    val endDate: Date by lazy { Date((this.date + this.duration) * 1000) }

    /**
     * Evaluated once on first access; both bounds are exclusive.
     */
    val isLive: Boolean by lazy { Date().let { it.after(startDate) && it.before(endDate) } }

    public override fun clone() = super.clone()

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    @Transient
    var isDetailed = false

    companion object {
        @Transient
        val DATE_FORMAT = SimpleDateFormat("HH:mm", Locale.FRENCH)
        @Transient
        val PLACEHOLDER = TVProgram(null, null, null, null, null, "fake", 0, 0, 0, 0, null, 0, null, null)

        @Transient
        private var colors: IntArray? = null
        @Transient
        private val CATEGORY_MAP = intArrayOf(3, 3, 7, 7, 1, 0, 6, 6, 0, 5, 2, 0, 6, 0, 3, 2, 0, 0, 8, 4, 4, 5, 6, 0, 9, 5, 9, 0, 0, 0, 9)
    }

    fun getCategoryColor(context: Context): Int {
        // The array is loaded from the first context passed and then shared by all instances.
        val colors = colors ?: context.resources.getIntArray(R.array.epg_colors).also { colors = it }
        val index = category - 1
        // Category 5 gives index 4 and CATEGORY_MAP[4] = 1, so colors[1]; category 0 gives index
        // -1, which falls back to the last entry, 9.
        return colors[CATEGORY_MAP[if (index < 0 || index >= CATEGORY_MAP.size) CATEGORY_MAP.size - 1 else index]]
    }

}
