/*
 * Translates a domain partition state to the UI state enum one for one for MOUNTED, UNMOUNTED and
 * NEEDS_FORMAT, and maps every other domain state to UNKNOWN.
 */
package downloadapp.presentation.file.common.mapper

import downloadapp.domain.file.model.Partition
import downloadapp.presentation.file.common.model.Partition as PartitionUi

class StateToPresentationMapper : (Partition.State) -> PartitionUi.State {
    override fun invoke(model: Partition.State): PartitionUi.State = when (model) {
        Partition.State.MOUNTED -> {
            PartitionUi.State.MOUNTED
        }

        Partition.State.UNMOUNTED -> {
            PartitionUi.State.UNMOUNTED
        }

        Partition.State.NEEDS_FORMAT -> {
            PartitionUi.State.NEEDS_FORMAT
        }

        else -> {
            // Any other domain state, including one added later, falls here, so the UI enum needs
            // no matching value.
            PartitionUi.State.UNKNOWN
        }
    }
}
