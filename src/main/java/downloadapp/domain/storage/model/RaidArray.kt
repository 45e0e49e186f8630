package downloadapp.domain.storage.model

import downloadapp.domain.common.model.RaidType

/**
 * Nothing here checks that diskCount equals the size of members, or that syncPercent stays within
 * 0 to 100, so both come as reported.
 */
data class RaidArray(
        val id: Long,
        val diskId: Long,
        /**
         * The state of the RAID array.
         * */
        val state: State,
        /**
         * The name of the Raid array.
         * */
        val name: String,
        /**
         * The number of disks composing this RAID array.
         * */
        val diskCount: Int,
        /**
         * Indicates whether this RAID array is degraded or not.
         * */
        val degraded: Boolean,
        val syncState: SyncState,
        val syncPercent: Int,
        /**
         * The RAID type of this RAID array.
         * */
        val raidType: RaidType,
        /**
         * The total size of this RAID array.
         * */
        val totalSize: Long,
        /**
         * The list of disks currently in this RAID array.
         * */
        val members: Collection<Member>
) {
    /**
     * RaidUseCase maps each value to a call: ERROR to force-start, RUNNING to stop, STOPPED to
     * start. Only STOPPED allows deletion, so a new value needs a branch in toggleRaidArray.
     */
    enum class State {
        RUNNING,
        STOPPED,
        ERROR,
    }

    enum class SyncState {
        IDLE,
        RESYNC,
        RECOVER,
        CHECK,
        REPAIR,
        RESHAPE,
        FROZEN,
    }

    data class Member(
            val id: Long,
            /**
             * The name of this member.
             * */
            val name: String,
            /**
             * The total size of this member.
             * */
            val size: Long,
            /**
             * The location of this member (the slot where this disk is located
             * or UNKNOWN).
             * */
            val location: Location,
            /**
             * The model name of this member.
             * */
            val model: String,
            /**
             * The state of this member.
             * */
            val state: State
    ) {
        enum class State {
            ACTIVE,
            SPARE,
            ERROR,
        }

        enum class Location {
            SLOT_1,
            SLOT_2,
            SLOT_3,
            SLOT_4,
            UNKNOWN,
        }
    }
}
