/*
 * Immutable snapshot of one profile's parental-control modes, override setting, next change and
 * targeted hosts or MACs.
 */
package fr.evlevel.android.fbxosapi.api.entity

import androidx.annotation.Keep

@Keep
data class NetworkControl(
    val currentMode: ParentalControlConfiguration.Mode,
    val defaultMode: ParentalControlConfiguration.Mode,
    val override: Boolean,
    val overrideMode: ParentalControlConfiguration.Mode,
    val ruleMode: ParentalControlConfiguration.Mode?,
    val hosts: List<LanHost>?,
    val macs: List<String>?,
    val nextChange: Long,
    val resolution: Int,
    val cdayranges: List<String>,
    val profileName: String,
    val profileIcon: String,
    val profileId: Long,
)
