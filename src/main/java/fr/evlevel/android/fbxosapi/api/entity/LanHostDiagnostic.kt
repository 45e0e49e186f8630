/*
 * Immutable model of a LAN host diagnostic, holding one verdict per check with optional measured
 * details, an estimated down and up rate, and an overall status. The nested types only hold values
 * and compute nothing, so building or reading a result is plain construction and property access.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class LanHostDiagnostic(
    val checks: Checks,
    val estimatedRate: EstimatedRate,
    val stationGid: String,
    val status: Status
) {
    /**
     * Most checks pair a Verdict with a nullable Details, so a check can report a verdict without
     * any measurements.
     */
    data class Checks(
        val lanLinkWan: LanLinkWan,
        val lanWifiBand: LanWifiBand,
        val lanWifiChannel: LanWifiChannel,
        val lanWifiRssi: LanWifiRssi,
        val networkControlRule: NetworkControlRule,
        val wanMaxRate: WanMaxRate,
        val wanRate: WanRate
    ) {

        data class LanLinkWan(
            val verdict: Verdict
        )

        data class LanWifiBand(
            val verdict: Verdict,
            val details: Details?
        ) {
            data class Details(
                val phyBand: String,
                val staStandard: String
            )
        }

        data class LanWifiChannel(
            val verdict: Verdict,
            val details: Details?
        ) {
            data class Details(
                val busy: Float,
                val channel: String
            )
        }

        data class LanWifiRssi(
            val verdict: Verdict,
            val details: Details?
        ) {
            data class Details(
                val rssi: Int,
                val threshold: Int
            )
        }

        /**
         * Unlike the other checks, this one keeps its extra value, a nullable profileId, directly
         * beside the verdict instead of in a Details type.
         */
        data class NetworkControlRule(
            val verdict: Verdict,
            val profileId: Long?
        )

        /**
         * The constants are lowercase, so name and valueOf match only exact lowercase strings such
         * as "nok".
         */
        enum class Verdict {
            ok, nok, unchecked
        }

        data class WanMaxRate(
            val verdict: Verdict,
            val details: Details?
        ) {
            data class Details(
                val bandwidthDown: Long,
                val bandwidthUp: Long,
                val threshold: Long
            )
        }

        data class WanRate(
            val verdict: Verdict,
            val details: Details?
        ) {

            /**
             * Adds measured rateDown and rateUp and an available value to the bandwidth and
             * threshold fields that WanMaxRate also holds.
             */
            data class Details(
                val available: Long,
                val bandwidthDown: Long,
                val bandwidthUp: Long,
                val rateDown: Long,
                val rateUp: Long,
                val threshold: Long
            )

        }
    }

    data class EstimatedRate(
        val rateDown: Long,
        val rateUp: Long
    )

    /**
     * As with Verdict, name-based lookup is case-sensitive, so "Done" would not match.
     */
    enum class Status {
        ongoing, done
    }
}
