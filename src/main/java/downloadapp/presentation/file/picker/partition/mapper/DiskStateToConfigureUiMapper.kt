/*
 * Flags a partition as needing configuration only when its domain state is NEEDS_FORMAT.
 */
package downloadapp.presentation.file.picker.partition.mapper

import downloadapp.domain.file.model.Partition

class DiskStateToConfigureUiMapper : (Partition.State) -> Boolean {
    override fun invoke(state: Partition.State): Boolean {
        return state == Partition.State.NEEDS_FORMAT
    }
}
