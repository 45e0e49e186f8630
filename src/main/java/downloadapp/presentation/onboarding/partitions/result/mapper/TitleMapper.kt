package downloadapp.presentation.onboarding.partitions.result.mapper

import common.presentation.boxlist.list.model.BoxItem
import common.presentation.boxlist.list.model.KnownBox
import common.presentation.common.model.BoxType
import common.presentation.common.model.BoxUi
import fr.evlevel.download.R

/**
 * [classId] selects the mapping: 0 maps a partition count to a title,
 * any other value maps a [KnownBox] to a [BoxItem].
 */
internal class TitleMapper(val classId: Int) : (Any) -> Any {

    fun invoke(knownBox: KnownBox): BoxItem {
        // UNKNOWN and PERSISTED get the unknown icon.
        val box = knownBox.box
        // Icon chosen by the box type
        val icon = when (box.type) {
            BoxType.REVOLUTION -> R.drawable.ic_server_revolution_on
            BoxType.MINI -> R.drawable.ic_server_mini_4k_on
            BoxType.DELTA -> R.drawable.ic_server_delta_on
            BoxType.V8 -> R.drawable.ic_server_pop_sleep
            BoxType.CRYSTAL -> R.drawable.ic_server_crystal
            BoxType.ONE -> R.drawable.ic_server_one_on
            BoxType._4G -> R.drawable.ic_server_4g
            else -> R.drawable.ic_server_unknown
        }
        val ui = BoxUi(box.id, box.name, icon, knownBox.isLocal)
        // The row's id is the hash of the box id, so the same box keeps the same id.
        return BoxItem(ui, false, false, box.id.hashCode())
    }

    /**
     * A value of the wrong type for classId throws ClassCastException. With classId 0, counts
     * above 1 get the plural title; 1, 0 and negatives get the single one.
     */
    override fun invoke(value: Any): Any {
        return when (classId) {
            0 -> when {
                (value as Number).toInt() > 1 -> R.string.onboarding_partition_result_title
                else -> R.string.onboarding_partition_result_single_title
            }
            else -> invoke(value as KnownBox)
        }
    }
}
