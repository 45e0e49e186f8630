/*
 * Maps each domain folder to the presentation folder of the same name. Because the when is an
 * expression over the domain enum, a new domain value without a branch stops compilation.
 */
package downloadapp.presentation.onboarding.folders.mapper

import downloadapp.domain.onboarding.model.UserFolder
import downloadapp.presentation.onboarding.folders.model.UserFolder as UiUserFolder

class UserFolderToPresentation : (UserFolder) -> UiUserFolder {
    override fun invoke(folder: UserFolder): UiUserFolder = when (folder) {
        UserFolder.RECORDS -> UiUserFolder.RECORDS
        UserFolder.DOWNLOADS -> UiUserFolder.DOWNLOADS
        UserFolder.VIDEOS -> UiUserFolder.VIDEOS
        UserFolder.PICTURES -> UiUserFolder.PICTURES
        UserFolder.MUSIC -> UiUserFolder.MUSIC
    }
}
