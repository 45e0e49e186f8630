/*
 * Wraps a Partition so it can be passed wherever a PartitionHolder is expected.
 */
package downloadapp.presentation.file.list.operation.model

import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.file.common.model.PartitionHolder

data class BrowserPartition(
    override val partition: Partition,
) : PartitionHolder
