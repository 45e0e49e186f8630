package common.presentation.pairing.boxdiscovery.discovered.mapper

import common.presentation.common.mapper.BoxTypeToOnDisplayIcon
import common.presentation.common.mapper.BoxTypeToUiName
import common.presentation.common.model.Box
import common.presentation.common.model.BoxTypeUi

/**
 * Builds the UI model for a discovered box. The result is always marked discovered, and only the icon
 * depends on the box type.
 */
class DiscoveredBoxToBoxTypeUi : (Box) -> BoxTypeUi {
    override fun invoke(box: Box): BoxTypeUi {
        val type = box.type
        return BoxTypeUi(
            name = BoxTypeToUiName().invoke(box.type),
            icon = BoxTypeToOnDisplayIcon()(type),
            discovered = true,
            type = type
        )
    }
}
