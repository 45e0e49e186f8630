/*
 * Destinations reachable from the box list.
 */
package common.presentation.boxlist.list.model

internal sealed class BoxListRoute {
    object Router : BoxListRoute()

    class Authorization(val boxId: String, val token: String?) : BoxListRoute()

    class Settings(val boxId: String) : BoxListRoute()

    object Pairing : BoxListRoute()
}
