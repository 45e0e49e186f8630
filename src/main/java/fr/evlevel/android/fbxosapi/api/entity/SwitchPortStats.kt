/*
 * Carries one switch port's traffic counters, split into receive and transmit groups, covering
 * packet and byte totals, rates, and error or collision counts.
 */
package fr.evlevel.android.fbxosapi.api.entity

/**
 * Every field is a non-null Long, so each counter must be supplied when an instance is built; the
 * rate fields sit beside cumulative totals, and no unit is fixed here.
 */
data class SwitchPortStats(
        val rxGoodPackets: Long,
        val rxBroadcastPackets: Long,
        val rxMulticastPackets: Long,
        val rxUnicastPackets: Long,
        val rxGoodBytes: Long,
        val rxBytesRate: Long,
        val rxPacketsRate: Long,
        val txPackets: Long,
        val txBroadcastPackets: Long,
        val txMulticastPackets: Long,
        val txUnicastPackets: Long,
        val txBytes: Long,
        val txBytesRate: Long,
        val txPacketsRate: Long,
        val rxUndersizePackets: Long,
        val rxFragmentsPackets: Long,
        val rxOversizePackets: Long,
        val rxJabberPackets: Long,
        val rxFcsPackets: Long,
        val rxBadBytes: Long,
        val rxErrPackets: Long,
        val txDeferred: Long,
        val txCollisions: Long,
        val txSingle: Long,
        val txMultiple: Long,
        val txExcessive: Long,
        val txLate: Long,
        val txFcs: Long,
)
