/*
 * A data class describing one partition of a Disk with its State, file system type, optional label
 * and path, and used and free byte counts. Equality, hashing and copy are generated from all nine
 * constructor properties.
 */
package downloadapp.domain.file.model

import downloadapp.domain.common.model.FileSystemType

data class Partition(
    val id: Long,
    val disk: Disk,
    val state: State,
    val fsType: FileSystemType,
    val label: String?,
    val path: String?,
    val usedBytes: Long,
    val freeBytes: Long,
    val canEject: Boolean
) {

    /**
     * Partition state
     */
    enum class State {
        ERROR,
        CHECKING,
        NEEDS_FORMAT,
        FORMATTING,
        MOUNTING,
        MAINTENANCE,
        MOUNTED,
        UNMOUNTING,
        UNMOUNTED,
        EJECTING
    }

}
