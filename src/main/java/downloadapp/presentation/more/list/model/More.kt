/*
 * Models the More screen as an ordered list of entries, grouped by sealed sub-interfaces into the
 * box section, information links, settings and debug tools. Because the hierarchy is sealed, a
 * when over Entry can be checked for completeness. The box-bearing entries accept a null box, and
 * photo sync carries settings that may be null.
 */
package downloadapp.presentation.more.list.model

import common.presentation.common.model.Box
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings

data class More(
    val entries: List<Entry>
) {
    sealed interface Entry {
        sealed interface MyEvlevel : Entry {
            class BoxList(
                val box: Box?
            ) : MyEvlevel
        }

        sealed interface Info : Entry {
            object MoreApps : Info
            object About : Info
            object PopTutorial : Info
            object Review : Info
            object BugReport : Info
        }

        sealed interface Settings : Entry {
            object Raid : Settings
            /**
             * The settings are nullable, while StateToInfo needs non-null settings to produce its
             * status text.
             */
            data class PhotoSync(val settings: PhotoSyncSettings?) : Settings
            object VpnClient : Settings
        }

        sealed interface Debug : Entry {
            class BoxPreferences (
                val box: Box?,
            ) : Debug

            object General : Debug
        }
    }
}
