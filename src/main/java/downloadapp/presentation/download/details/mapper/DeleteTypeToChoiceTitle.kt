/*
 * Turns a delete type into the localized title of its picker choice. It picks one string resource
 * per type and then resolves it through the context given to the constructor.
 */
package downloadapp.presentation.download.details.mapper

import android.content.Context

import downloadapp.presentation.download.common.model.DownloadDeleteType

import fr.evlevel.download.R

class DeleteTypeToChoiceTitle(
    private val context: Context,
) : (DownloadDeleteType) -> CharSequence {

    /**
     * Returns String where the function type promises CharSequence, which Kotlin accepts as a
     * narrower return type.
     */
    override fun invoke(type: DownloadDeleteType): String {
        val textRes = when (type) {
            DownloadDeleteType.DOWNLOAD_ONLY ->
                R.string.download_details_delete_picker_choice_title_download_only
            DownloadDeleteType.DOWNLOAD_AND_FILE ->
                R.string.download_details_delete_picker_choice_title_download_with_files
        }
        return context.getString(textRes)
    }
}
