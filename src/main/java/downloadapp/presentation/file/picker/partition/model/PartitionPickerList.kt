/*
 * Pairs a list of picker partitions with a current id.
 */
package downloadapp.presentation.file.picker.partition.model

data class PartitionPickerList(val currentId: Long, val partitions: List<PickerPartition>)
