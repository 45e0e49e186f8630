/*
 * Lists what the discovered-box screen can lead to: updating a box, authorizing a box, or
 * cancelling.
 */
package common.presentation.pairing.boxdiscovery.discovered.model

import common.presentation.common.model.Box

sealed class Route {
    sealed class BoxAction : Route() {
        data class Update(val box: Box) : BoxAction()

        data class Authorize(val box: Box) : BoxAction()
    }

    object Cancel : Route()
}
