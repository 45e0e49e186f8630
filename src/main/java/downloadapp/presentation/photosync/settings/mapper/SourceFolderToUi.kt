/*
 * Turns the source folder summary into a parametric string for display. All folders use a fixed
 * text, several folders use a plural text filled with their count, and a single folder uses the
 * name text from the folder type mapper.
 */
package downloadapp.presentation.photosync.settings.mapper

import downloadapp.presentation.photosync.common.folder.mapper.SyncFolderTypeToName
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import fr.evlevel.lib.ui.core.model.ParametricStringUi.QuantityResource
import fr.evlevel.lib.ui.core.model.ParametricStringUi.StringResource

internal class SourceFolderToUi : (PhotoSyncSettings.SourceFolder) -> ParametricStringUi {
    private val typeMapper = SyncFolderTypeToName()

    /**
     * For Multiple, the count both selects the plural form and fills the text: a count of 3 picks
     * the form for 3 and shows 3. All needs no parameters.
     */
    override fun invoke(source: PhotoSyncSettings.SourceFolder): ParametricStringUi =
        when (source) {
            PhotoSyncSettings.SourceFolder.All ->
                ParametricStringUi(
                    stringRes = StringResource(R.string.photosync_settings_source_all),
                    parameters = listOf(),
                    formattedText = false,
                )

            is PhotoSyncSettings.SourceFolder.Multiple ->
                ParametricStringUi(
                    stringRes = QuantityResource(R.plurals.photosync_settings_source_multiple, source.count),
                    parameters = listOf(source.count),
                    formattedText = false,
                )

            is PhotoSyncSettings.SourceFolder.Single -> typeMapper(source.folderType)
        }
}
