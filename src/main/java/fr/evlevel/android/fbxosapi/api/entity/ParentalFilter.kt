/*
 * Data for one parental filter: the MACs and hosts it covers, its forced and temporary modes, its
 * current state and its next change time.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class ParentalFilter(
    val macs: ArrayList<String>,
    val hosts: ArrayList<String>,
    val desc: String?,
    val forced: Boolean?,
    val forcedMode: ParentalControlConfiguration.Mode,
    val tmpModeExpire: Long?,
    val tmpMode: ParentalControlConfiguration.Mode,
    val id: Long,
    val ip: String?,
    val schedulingMode: SchedulingMode,
    val nextChange: Long,
    val filterState: ParentalControlConfiguration.Mode
) {
    /**
     * Each constant's name() returns its lowercase spelling as written.
     */
    enum class SchedulingMode {
        planning,
        forced,
        temporary
    }
}
