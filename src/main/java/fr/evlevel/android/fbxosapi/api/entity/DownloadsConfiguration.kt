/*
 * Holds a download-manager configuration as immutable nested data classes: top-level task limit
 * and directories, plus throttling, newsgroup, BitTorrent and feed settings in their own classes.
 * Every property is nullable, so any setting may be absent.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class DownloadsConfiguration(
    val maxDownloadingTasks: Int?,
    val downloadDir: String?,
    val watchDir: String?,
    val useWatchDir: Boolean?,
    val throttling: Throttling?,
    val news: NewsGroups?,
    val bt: BitTorrent?,
    val feed: Feed?
) {
    /**
     * The schedule list holds Schedule values, and Schedule repeats Mode's constants except
     * schedule.
     */
    data class Throttling(
        val schedule: List<Schedule>?,
        val mode: Mode?,
        val normal: DlRate?,
        val slow: DlRate?
    ) {
        data class DlRate(
            val txRate: Long?,
            val rxRate: Long?
        )

        /**
         * Constant names are lowercase, and valueOf is case-sensitive, so valueOf("Normal") throws
         * while valueOf("normal") succeeds.
         */
        enum class Mode {
            normal,
            slow,
            hibernate,
            schedule
        }

        enum class Schedule {
            normal,
            slow,
            hibernate
        }
    }

    data class NewsGroups(
        val server: String?,
        val port: Int?,
        val ssl: Boolean?,
        val user: String?,
        val password: String?,
        val nthreads: Int?,
        val autoRepair: Boolean?,
        val lazyPar2: Boolean?,
        val autoExtract: Boolean?,
        val eraseTmp: Boolean?
    )

    data class BitTorrent(
        val maxPeers: Int?,
        val stopRatio: Int?,
        val cryptoSupport: CryptoSupport?,
        val enableDht: Boolean?,
        val enablePex: Boolean?,
        val announceTimeout: Int?,
        val mainPort: Int?,
        val dhtPort: Int?
    ) {
        /**
         * The lowercase rule for valueOf and name applies here as well.
         */
        enum class CryptoSupport {
            unsupported,
            allowed,
            preferred,
            required
        }
    }

    data class Feed(
        val fetchInterval: Int?,
        val maxItems: Int?
    )
}
