/*
 * Describes one device that receives notifications, with its platform, last use time and
 * subscribed event kinds.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class NotificationTarget(
    val id: String?,
    val type: OsType?,
    val lastUse: Long,
    val name: String?,
    val subscriptions: List<Subscription>
) {
    enum class OsType { android, ios }
    enum class Subscription { security, wan, downloader, phone }
}
