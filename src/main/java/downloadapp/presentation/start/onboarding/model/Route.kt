/*
 * Two first-launch destinations: pairing, which carries nothing, or a list of known boxes.
 */
package downloadapp.presentation.start.onboarding.model

import common.presentation.boxlist.list.model.KnownBoxes

sealed interface Route {

    object Pairing : Route

    class BoxList(val knownBoxes: KnownBoxes) : Route
}
