/*
 * Builds the navigation actions that leave the box discovery screen. One goes to the discovered
 * screen, carrying the box found and the box type the user expected. The other goes to the
 * not-discovered screen, carrying the type searched for.
 */
package common.presentation.pairing.boxdiscovery.discovery.ui

import androidx.navigation.NavDirections

import common.presentation.common.model.Box
import common.presentation.common.model.BoxType

/**
 * The private constructor leaves the companion factories as the only entry points.
 */
public class BoxDiscoveryFragmentDirections private constructor() {
  public companion object {
    public fun actionBoxDiscoveryToBoxDiscovered(box: Box, expectedBoxType: BoxType): NavDirections =
        ActionBoxDiscoveryToBoxDiscovered(box, expectedBoxType)

    public fun actionBoxDiscoveryToBoxNotDiscovered(boxType: BoxType): NavDirections =
        ActionBoxDiscoveryToBoxNotDiscovered(boxType)
  }
}
