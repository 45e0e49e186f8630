/*
 * Builds the warning that names the given partitions in one quoted string. For example, labels
 * sda1 and sdb2 give « sda1 - sdb2 », and a null label adds empty text.
 */
package downloadapp.presentation.onboarding.raid.configure.singledisk.mapper

import downloadapp.presentation.file.common.model.Partition
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

internal class WarningMapper : (Collection<Partition>) -> ParametricStringUi {

    override fun invoke(partitions: Collection<Partition>): ParametricStringUi {
        // Labels keep the collection's order. An empty collection still yields the prefix and
        // postfix: «  ».
        val partitionsLabel: String = partitions.joinToString(
            separator = " - ",
            prefix = "« ",
            postfix = " »"
        ) { partition ->
            partition.label.orEmpty()
        }
        return ParametricStringUi(
            stringRes = ParametricStringUi.StringResource(R.string.onboarding_raid_single_disk_partitions_warning),
            parameters = listOf(partitionsLabel, true),
            formattedText = false
        )
    }
}
