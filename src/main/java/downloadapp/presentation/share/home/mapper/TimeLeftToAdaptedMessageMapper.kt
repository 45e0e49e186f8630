/*
 * Picks a countdown phrase for the time left. It uses days above one day and minutes under one
 * hour, and in between it uses hours plus minutes when any remain.
 */
package downloadapp.presentation.share.home.mapper

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import java.util.concurrent.TimeUnit

class TimeLeftToAdaptedMessageMapper : (Long) -> ParametricStringUi {

    override fun invoke(timeLeftMs: Long): ParametricStringUi {
        // Exactly 24 hours is not above a day, so it goes to the hours branch and shows 24 hours.
        return if (timeLeftMs > oneDayInMs) { // 1 jour
            // For 25 hours, toDays gives 1 and adding one makes 2 days, and this count also picks
            // the plural form.
            val daysLeft = TimeUnit.MILLISECONDS.toDays(timeLeftMs) + 1 // On arrondit au jour supérieur
            ParametricStringUi(
                    ParametricStringUi.QuantityResource(R.plurals.share_link_expire_days, daysLeft.toInt()),
                    listOf(daysLeft), false)
        } else if (timeLeftMs < oneHourInMs) { // 1 heure
            // For 30 minutes 20 seconds, the value floors to 30 and shows 31 minutes, and an input
            // of 0 would still show 1 minute.
            val minutesLeft = TimeUnit.MILLISECONDS.toMinutes(timeLeftMs) + 1 // On arrondit à la minute supérieur
            ParametricStringUi(
                    ParametricStringUi.QuantityResource(
                            R.plurals.share_link_expire_minutes,
                            minutesLeft.toInt()),
                    listOf(minutesLeft), false)
        } else {
            // Time left here runs from one hour to 24 hours, so this value is between 1 and 24.
            val hoursLeft = TimeUnit.MILLISECONDS.toHours(timeLeftMs).toInt()
            // Int hours times the Long constant is computed as a Long, and subtracting it leaves
            // the part under an hour, from 0 to 59 minutes.
            val minutesLeft =
                    TimeUnit.MILLISECONDS
                            .toMinutes(timeLeftMs - (hoursLeft * oneHourInMs))
                            .toInt() // Get minutes that are left.
            // Exactly 3 hours drops the minutes part, while 2 h 30 min uses both nested plurals.
            if (minutesLeft == 0) {
                ParametricStringUi(
                        ParametricStringUi.StringResource(R.string.share_link_expire_hours),
                        listOf(
                                ParametricStringUi(
                                        ParametricStringUi.QuantityResource(
                                                R.plurals.share_link_hours,
                                                hoursLeft),
                                        listOf(hoursLeft), false)), false)
            } else {
                ParametricStringUi(
                        ParametricStringUi.StringResource(R.string.share_link_expire_hours_and_minutes),
                        listOf(
                                ParametricStringUi.createPlural(
                                        R.plurals.share_link_hours, hoursLeft, hoursLeft),
                                ParametricStringUi.createPlural(
                                        R.plurals.share_link_minutes, minutesLeft, minutesLeft)), false)
            }
        }
    }

    companion object {
        private val oneDayInMs = TimeUnit.DAYS.toMillis(1)
        private val oneHourInMs = TimeUnit.HOURS.toMillis(1)
    }
}
