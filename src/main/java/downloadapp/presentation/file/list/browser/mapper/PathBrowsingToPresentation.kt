/*
 * Converts the domain PathBrowsing into the presentation model of the same name. Null path and
 * name become empty strings, path type and direction are translated value by value, and the domain
 * id becomes the back stack name.
 */
package downloadapp.presentation.file.list.browser.mapper

import downloadapp.presentation.file.list.common.model.PathBrowsing
import downloadapp.presentation.file.list.common.model.PathType

class PathBrowsingToPresentation : (downloadapp.domain.file.model.PathBrowsing) -> PathBrowsing {

    /**
     * Path type maps one to one, so this mapper never yields the presentation INVALID value.
     */
    override fun invoke(pathBrowsing: downloadapp.domain.file.model.PathBrowsing): PathBrowsing =
        PathBrowsing(
            path = pathBrowsing.fullPath.orEmpty(),
            pathName = pathBrowsing.name.orEmpty(),
            pathType = when (pathBrowsing.pathType) {
                downloadapp.domain.file.model.PathType.TV_RECORD -> PathType.TV_RECORD
                downloadapp.domain.file.model.PathType.DISK_ROOT -> PathType.DISK_ROOT
                downloadapp.domain.file.model.PathType.DEFAULT -> PathType.DEFAULT
                downloadapp.domain.file.model.PathType.ROOT -> PathType.ROOT
            },
            direction = when (pathBrowsing.direction) {
                // BACKWARD and NONE keep their meaning, and any other domain direction reaches the
                // else branch and becomes FORWARD.
                downloadapp.domain.file.model.PathBrowsing.Direction.BACKWARD -> PathBrowsing.Direction.BACKWARD
                downloadapp.domain.file.model.PathBrowsing.Direction.NONE -> PathBrowsing.Direction.NONE
                else -> PathBrowsing.Direction.FORWARD
            },
            backStackName = pathBrowsing.id
        )
}
