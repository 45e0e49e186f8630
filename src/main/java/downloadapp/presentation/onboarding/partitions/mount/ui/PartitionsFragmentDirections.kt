/*
 * Builds the navigation request that leads from the partitions screen to its result screen,
 * carrying the partition count.
 */
package downloadapp.presentation.onboarding.partitions.mount.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.evlevel.download.R

internal object PartitionsFragmentDirections {

    fun actionPartitionsToPartitionsResult(partitionCount: Int): NavDirections =
        ActionPartitionsToPartitionsResult(partitionCount)

    data class ActionPartitionsToPartitionsResult(
        val partitionCount: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_partitions_to_partitionsResult

        // Built as a new Bundle on each read, with partitionCount stored as an Int under the key
        // "partitionCount".
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("partitionCount", this.partitionCount)
                return result
            }
    }
}
