/*
 * Holds one scheduled TV or radio recording as Gson parses it from JSON, with start and end times
 * in seconds. The lazy dates and getters derive display values from the raw fields. The nested
 * enums hold the state, quality and channel type values the JSON can carry.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

data class TVRecord(
    val id: Long,
    val channelName: String,
    val name: String,
    val subname: String,
    val overlapList: List<Long>?,
    val startTime: Long,
    val endTime: Long,
    val enabled: Boolean,
    val state: State,
    val conflict: Boolean,
    val error: String?,
    val channelUuid: String,
    val channelQuality: Quality?,
    val hasRecordGen: Boolean,
    val recordGenId: Long?,
    val channelType: ChannelType?,
    val path: String?,
    val media: String?,
    val marginBefore: Int,
    val marginAfter: Int,
    val byteSize: Long,
    val secure: Boolean,
    val filename: String?
) {
    /**
     * Times are in seconds while Date takes milliseconds, so 90 becomes 90000; the Long multiply
     * keeps large values from overflowing.
     */
    val startDate: Date by lazy { Date(1000 * startTime) }
    val endDate: Date by lazy { Date(1000 * endTime) }

    /**
     * A null channelType yields 0, the same index as auto.
     */
    val channelTypeIndex get(): Int = channelType?.ordinal ?: 0
    /**
     * Seconds between start and end, e.g. 3600 to 7200 gives 3600; the margins are not added.
     */
    val duration get(): Int = (endTime - startTime).toInt()
    val qualityIndex get(): Int = channelQuality?.ordinal ?: 0
    /**
     * Joins media, path and filename under a leading slash.
     */
    val filePath get(): String = "/$media/$path/$filename"

    enum class BroadcastType {
        tv, radio
    }

    enum class State {
        disabled, start_error, waiting_start_time, starting, running, running_error, failed, finished
    }

    enum class Quality {
        auto,
        /**
         * An enum constant can't start with a digit, so the JSON value 4k maps onto _4k.
         */
        @SerializedName("4k")
        _4k,
        hdplus,
        hd,
        sd,
        ld
    }

    enum class ChannelType {
        auto, iptv, dvb
    }
}
