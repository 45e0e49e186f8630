/*
 * Lists the destinations the Wi-Fi connect help can lead to. Each one carries the BoxType, and
 * CustomerAccount also carries the BrowsingIntent to open.
 */
package common.presentation.pairing.help.wifi.connect.model

import common.domain.system.model.BrowsingIntent
import common.presentation.common.model.BoxType

sealed interface Route {

    val boxType: BoxType

    class Scan(override val boxType: BoxType) : Route

    class CustomerAccount(
        val intent: BrowsingIntent,
        override val boxType: BoxType,
    ) : Route

    class Quit(override val boxType: BoxType) : Route
}
