package downloadapp.presentation.photosync.settings.mapper

import android.content.Context
import fr.evlevel.download.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_YEAR
import java.util.Date
import java.util.Locale

class DateToUi(
    private val context: Context,
) : (Date) -> String {
    /**
     * Picks the pattern by day-of-year distance from now; only the day of year is compared, never
     * the year.
     */
    override fun invoke(date: Date): String {
        val currentDay = Calendar.getInstance().get(DAY_OF_YEAR)
        val dateDay = Calendar.getInstance().apply { time = date }.get(DAY_OF_YEAR)
        val yesterdayDay = Calendar.getInstance().apply { add(DAY_OF_YEAR, -1) }.get(DAY_OF_YEAR)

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
}
