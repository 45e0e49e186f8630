/*
 * Holds one download blacklist entry: the host, its expire value, whether the entry is global, and
 * the reason it was blocked, taken from a fixed set.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class DownloadBlacklist(
        var host: String?,
        var expire: Int,
        var global: Boolean,
        var reason: Reason
) {
    enum class Reason {
        not_blacklisted,
        crypto_not_supported,
        connect_fail,
        hs_timeout,
        hs_failed,
        hs_crypt_failed,
        hs_crypto_disabled,
        torrent_not_found,
        read_failed,
        write_failed,
        crap_received,
        conn_closed,
        timeout,
        blocklist,
        user,
    }
}
