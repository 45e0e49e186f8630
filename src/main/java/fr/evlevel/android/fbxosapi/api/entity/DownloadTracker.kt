/*
 * Holds one tracker entry, tied to a task by taskId, with peer counts, announce timing and a
 * status that is never null.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class DownloadTracker(
    val nleechers: Int,
    val nseeders: Int,
    val reannounceIn: Int,
    val taskId: Long,
    val isEnabled: Boolean,
    val isBackup: Boolean,
    val status: Status,
    val interval: Int,
    val minInterval: Int,
    val announce: String?
){
    enum class Status{
        unannounced,
        announcing,
        announce_failed,
        announced;
    }
}
