/*
 * Holds the channel, timing and weekday settings of a repeating manual TV recording. From them it
 * lazily derives, each once on first access, a Monday-first array of repeat days and today's start
 * and end Date.
 */
package fr.evlevel.android.fbxosapi.api.entity

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

data class TVRecordGenerator(
  val id: Long?,
  val name: String?,
  val type: Type,
  val path: String?,
  val media: String?,
  val params: Parameters
) {

  /**
   * Index 0 is Monday and index 6 is Sunday, which differs from Calendar.DAY_OF_WEEK numbering.
   */
  val checkedRepeatDays by lazy {
    booleanArrayOf(
        params.repeatDays.monday,
        params.repeatDays.tuesday,
        params.repeatDays.wednesday,
        params.repeatDays.thursday,
        params.repeatDays.friday,
        params.repeatDays.saturday,
        params.repeatDays.sunday
    )
  }

  // Today at the configured start hour and minute
  val startDate by lazy {
    // Seconds are set to 0 rather than to params.startSec, and milliseconds keep the current
    // time's value.
    GregorianCalendar().apply {
      set(Calendar.HOUR_OF_DAY, params.startHour)
      set(Calendar.MINUTE, params.startMin)
      set(Calendar.SECOND, 0)
    }.time
  }

  val endDate by lazy {
    // Duration is in seconds, so 3600 ends one hour after startDate; the product is Int arithmetic
    // and overflows above 2,147,483 seconds.
    Date(startDate.time + params.duration * 1000)
  }

  data class Parameters(
    val channelType: TVRecord.ChannelType?,
    val channelQuality: TVRecord.Quality?,
    val channelUuid: String,
    val channelStrict: Boolean,
    val subName: String?,
    val name: String?,
    val startHour: Int,
    val startMin: Int,
    val startSec: Int,
    val duration: Int,
    val broadcastType: TVRecord.BroadcastType?,
    val repeatDays: RepeatDays,
    val marginBefore: Int,
    val marginAfter: Int,
  ) {
    data class RepeatDays(
      val monday: Boolean,
      val tuesday: Boolean,
      val wednesday: Boolean,
      val thursday: Boolean,
      val friday: Boolean,
      val saturday: Boolean,
      val sunday: Boolean,
    )
  }

  enum class Type {
    manual_repeat,
  }
}
