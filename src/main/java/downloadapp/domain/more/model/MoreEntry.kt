/*
 * A sealed set of entries a menu can list. Two entries carry the current box, and the rest are
 * singletons.
 */
package downloadapp.domain.more.model

import common.domain.box.model.BoxModel

sealed interface MoreEntry {

    /**
     * Holds the box that was loaded for the requested box id.
     */
    class BoxList(
        val currentBox: BoxModel
    ) : MoreEntry

    object PhotoSync : MoreEntry

    object PopTutorial : MoreEntry

    object Raid : MoreEntry

    object VpnClient : MoreEntry

    object MoreApps : MoreEntry

    object Review : MoreEntry

    object About : MoreEntry

    object BugReport : MoreEntry

    object DebugGeneral : MoreEntry

    class DebugBox(
        val currentBox: BoxModel
    ) : MoreEntry
}
