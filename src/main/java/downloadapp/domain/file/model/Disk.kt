package downloadapp.domain.file.model

/**
 * Represents a disk, hard drive.
 *
 * [availablePartitionsCount] indicates the number of available partitions
 * [partitionCount] represents total number of partitions
 * [type] denotes the interface type ([Type.INTERNAL], [Type.RAID], etc.)
 * [state] denotes disk [State]
 */
data class Disk(
    val id: Long,
    val type: Type,
    val availablePartitionsCount: Int,
    val partitionCount: Int,
    val state: State
) {
    /**
     * - Abstraction of all possible DSM disk interfaces
     */
    enum class Type {
        /**
         * Any interface outside the four named ones can only be represented as UNKNOWN.
         */
        INTERNAL, USB, SATA, RAID, UNKNOWN
    }

    /**
     * Abstraction of all possible DSM disk statuses
     */
    enum class State {
        /**
         * Likewise, any other status can only be UNKNOWN.
         */
        ERROR, DISABLED, ENABLED, FORMATTING, UNKNOWN
    }
}
