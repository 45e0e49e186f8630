/*
 * Builds one list row from a known box. It picks an icon from the box type, decides whether the
 * row carries a checked state, and derives a row ID.
 */
package common.presentation.boxlist.list.mapper

import common.presentation.boxlist.list.model.BoxItem
import common.presentation.boxlist.list.model.KnownBox
import common.presentation.common.model.BoxType
import common.presentation.common.model.BoxUi
import fr.evlevel.download.R

/**
 * boxCount is the size of the whole list being shown, not of one section, so it controls checked
 * state across all rows.
 */
internal class KnownBoxToListItem(private val boxCount: Int) : (KnownBox) -> BoxItem {
    /**
     * checked is null when there is only one box, and the current flag otherwise. The ID hashes
     * "<id>+<isPaired>", so the same box gives a different ID when paired than when unpaired.
     */
    override fun invoke(knownBox: KnownBox): BoxItem =
        BoxItem(
            box = BoxUi(
                iconRes = when (knownBox.box.type) {
                    BoxType.DELTA -> R.drawable.ic_server_delta_on
                    BoxType.ONE -> R.drawable.ic_server_one_on
                    BoxType.MINI -> R.drawable.ic_server_mini_4k_on
                    BoxType.V8 -> R.drawable.ic_server_pop_sleep
                    BoxType.REVOLUTION -> R.drawable.ic_server_revolution_on
                    BoxType.CRYSTAL -> R.drawable.ic_server_crystal
                    BoxType._4G -> R.drawable.ic_server_4g
                    // UNKNOWN and PERSISTED share the fallback icon. The when covers every BoxType
                    // listed here, and adding a type would require a branch.
                    BoxType.UNKNOWN, BoxType.PERSISTED -> R.drawable.ic_server_unknown
                },
                id = knownBox.box.id,
                name = knownBox.box.name,
                isLocal = knownBox.isLocal
            ),
            checked = knownBox.isCurrent.takeIf { boxCount > 1 },
            showSettingsButton = knownBox.isPaired,
            id = "${knownBox.box.id}+${knownBox.isPaired}".hashCode()
        )
}
