/*
 * Formats a date for display by picking a localized pattern from how recent the date is: today,
 * yesterday, within the last seven calendar days, or older. The chosen pattern is then applied
 * with the default locale.
 */
package downloadapp.presentation.more.list.mapper

import android.content.Context

import fr.evlevel.download.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class DateToUi(private val context: Context) : (Date) -> String {

  override fun invoke(date: Date): String {
    // Day-of-year alone repeats every year, so each day comparison below is paired with a year
    // check.
    val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
    val calendar = Calendar.getInstance()
    calendar.time = date
    val dateDay = calendar.get(Calendar.DAY_OF_YEAR)
    val dateYear = calendar.get(Calendar.YEAR)
    val todayYear = Calendar.getInstance().get(Calendar.YEAR)
    // Taking the year from the shifted calendar handles the year boundary: on January 1, yesterday
    // is December 31 of the previous year.
    val yesterdayCal = Calendar.getInstance().also { it.add(Calendar.DAY_OF_YEAR, -1) }
    val yesterdayDay = yesterdayCal.get(Calendar.DAY_OF_YEAR)
    val yesterdayYear = yesterdayCal.get(Calendar.YEAR)
    // Six days back at midnight is the lower bound, so the day pattern covers today plus the six
    // days before it.
    val weekStartCal = Calendar.getInstance().also {
      it.add(Calendar.DAY_OF_YEAR, -6)
      it.set(Calendar.HOUR_OF_DAY, 0)
      it.set(Calendar.MINUTE, 0)
      it.set(Calendar.SECOND, 0)
      it.set(Calendar.MILLISECOND, 0)
    }
    val pattern = when {
      dateDay == today && dateYear == todayYear -> R.string.photosync_more_state_date_format_today
      dateDay == yesterdayDay && dateYear == yesterdayYear -> R.string.photosync_more_state_date_format_yesterday
      // This is reached only after today and yesterday are ruled out. For example, a date five
      // days back picks the day pattern.
      !calendar.before(weekStartCal) -> R.string.photosync_more_state_date_format_day
      else -> R.string.photosync_more_state_date_format_date
    }.let(context::getString)
    // A new formatter is built on each call, because the pattern differs from case to case.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
  }

}
