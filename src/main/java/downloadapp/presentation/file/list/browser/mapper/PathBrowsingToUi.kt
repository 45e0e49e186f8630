/*
 * Derives the toolbar and transition settings for a browsed path: the title, the enter and exit
 * animations chosen by navigation direction, the navigation icon, and whether the menu and up are
 * shown.
 */
package downloadapp.presentation.file.list.browser.mapper

import android.content.Context

import downloadapp.presentation.file.list.common.model.PathBrowsing
import downloadapp.presentation.file.list.common.model.PathBrowsingUi
import downloadapp.presentation.file.list.common.model.PathType

import fr.evlevel.download.R

class PathBrowsingToUi(private val context: Context) : (PathBrowsing) -> PathBrowsingUi {

    /**
     * At a disk root takeIf yields null, so the title falls back to the default file title string.
     * Any other path shows its pathName, and an empty name stays empty because only null triggers
     * the fallback.
     */
    override fun invoke(pathBrowsing: PathBrowsing): PathBrowsingUi =
        PathBrowsingUi(
            pathBrowsing.takeIf { it.pathType != PathType.DISK_ROOT }?.pathName
                ?: context.getString(R.string.file_default_title),
            enterAnimation = when (pathBrowsing.direction) {
                // Direction picks a matching pair across both whens: BACKWARD gives
                // navigation_pop_enter with navigation_pop_exit, FORWARD the plain pair, and NONE
                // the fade pair.
                PathBrowsing.Direction.BACKWARD -> R.anim.navigation_pop_enter
                PathBrowsing.Direction.FORWARD -> R.anim.navigation_enter
                PathBrowsing.Direction.NONE -> R.anim.navigation_enter_fade
            },
            exitAnimation = when (pathBrowsing.direction) {
                PathBrowsing.Direction.BACKWARD -> R.anim.navigation_pop_exit
                PathBrowsing.Direction.FORWARD -> R.anim.navigation_exit
                PathBrowsing.Direction.NONE -> R.anim.navigation_exit_fade
            },
            navIcon = when (pathBrowsing.direction) {
                // Every direction currently gets the same back arrow. The menu always shows,
                // while up is off only at the disk root.
                PathBrowsing.Direction.FORWARD, PathBrowsing.Direction.NONE -> R.drawable.ic_defaul_arrow_back
                PathBrowsing.Direction.BACKWARD -> R.drawable.ic_defaul_arrow_back
            },
            hasMenu = true,
            hasUp = pathBrowsing.pathType != PathType.DISK_ROOT
        )
}
