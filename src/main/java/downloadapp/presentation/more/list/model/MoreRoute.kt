/*
 * Lists the navigation targets the More screen can emit. Object routes carry no data. PopTutorial
 * carries the advice to show, DebugBox carries the box name, and Rate carries a ready-made Intent
 * to launch.
 */
package downloadapp.presentation.more.list.model

import android.content.Intent
import downloadapp.presentation.more.tutorial.model.PopPlayerAdvice

sealed interface MoreRoute {
    object About : MoreRoute
    object Apps : MoreRoute
    object BoxSelection : MoreRoute
    object Raid : MoreRoute
    object PhotoSync : MoreRoute
    object PhotoSyncOnboarding : MoreRoute
    object DebugGeneral : MoreRoute
    object VpnClient : MoreRoute

    class PopTutorial(val advice: PopPlayerAdvice) : MoreRoute
    class DebugBox(val name: String) : MoreRoute
    class Rate(val intent: Intent) : MoreRoute
}
