package common.presentation.pairing.boxdiscovery.discovered.mapper

import common.presentation.common.mapper.BoxTypeToUiName
import common.presentation.common.model.Box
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
            // Icons follow the declaration order of BoxType
            icon = when (type.ordinal) {
                // Reordering or inserting BoxType constants silently changes these icons. Ordinals
                // from 7 up fall back to the unknown icon.
                0 -> R.drawable.ic_server_revolution_on
                1 -> R.drawable.ic_server_mini_4k_on
                2 -> R.drawable.ic_server_delta_on
                3 -> R.drawable.ic_server_pop_sleep
                4 -> R.drawable.ic_server_crystal
                5 -> R.drawable.ic_server_one_on
                6 -> R.drawable.ic_server_4g
                else -> R.drawable.ic_server_unknown
            },
            discovered = true,
            type = type
        )
    }
}
