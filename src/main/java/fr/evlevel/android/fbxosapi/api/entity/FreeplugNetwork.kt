/*
 * Describes a freeplug network as immutable data: a nullable id and a nullable list of members,
 * each one a nested Freeplug carrying its role, Ethernet port state and rates.
 */
package fr.evlevel.android.fbxosapi.api.entity

/**
 * Représente un réseau de freeplugs
 */
data class FreeplugNetwork(val id: String?, val members: ArrayList<Freeplug>?) {
    /**
     * Only the String fields may be null; the role and port status are never null.
     */
    data class Freeplug(val id: String?,
                        val isLocal: Boolean,
                        val netRole: NetRole,
                        val model: String?,
                        val ethPortStatus: Status,
                        val ethFullDuplex: Boolean,
                        val hasNetwork: Boolean,
                        val ethSpeed: Int,
                        val inactive: Int,
                        val netId: String?,
                        val rxRate: Long,
                        val txRate: Long) {

        enum class NetRole {
            sta,
            pco,
            cco
        }

        enum class Status {
            up,
            down,
            unknown
        }
    }
}
