/*
 * Immutable value for one network access rule: its time window, filter mode and weekday flags.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class NetworkControlRule(
    val id: Long,
    val name: String,
    val enabled: Boolean,
    val startTime: Int,
    val endTime: Int,
    val mode: ParentalControlConfiguration.Mode,
    val weekdays: List<Boolean>
)
