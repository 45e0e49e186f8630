package downloadapp.presentation.photosync.settings.mapper

import android.content.Context
import fr.evlevel.download.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.DST_OFFSET
import java.util.Calendar.ZONE_OFFSET
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class DateToUi(
    private val context: Context,
) : (Date) -> String {
    /**
     * Picks the pattern by the distance in days from now, counted across years, so a date of an
     * earlier year is never taken for today or for a day of this week.
     */
    override fun invoke(date: Date): String {
        val currentDay = Calendar.getInstance().dayNumber()
        val dateDay = Calendar.getInstance().apply { time = date }.dayNumber()
        val yesterdayDay = Calendar.getInstance().apply { add(DAY_OF_YEAR, -1) }.dayNumber()

        // The chosen string resource is used as the SimpleDateFormat pattern, so translations must
        // hold valid patterns.
        val dateFormat = context.getString(
            when {
                dateDay == currentDay -> R.string.photosync_settings_save_state_value_date_format_today
                dateDay == yesterdayDay -> R.string.photosync_settings_save_state_value_date_format_yesterday
                // Anything under seven days back, other than today or yesterday, uses the weekday
                // pattern.
                currentDay - dateDay < 7 -> R.string.photosync_settings_save_state_value_date_format_day
                else -> R.string.photosync_settings_save_state_value_date_format_date
            }
        )
        return SimpleDateFormat(dateFormat, Locale.getDefault()).format(date)
    }

    /** The number of this calendar's day since 1 January 1970, in its time zone. */
    private fun Calendar.dayNumber(): Long =
        TimeUnit.MILLISECONDS.toDays(timeInMillis + get(ZONE_OFFSET) + get(DST_OFFSET))
}
