/*
 * Maps a nullable library disk state to the domain Disk.State.
 */
package downloadapp.data.files.mapper

import downloadapp.domain.file.model.Disk
import fr.evlevel.android.fbxosapi.api.entity.StorageDisk

class DiskStateToDomainMapper : (StorageDisk.State?) -> Disk.State {
    /**
     * There is no else branch because each library state is listed; a missing state maps to
     * UNKNOWN.
     */
    override fun invoke(state: StorageDisk.State?) = when (state) {
        null -> Disk.State.UNKNOWN
        StorageDisk.State.disabled -> Disk.State.DISABLED
        StorageDisk.State.enabled -> Disk.State.ENABLED
        StorageDisk.State.error -> Disk.State.ERROR
        StorageDisk.State.formatting -> Disk.State.FORMATTING
    }
}
