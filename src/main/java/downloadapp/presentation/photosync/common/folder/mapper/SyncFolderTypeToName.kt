/*
 * Turns a folder type into a display title. The camera folder gets a fixed string resource, while
 * an album shows its own name as raw text, and neither has format arguments.
 */
package downloadapp.presentation.photosync.common.folder.mapper

import downloadapp.presentation.photosync.common.folder.model.SyncFolderType
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class SyncFolderTypeToName : (SyncFolderType) -> ParametricStringUi {
    /**
     * The when has no else branch, so a new SyncFolderType subtype stops this from compiling until
     * it is handled.
     */
    override fun invoke(type: SyncFolderType): ParametricStringUi = when (type) {
        SyncFolderType.Camera -> ParametricStringUi(
            ParametricStringUi.StringResource(R.string.photosync_folder_selection_camera_folder),
            emptyList(),
            false
        )
        is SyncFolderType.Album -> ParametricStringUi(
            ParametricStringUi.RawString(type.name),
            emptyList(),
            false
        )
    }
}
