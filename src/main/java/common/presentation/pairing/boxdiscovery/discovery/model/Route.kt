/*
 * Navigation outcomes of box discovery; only Discovered carries the found Box.
 */
package common.presentation.pairing.boxdiscovery.discovery.model

import common.presentation.common.model.Box

sealed class Route {
    object NotFound : Route()
    class Discovered(val box: Box) : Route()
    object Quit : Route()
}
