/*
 * Configure row with an optional unmounted-partitions text; diffing uses the inherited same, which
 * returns true.
 */
package downloadapp.presentation.file.picker.partition.model

import fr.evlevel.lib.ui.core.model.ParametricStringUi

internal data class PartitionPickerConfigureItem(val unmountedPartitions: ParametricStringUi?) : PartitionPickerListItem(Type.CONFIGURE)
