/*
 * Immutable data classes that Gson fills from JSON: an array holds its list of members, and each
 * member holds one nested disk record. Nested enums list the only string values accepted for
 * level, state, role, device location, sysfs state and sync action.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.annotations.SerializedName

data class RaidArray(
        val id: Long,
        val uuid: String,
        val diskId: Long,
        val name: String,
        val level: Level,
        val state: State,
        val arraySize: Long,
        val raidDisks: Int,
        val members: List<Member>,
        val degraded: Boolean,
        val nextCheck: Long,
        val lastCheck: Long,
        val checkInteval: Int,
        val sysfsState: SysfsState,
        val syncAction: SyncAction,
        val syncSpeed: Int,
        val syncCompletedPos: Int,
        val syncCompletedEnd: Int,
        val syncCompletedPercent: Int
) {
    /**
     * Constants are lower-case because Gson matches an enum by its constant name unless a
     * SerializedName annotation gives another.
     */
    enum class Level {
        basic, raid0, raid1, raid5, raid10
    }
    enum class State {
        stopped, running, error
    }
    data class Member(
            val id: Long,
            val arrayId: Long,
            val devUuid: String,
            val role: Role,
            val totalBytes: Long,
            val disk: Disk,
            val setUuid: String,
            val setName: String,
            val activeDevice: Int,
            val deviceLocation: DeviceLocation,
            val correctedReadErrors: Int,
            val sctErcSupported: Boolean,
            val sctErcEnabled: Boolean
    ) {
        enum class Role {
            active, faulty, spare, missing
        }
        data class Disk(
                val firmware: String,
                val temp: Int,
                val serial: String,
                val model: String
        )
        enum class DeviceLocation {
            /**
             * Hyphens cannot appear in Kotlin identifiers, so each annotation maps a hyphenated
             * value onto an underscored constant; missing has no annotation and matches its own
             * name.
             */
            @SerializedName("sata-internal-p0") sata_internal_p0,
            @SerializedName("sata-internal-p1") sata_internal_p1,
            @SerializedName("sata-internal-p2") sata_internal_p2,
            @SerializedName("sata-internal-p3") sata_internal_p3,
            missing
        }
    }
    enum class SysfsState {
        /**
         * These constants have no annotations, so read_auto, write_pending and active_idle match
         * only the exact underscored strings.
         */
        clear, inactive, suspended, readonly, read_auto, clean, active, write_pending, active_idle
    }
    enum class SyncAction {
        idle, resync, recover, check, repair, reshape, frozen
    }
}
