/*
 * Holds an xDSL line snapshot as immutable data: one overall Status plus a Data block each for the
 * down and up directions, all nullable. The data classes supply equals, hashCode, copy and
 * toString.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class XDSLStatus(
    val status: Status?,
    val down: Data?,
    val up: Data?,
) {

    /**
     * The state, protocol and modulation can be null, but uptime is a non-null Long.
     */
    data class Status(
        val status: State?,
        val protocol: Protocol?,
        val modulation: Modulation?,
        val uptime: Long,
    ) {
        /**
         * Enum valueOf is case-sensitive, so only exact spellings such as chan_analysis resolve.
         */
        enum class State {
            down,
            training,
            started,
            chan_analysis,
            msg_exchange,
            showtime,
            disabled,
        }

        enum class Modulation {
            adsl,
            vdsl
        }

        enum class Protocol {
            t1413,
            adsl1_a,
            adsl2_a,
            adsl2plus_a,
            readsl2,
            adsl2_m,
            adsl2plus_m,
            vdsl2_17a,
            unknown;
        }
    }

    /**
     * Per-direction line figures. Only attn, snr, their _10 fields, rate and maxrate are numeric;
     * every other field is a nullable String.
     */
    data class Data(
        val es: String?,
        val rtx_c: String?,
        val attn: Int,
        val snr: Int,
        val nitro: String?,
        val attn_10: Int,
        val hec: String?,
        val rxmt_uncorr: String?,
        val ses: String?,
        val maxrate: Double,
        val phyr: String?,
        val leftrs: String?,
        val rxmt_corr: String?,
        val ginp: String?,
        val err_free_bits: String?,
        val snr_10: Int,
        val crc: String?,
        val min_eftr: String?,
        val rtx_uc: String?,
        val rtx_tx: String?,
        val rate: Double,
        val fec: String?,
        val rxmt: String?,
    )

}
