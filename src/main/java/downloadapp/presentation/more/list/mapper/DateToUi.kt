package downloadapp.presentation.more.list.mapper

import android.content.Context

import fr.evlevel.download.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class DateToUi(private val context: Context) : (Date) -> String {

  override fun invoke(date: Date): String {
    val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
    val calendar = Calendar.getInstance()
    calendar.time = date
    val dateDay = calendar.get(Calendar.DAY_OF_YEAR)
    val yesterdayCal = Calendar.getInstance().also { it.add(Calendar.DAY_OF_YEAR, -1) }
    val yesterdayDay = yesterdayCal.get(Calendar.DAY_OF_YEAR)
    val pattern = when {
      dateDay == today -> R.string.photosync_more_state_date_format_today
      dateDay == yesterdayDay -> R.string.photosync_more_state_date_format_yesterday
      // This is reached only after today and yesterday are ruled out. For example, day 40 against
      // day 35 is a gap of 5, which picks the day pattern.
      today - dateDay < 7 -> R.string.photosync_more_state_date_format_day
      else -> R.string.photosync_more_state_date_format_date
    }.let(context::getString)
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
  }

}
