/*
 * Lists the screens the app can open at start; box routes carry the box id, or the whole box for
 * an update, and DEFAULT is the box list.
 */
package downloadapp.presentation.start.common.model

import common.presentation.common.model.Box

sealed class StartRoute {

    object Pairing : StartRoute()

    object BoxList : StartRoute()

    sealed class BoxRoute : StartRoute() {

        class Permission(val boxId: String) : BoxRoute()

        /**
         * Storage setup steps, each tied to a box id.
         */
        sealed class StorageSetup : BoxRoute() {
            class NoDisk(val boxId: String) : StorageSetup()
            class ConfigureDisk(val boxId: String) : StorageSetup()
            class MountPartitions(val boxId: String) : StorageSetup()
        }

        class Home(val boxId: String) : BoxRoute()

        class Update(val box: Box) : BoxRoute()
    }

    companion object {
        val DEFAULT = BoxList
    }
}
