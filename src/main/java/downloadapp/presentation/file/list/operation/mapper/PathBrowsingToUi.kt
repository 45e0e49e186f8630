/*
 * Builds the destination picker's toolbar state for the folder being browsed. It uses a fixed
 * title, the folder name as subtitle, transition animations chosen by browse direction, and a
 * navigation icon chosen by whether the folder is the root.
 */
package downloadapp.presentation.file.list.operation.mapper

import android.content.Context
import androidx.annotation.AnimRes
import androidx.annotation.DrawableRes
import downloadapp.presentation.file.list.common.model.PathBrowsing
import downloadapp.presentation.file.list.common.model.PathBrowsingUi
import downloadapp.presentation.file.list.common.model.PathType
import fr.evlevel.download.R

class PathBrowsingToUi(private val context: Context) : (PathBrowsing) -> PathBrowsingUi {

    override fun invoke(pathBrowsing: PathBrowsing): PathBrowsingUi {
        val title = context.getString(R.string.file_destination_picker_title)
        val pathName = pathBrowsing.pathName
        @AnimRes
        val animSlideIn = when (pathBrowsing.direction) {
            PathBrowsing.Direction.FORWARD -> R.anim.navigation_enter
            PathBrowsing.Direction.BACKWARD -> R.anim.navigation_pop_enter
            else -> R.anim.navigation_enter_fade
        }
        @AnimRes
        val animSlideOut = when (pathBrowsing.direction) {
            PathBrowsing.Direction.FORWARD -> R.anim.navigation_exit
            PathBrowsing.Direction.BACKWARD -> R.anim.navigation_pop_exit
            else -> R.anim.navigation_exit_fade
        }
        @DrawableRes
        val navigationIcon = when (pathBrowsing.pathType) {
            PathType.ROOT -> R.drawable.ic_close
            else -> R.drawable.ic_defaul_arrow_back
        }
        // hasUp is false only at the root, which matches the icon choice above.
        val displayBackButton = pathBrowsing.pathType != PathType.ROOT

        return PathBrowsingUi(
            title = title,
            subtitle = pathName,
            enterAnimation = animSlideIn,
            exitAnimation = animSlideOut,
            navIcon = navigationIcon,
            hasUp = displayBackButton
        )
    }
}
