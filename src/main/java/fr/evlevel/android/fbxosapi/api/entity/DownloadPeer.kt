/*
 * Describes one peer of a download: its protocol, how it was found, progress, score, address,
 * transfer rates and totals, client, country, connection state and a requests array. Because the
 * class holds an IntArray, equals, hashCode and toString are overridden to compare, hash and print
 * that array by content rather than by reference, as a data class would otherwise do.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class DownloadPeer(
        val protocol: Protocol,
        val origin: Origin,
        val progress: Int,
        val score: Int,
        val host: String?,
        val port: Int,
        val rxRate: Int,
        val rx: Long,
        val txRate: Int,
        val tx: Long,
        val client: String?,
        val countryCode: String?,
        val state: State,
        val requests: IntArray?
) {

    enum class Protocol {
        tcp,
        tcp_obfuscated,
        udp
    }

    enum class Origin {
        tracker,
        incoming,
        dht,
        pex,
        user
    }

    enum class State {
        disconnected,
        connecting,
        handshaking,
        ready
    }

    /**
     * Compares every constructor field in turn and returns false at the first mismatch; two null
     * requests arrays count as equal under contentEquals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is DownloadPeer) {
            if (protocol != other.protocol) {
                return false
            }
            if (origin != other.origin) {
                return false
            }
            if (progress != other.progress) {
                return false
            }
            if (score != other.score) {
                return false
            }
            if (host != other.host) {
                return false
            }
            if (port != other.port) {
                return false
            }
            if (rxRate != other.rxRate) {
                return false
            }
            if (rx != other.rx) {
                return false
            }
            if (txRate != other.txRate) {
                return false
            }
            if (tx != other.tx) {
                return false
            }
            if (client != other.client) {
                return false
            }
            if (countryCode != other.countryCode) {
                return false
            }
            if (state != other.state) {
                return false
            }
            return if (!requests.contentEquals(other.requests)) {
                false
            } else true
        }
        return false
    }

    /**
     * Uses the usual multiply-by-31 combination over the same fields that equals checks, so equal
     * peers get equal hashes; null strings and a null array add 0.
     */
    override fun hashCode(): Int {
        var result = protocol.hashCode()
        result = 31 * result + origin.hashCode()
        result = 31 * result + progress
        result = 31 * result + score
        result = 31 * result + (host?.hashCode() ?: 0)
        result = 31 * result + port
        result = 31 * result + rxRate
        // Folds the high 32 bits into the low ones before truncating, so rx = 4294967296 adds 1
        // here instead of the 0 a plain toInt() would give.
        result = 31 * result + (rx xor rx.ushr(32)).toInt()
        result = 31 * result + txRate
        result = 31 * result + (tx xor tx.ushr(32)).toInt()
        result = 31 * result + (client?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + (requests?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // contentToString prints the array's elements, or null when requests is null.
        return "DownloadPeer(protocol=$protocol, origin=$origin, progress=$progress, score=$score, host=$host, port=$port, rxRate=$rxRate, rx=$rx, txRate=$txRate, tx=$tx, client=$client, countryCode=$countryCode, state=$state, requests=${requests.contentToString()})"
    }

}
