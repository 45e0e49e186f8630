/*
 * Describes one connection log entry: its state, its type, up and down bandwidth, link medium and
 * a timestamp.
 */
package fr.evlevel.android.fbxosapi.api.entity

/**
 * conn defaults to null, so callers may omit it.
 */
data class ConnectionLog(
    val state: State,
    val type: Type,
    val bwDown: Int,
    val bwUp: Int,
    val link: Link,
    val conn: String? = null,
    val date: Long
) {
    /**
     * The enum constant names are lowercase, so any valueOf lookup must use that exact spelling.
     */
    enum class State {
        not_available,
        fault,
        up,
        down,
        training,
        l2_auth_failed,
        l3_auth_failed,
        l3_peer_detected
    }

    enum class Type {
        link,
        conn
    }

    enum class Link {
        adsl,
        vdsl,
        ftth
    }
}
