/*
 * Builds the navigation directions that lead away from the discovered-box screen, to authorization
 * or to an update, each carrying the box.
 */
package common.presentation.pairing.boxdiscovery.discovered.ui

import androidx.navigation.NavDirections

import common.presentation.common.model.Box

class BoxDiscoveredFragmentDirections private constructor() {
  companion object {
    fun actionBoxDiscoveredFragmentToBoxAuthorization(box: Box): NavDirections =
        ActionBoxDiscoveredFragmentToBoxAuthorization(box)

    fun actionBoxDiscoveredToUpdate(box: Box): NavDirections = ActionBoxDiscoveredToUpdate(box)
  }
}
