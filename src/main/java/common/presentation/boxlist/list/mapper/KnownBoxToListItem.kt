package common.presentation.boxlist.list.mapper

import common.presentation.boxlist.list.model.BoxItem
import common.presentation.boxlist.list.model.KnownBox
import common.presentation.common.model.BoxType
import common.presentation.common.model.BoxUi
import fr.evlevel.download.R

internal class KnownBoxToListItem(private val boxCount: Int) : (KnownBox) -> BoxItem {
    /**
     * checked is null when boxCount is 1 or less, so a lone box shows no selection mark. The id
     * mixes in pairing state, so pairing a box gives it a new list id.
     */
    override fun invoke(knownBox: KnownBox): BoxItem =
        BoxItem(
            box = BoxUi(
                boxTypeIcon = when (knownBox.box.type) {
                    // The when is exhaustive, so a new BoxType won't compile until it gets an
                    // icon.
                    BoxType.DELTA -> R.drawable.ic_server_delta_on
                    BoxType.ONE -> R.drawable.ic_server_one_on
                    BoxType.MINI_4K -> R.drawable.ic_server_mini_4k_on
                    BoxType.POP_SLEEP -> R.drawable.ic_server_pop_sleep
                    BoxType.REVOLUTION -> R.drawable.ic_server_revolution_on
                    BoxType.CRYSTAL -> R.drawable.ic_server_crystal
                    BoxType.LTE -> R.drawable.ic_server_4g
                    BoxType.UNKNOWN -> R.drawable.ic_server_unknown
                },
                boxId = knownBox.box.id,
                boxName = knownBox.box.name,
                local = knownBox.isLocal
            ),
            checked = knownBox.isCurrent.takeIf { boxCount > 1 },
            showSettingsButton = knownBox.isPaired,
            id = "${knownBox.box.id}+${knownBox.isPaired}".hashCode()
        )
}
