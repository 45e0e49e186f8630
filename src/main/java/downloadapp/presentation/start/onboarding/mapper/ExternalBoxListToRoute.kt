/*
 * Chooses the first-launch route: no external boxes leads to pairing, otherwise to a box list of
 * their mapped known boxes.
 */
package downloadapp.presentation.start.onboarding.mapper

import common.domain.box.model.ExternalBoxModel
import common.presentation.boxlist.list.mapper.ExternalBoxModelsToKnownBox
import common.presentation.boxlist.list.model.KnownBox
import common.presentation.boxlist.list.model.KnownBoxes

import downloadapp.presentation.start.onboarding.model.Route

class ExternalBoxListToRoute : (List<ExternalBoxModel>) -> Route {

    override fun invoke(externalBoxes: List<ExternalBoxModel>): Route {
        val knownBoxes = ExternalBoxModelsToKnownBox(emptyList(), null).invoke(externalBoxes)
        // The choice tests the input list, so with one external box the result is BoxList whatever
        // the mapped list holds.
        val result: Route = if (externalBoxes.isNotEmpty()) {
            Route.BoxList(KnownBoxes(knownBoxes as ArrayList<KnownBox>))
        } else {
            Route.Pairing
        }
        return result
    }
}
