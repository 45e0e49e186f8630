/*
 * Turns a presentation folder into a list row that holds the string resource id of its onboarding
 * label. The text itself is resolved only when the row is bound to a view.
 */
package downloadapp.presentation.onboarding.folders.mapper

import downloadapp.presentation.onboarding.folders.model.UserFolder
import downloadapp.presentation.onboarding.folders.model.UserFolderListItem

import fr.evlevel.download.R

class UserFolderToUi : (UserFolder) -> UserFolderListItem {
    override fun invoke(folder: UserFolder): UserFolderListItem {
        val folderName = when (folder) {
            UserFolder.RECORDS -> R.string.onboarding_folders_records
            UserFolder.DOWNLOADS -> R.string.onboarding_folders_downloads
            UserFolder.VIDEOS -> R.string.onboarding_folders_videos
            UserFolder.PICTURES -> R.string.onboarding_folders_pictures
            UserFolder.MUSIC -> R.string.onboarding_folders_music
        }
        // Only the resource id is stored, so two rows for the same folder compare equal as data
        // class values.
        return UserFolderListItem(folderName)
    }
}
