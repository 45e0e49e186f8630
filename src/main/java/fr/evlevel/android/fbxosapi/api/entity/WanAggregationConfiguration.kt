/*
 * Models WAN aggregation state: an enabled flag and a tunnel whose Lte and Xdsl links each report
 * whether they are connected, plus rates per direction.
 */
package fr.evlevel.android.fbxosapi.api.entity

/**
 * A plain class, unlike its nested types, so it gets no generated equals, copy or toString.
 */
class WanAggregationConfiguration(
    val enabled: Boolean,
    val tunnel: Tunnel
) {
    data class Tunnel(
        val lte: Lte,
        val xdsl: Xdsl
    ) {
        data class Lte(
            val connected: Boolean,
            val rxFlowsRate: Int,
            val rxMaxRate: Int,
            val rxUsedRate: Int,
            val txFlowsRate: Int,
            val txMaxRate: Int,
            val txUsedRate: Int
        )

        data class Xdsl(
            val connected: Boolean,
            val rxFlowsRate: Int,
            val rxMaxRate: Int,
            val rxUsedRate: Int,
            val txFlowsRate: Int,
            val txMaxRate: Int,
            val txUsedRate: Int
        )
    }
}
