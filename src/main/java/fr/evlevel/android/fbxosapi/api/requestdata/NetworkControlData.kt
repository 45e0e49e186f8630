/*
 * Groups MAC strings with a default mode, an optional override mode and time, and day ranges as
 * strings.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.ParentalControlConfiguration

/**
 * overrideMode and overrideUntil are nullable, and nothing here ties them to the override flag.
 */
data class NetworkControlData(
    val macs: List<String>,
    val defaultMode: ParentalControlConfiguration.Mode,
    val override: Boolean,
    val overrideMode: ParentalControlConfiguration.Mode?,
    val overrideUntil: Long?,
    val cdayranges: List<String>
)
