/*
 * Builds the fragment that lists a browsed path: the path type selects the fragment class, and its
 * arguments join the box id and path with any extra arguments from the caller.
 */
package downloadapp.presentation.file.list.browser.mapper

import android.os.Bundle

import androidx.fragment.app.Fragment

import downloadapp.presentation.file.list.common.model.PathBrowsing
import downloadapp.presentation.file.list.common.model.PathType
import downloadapp.presentation.file.list.common.ui.FileListFragment
import downloadapp.presentation.file.list.partition.ui.PartitionRootFragment
import downloadapp.presentation.file.list.tv.list.ui.FileTvRecordListFragment

object PathBrowsingToFragment : (String, PathBrowsing, Bundle?) -> Fragment {

    override fun invoke(boxId: String, pathBrowsing: PathBrowsing, args: Bundle?): FileListFragment =
        when (pathBrowsing.pathType) {
            PathType.DISK_ROOT -> PartitionRootFragment()
            PathType.TV_RECORD -> FileTvRecordListFragment()
            // ROOT and INVALID have no screen of their own and fall back to the plain list, like
            // DEFAULT.
            PathType.DEFAULT, PathType.ROOT, PathType.INVALID -> FileListFragment()
        }.apply {
            // Extra args are copied after the base bundle, so for a key present in both, the value
            // from args wins.
            arguments = FileListFragment.createBundle(boxId, pathBrowsing.path).also { bundle ->
                args?.let(bundle::putAll)
            }
        }
}
