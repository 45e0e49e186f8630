/*
 * Records one WPS session with its device, SSID, timing, activity and outcome.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class WpsSession(
    val mac: String,
    val endDate: Long,
    val ssid: String,
    val active: Boolean,
    val id: Long,
    val startDate: Long,
    val result: Result,
    val bssUuid: String
) {
    /**
     * Outcome: success, one of three failure kinds, or a user or self cancellation.
     */
    enum class Result {
        failed_unknown, failed_timeout, failed_overlap, success, user_canceled, self_canceled
    }
}
