/*
 * Describes one named rule with an enabled flag, integer start and end times, a mode, and
 * per-weekday booleans.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.ParentalControlConfiguration

data class NetworkControlRuleData(
    val name: String,
    val enabled: Boolean,
    val startTime: Int,
    val endTime: Int,
    val mode: ParentalControlConfiguration.Mode,
    val weekdays: List<Boolean>
)
