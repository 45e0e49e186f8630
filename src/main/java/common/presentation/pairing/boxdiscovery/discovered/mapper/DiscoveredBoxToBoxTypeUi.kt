package common.presentation.pairing.boxdiscovery.discovered.mapper

import common.presentation.common.mapper.BoxTypeToUiName
import common.presentation.common.model.Box
import common.presentation.common.model.BoxType
import common.presentation.common.model.BoxTypeUi
import fr.evlevel.download.R

/**
 * Builds the UI model for a discovered box. The result is always marked discovered, and only the icon
 * depends on the box type.
 */
class DiscoveredBoxToBoxTypeUi : (Box) -> BoxTypeUi {
    override fun invoke(box: Box): BoxTypeUi {
        val type = box.type
        return BoxTypeUi(
            name = BoxTypeToUiName().invoke(box.type),
            icon = when (type) {
                // UNKNOWN and PERSISTED fall back to the unknown icon.
                BoxType.REVOLUTION -> R.drawable.ic_server_revolution_on
                BoxType.MINI -> R.drawable.ic_server_mini_4k_on
                BoxType.DELTA -> R.drawable.ic_server_delta_on
                BoxType.V8 -> R.drawable.ic_server_pop_sleep
                BoxType.CRYSTAL -> R.drawable.ic_server_crystal
                BoxType.ONE -> R.drawable.ic_server_one_on
                BoxType._4G -> R.drawable.ic_server_4g
                else -> R.drawable.ic_server_unknown
            },
            discovered = true,
            type = type
        )
    }
}
