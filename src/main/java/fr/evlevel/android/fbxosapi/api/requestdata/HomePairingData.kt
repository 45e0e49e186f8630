/*
 * Request bodies for a pairing exchange, which Start opens, Next moves on page by page, and Stop
 * ends.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

/**
 * Each subclass fixes op in its constructor, so callers never choose it.
 */
sealed class HomePairingData(private var op: Operation) {

    enum class Operation {
        start,
        next,
        stop,
    }

    data class Start(
        val type: String,
    ) : HomePairingData(Operation.start)

    data class Next(
        var session: Long,
        var pageid: Long,
        var fields: List<Any>,
    ) : HomePairingData(Operation.next)

    data class Stop(
        var session: Long,
    ) : HomePairingData(Operation.stop)
}
