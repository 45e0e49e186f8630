/*
 * Maps values for the partition result screen through one untyped function, turning a partition
 * count into a title string resource or a KnownBox into a BoxItem list entry.
 */
package downloadapp.presentation.onboarding.partitions.result.mapper

import common.presentation.boxlist.list.model.BoxItem
import common.presentation.boxlist.list.model.KnownBox
import common.presentation.common.mapper.BoxTypeToOnDisplayIcon
import common.presentation.common.model.BoxUi
import fr.evlevel.download.R

/**
 * [classId] selects the mapping: 0 maps a partition count to a title,
 * any other value maps a [KnownBox] to a [BoxItem].
 */
internal class TitleMapper(val classId: Int) : (Any) -> Any {

    fun invoke(knownBox: KnownBox): BoxItem {
        val box = knownBox.box
        val icon = BoxTypeToOnDisplayIcon()(box.type)
        val ui = BoxUi(box.id, box.name, icon, knownBox.isLocal)
        // The last argument is derived from the box id's hash, so boxes with equal ids get the
        // same value.
        return BoxItem(ui, false, false, box.id.hashCode())
    }

    override fun invoke(value: Any): Any {
        return when (classId) {
            // A count above 1 picks the plural title; 1, 0 or negatives pick the single title, so
            // 3 gives the plural. A non-Number value throws ClassCastException.
            0 -> when {
                (value as Number).toInt() > 1 -> R.string.onboarding_partition_result_title
                else -> R.string.onboarding_partition_result_single_title
            }
            else -> invoke(value as KnownBox)
        }
    }
}
